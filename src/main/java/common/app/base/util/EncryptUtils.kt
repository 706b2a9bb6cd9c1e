/*
 * Everything delegates to CryptoHelper, so both objects share one key and IV, and generateAesKey
 * replaces them for callers of either object.
 */
package common.app.base.util

import common.app.base.crypto.CryptoHelper

/** Sign-up credentials encryption, the same scheme as [CryptoHelper]. */
object EncryptUtils {
    val aesKey: String get() = CryptoHelper.aesKey
    val aesIv: String get() = CryptoHelper.aesIv

    fun generateAesKey() = CryptoHelper.init()

    fun encryptKey(text: String): String = CryptoHelper.encrypt(text)

    fun encryptContent(text: String): String = CryptoHelper.encryptPassword(text)
}
