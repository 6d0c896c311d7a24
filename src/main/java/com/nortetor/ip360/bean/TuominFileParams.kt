package com.nortetor.ip360.bean

/**
 * What a desensitisation request submits: the right's name, a remark and the chosen files.
 */
class TuominFileParams(val rightName: String?, val remark: String?, val files: List<*>?)
