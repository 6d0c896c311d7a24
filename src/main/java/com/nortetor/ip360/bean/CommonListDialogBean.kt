/*
 * Open base holding nullable display text that subclasses may override.
 */
package com.nortetor.ip360.bean

open class CommonListDialogBean {

    open var showText:String? = null

}
