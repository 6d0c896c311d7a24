/*
 * Carries one nullable public-key string, defaulting to null when omitted.
 */
package com.nortetor.ip360.bean

class EncryptBean(

    var encryptPubKey: String? = null
)
