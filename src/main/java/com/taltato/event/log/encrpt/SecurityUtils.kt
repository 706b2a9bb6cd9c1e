/*
 * Encrypts a string with RSA under the Base64 X.509 public key held in publicKey and returns the
 * ciphertext as unwrapped Base64.
 */
package com.taltato.event.log.encrpt

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA wrapping of the per-upload AES key for the data-collection server (dc_augment header).
 * The server's published public key is not part of this tree: [publicKey] (Base64 X.509) must be
 * set to the key of the server in use; while it is empty every upload fails before it is sent.
 */
object SecurityUtils {
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    var publicKey: String = ""

    fun encryptionByPublicKey(source: String): String {
        // The key is parsed again on every call, so a new publicKey takes effect on the next
        // encryption. Malformed Base64 or a key that is not RSA throws, and nothing here catches
        // it.
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))
        val key = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // PKCS#1 v1.5 padding limits the plaintext to the key size minus 11 bytes. For a 2048-bit
        // key that is 245 UTF-8 bytes, so only short strings such as an AES key fit.
        return Base64.encodeToString(cipher.doFinal(source.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
