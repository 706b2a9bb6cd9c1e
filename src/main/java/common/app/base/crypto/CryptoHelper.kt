/*
 * encryptPassword uses whatever key and IV the last init() left in the shared fields. So a caller
 * runs init() once per attempt, encrypts the password, and sends the same key and IV, wrapped by
 * encrypt, along with it.
 */
package common.app.base.crypto

import android.util.Base64
import com.taltato.event.log.encrpt.SecurityUtils
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Credentials for the user API: a fresh AES-128 key and IV per attempt encrypt the password, and
 * the key and IV themselves travel RSA-wrapped with the server's public key ([SecurityUtils]).
 */
object CryptoHelper {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    var aesKey: String = ""
        private set
    var aesIv: String = ""
        private set

    fun init() {
        val random = SecureRandom()
        // Sixteen characters from the 62 ASCII letters and digits give 16 UTF-8 bytes, the length
        // that AES-128 keys and CBC IVs need.
        aesKey = (1..16).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
        aesIv = (1..16).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
    }

    /** RSA-wraps [text] with the server's public key, Base64. */
    fun encrypt(text: String): String = SecurityUtils.encryptionByPublicKey(text)

    /** AES/CBC/PKCS5 of [password] with the current key and IV, Base64. */
    fun encryptPassword(password: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(aesIv.toByteArray(Charsets.UTF_8)))
        // NO_WRAP keeps the Base64 output on one line.
        return Base64.encodeToString(cipher.doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
