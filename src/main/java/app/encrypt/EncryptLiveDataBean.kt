/*
 * Carries a fetched public key plus the caller's miniType and ext.
 */
package app.encrypt

data class EncryptLiveDataBean(var miniType: Int? , var encryptPubKey: String? , var ext: String?)
