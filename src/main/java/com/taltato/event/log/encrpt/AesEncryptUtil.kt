/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS#5 padding. Each call builds its
 * own Cipher, so no cipher state is shared between calls. Any failure prints its stack trace and
 * comes back as null.
 */
package com.taltato.event.log.encrpt

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES for the log upload body: the 16-character random key is both the AES-128 key and the CBC IV,
 * and the same key travels RSA-wrapped in the dc_augment header.
 */
object AesEncryptUtil {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * Returns null when the key is not a valid AES key (16, 24 or 32 bytes).
     */
    fun aesCbcPkcs5PaddingEncrypt(data: ByteArray, key: String): ByteArray? {
        return try {
            val keyBytes = key.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // copyOf(16) makes the IV exactly 16 bytes. A 32-byte key uses its first 16 bytes. Key
            // length counts UTF-8 bytes, not characters, so a key with non-ASCII characters can
            // miss the valid sizes even at 16 characters.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes.copyOf(16)))
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun aesCbcPkcs5PaddingDecrypt(data: ByteArray, key: String): ByteArray? {
        return try {
            val keyBytes = key.toByteArray(Charsets.UTF_8)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // Decryption needs the same key string. A wrong key or damaged data usually fails the
            // padding check and returns null, but a wrong key can occasionally pass it and return
            // meaningless bytes.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes.copyOf(16)))
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
