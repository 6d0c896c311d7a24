/*
 * Declares an empty class that holds no state and has no behaviour.
 */
package com.nortetor.ip360.kotlin.camera

class SpareHolder{

}
