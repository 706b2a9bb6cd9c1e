package io.mimi.sdk.core.securestore

import android.content.Context
import android.content.SharedPreferences
import io.mimi.sdk.core.change
import java.nio.charset.Charset

/**
 * Utility class to store various data types in a SharedPreferences store.
 */
class DataStore(private val sharedPreferences: SharedPreferences) {

    operator fun set(key: String, value: String) {
        sharedPreferences.change {
            putString(key, value)
        }
    }

    operator fun get(key: String) = sharedPreferences.getString(key, null)

    fun delete(key: String) = sharedPreferences.change { remove(key) }

    /**
     * Wipes every key in the shared file, not only those of one store.
     */
    fun clear() = sharedPreferences.change { clear() }

    /**
     * Returns null when the key is absent; ISO-8859-1 restores each stored character to its
     * original byte.
     */
    private fun getBytes(key: String) = sharedPreferences.getString(key, null)?.toByteArray(CHARSET)

    private fun setBytes(key: String, value: ByteArray) {
        sharedPreferences.change {
            // Stored as a String because SharedPreferences has no byte-array type; CHARSET keeps
            // the mapping one-to-one.
            putString(key, value.toString(CHARSET))
        }
    }

    companion object {

        private const val INTERNAL_PREFERENCES = "mimi_core"

        /**
         * ISO-8859-1 maps every byte to exactly one character, so byte arrays survive the round trip through a String.
         */
        internal val CHARSET: Charset = Charsets.ISO_8859_1

        /**
         * All DataStore instances share the private "mimi_core" preferences file, so keys must
         * stay unique across stores.
         */
        internal fun instance(ctx: Context) = DataStore(ctx.getSharedPreferences(INTERNAL_PREFERENCES, Context.MODE_PRIVATE))
    }
}
