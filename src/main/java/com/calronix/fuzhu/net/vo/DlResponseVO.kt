/*
 * Generic reply wrapper that Gson fills from the server's JSON.
 */
package com.calronix.fuzhu.net.vo

/**
 * Every field is nullable, since any of them may be absent from the reply.
 */
data class DlResponseVO<T>(val code: Int?, val msg: String?, val data: T?)
