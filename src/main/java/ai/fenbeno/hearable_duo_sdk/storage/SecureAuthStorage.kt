/*
 * Keeps, per device address, a flag saying the device authenticated and its pairing key as a
 * lowercase hex string in private shared preferences. connect reads the key to skip server
 * authorization, and the clear methods remove entries.
 */
package ai.fenbeno.hearable_duo_sdk.storage

import android.content.Context

/**
 * Which devices have completed authentication, and their pairing keys, in the app's private preferences.
 */
class SecureAuthStorage(context: Context) {
    private val prefs = context.getSharedPreferences("fenbeno_auth", Context.MODE_PRIVATE)

    fun isDeviceAuthenticated(address: String): Boolean = prefs.getBoolean("auth_$address", false)

    fun setDeviceAuthenticated(address: String, pairingKey: ByteArray) {
        // Each byte becomes two hex digits: bytes 0x0A and 0xFF give "0aff".
        prefs.edit().putBoolean("auth_$address", true)
            .putString("key_$address", pairingKey.joinToString("") { "%02x".format(it) }).apply()
    }

    fun getPairingKey(address: String): ByteArray? =
        prefs.getString("key_$address", null)?.chunked(2)?.map { it.toInt(16).toByte() }?.toByteArray()

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    fun clearDevice(address: String): Boolean = prefs.edit().remove("auth_$address").remove("key_$address").commit()

    fun clearAll(): Boolean = prefs.edit().clear().commit()
}
