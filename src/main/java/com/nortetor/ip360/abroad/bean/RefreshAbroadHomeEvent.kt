/*
 * Event type with no fields, so only its class carries meaning.
 */
package com.nortetor.ip360.abroad.bean

class RefreshAbroadHomeEvent {
}
