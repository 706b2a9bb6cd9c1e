/*
 * Supplies identifiers and request signatures for OTA network calls. getOnlyID lazily creates a
 * file named INSTALLATION in the app's files directory holding a random UUID, reads it back and
 * caches the text in memory, so the ID persists across launches until that file is removed.
 * getSignString sorts the parameters by key, concatenates the OTA app key, each key followed by
 * its value, and the app secret, and returns the SHA-256 of that string as lowercase hex.
 * getRandomString builds an independent 11-character lowercase alphanumeric string.
 */
package com.taltato.ota

import com.taltato.base.util.AppGlobals
import com.taltato.event.log.cpp.AppKeyUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

object OTANetHelper {

    /**
     * Empty means not loaded yet; if reading fails it stays empty and the next call tries the file
     * again.
     */
    private var sID: String = ""
    private const val INSTALLATION = "INSTALLATION"

    /** [getOnlyID] as a property. */
    @get:JvmName("onlyIDValue")
    val onlyID: String
        get() = getOnlyID()

    fun getOnlyID(): String {
        if (sID.isEmpty()) {
            val sharedPrefs: File = File(AppGlobals.get()?.filesDir, INSTALLATION)
            try {
                if (!sharedPrefs.exists()) {
                    writeInstallationFile(sharedPrefs)
                }
                // Reads back whatever the file holds, including a UUID written by an earlier
                // launch.
                sID = readInstallationFile(sharedPrefs)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return sID
    }

    private const val INDEX_SIZE = 35
    private const val RANDOM_LENGTH = 11

    fun getRandomString(): String {
        val stringBuilder = StringBuilder()
        for (i in 1 until RANDOM_LENGTH + 1) {
            // The upper bound is exclusive, so indexes run 0 to 34 over the first 35 template
            // characters.
            val number = Random.nextInt(0, INDEX_SIZE)

            val templateChars =
                "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray()
            stringBuilder.append(templateChars[number])
        }
        return stringBuilder.toString()
    }

    private fun writeInstallationFile(installation: File) {
        try {
            // Writes the 36-character UUID text as bytes with no trailing newline, so readText
            // returns exactly that string.
            val out = FileOutputStream(installation)
            val id = UUID.randomUUID().toString()
            out.write(id.toByteArray())
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun readInstallationFile(installation: File): String {
        return installation.readText()
    }


    fun getSignString(paramMap: HashMap<String, String>): String {
        // associateBy keys by key, so every param is kept in ascending key order.
        val sortedParams = paramMap.entries.sortedBy { it.key }.associateBy { it.key }
        val stringBuilder = StringBuilder()
        val keyUtils = AppKeyUtils.getSingleInstance()
        stringBuilder.append(
            keyUtils.stringOTAAppKeySafe(
                AppGlobals.get()
            )
        )
        for (entry in sortedParams.entries) {
            // entry.value is the original map entry, so {b=2, a=1} contributes "a1b2" between the
            // key and the secret.
            stringBuilder.append(entry.value.key)
            stringBuilder.append(entry.value.value)
        }
        stringBuilder.append(
            keyUtils.stringOTAAppSecretSafe(
                AppGlobals.get()
            )
        )
        val signStr = stringBuilder.toString()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(signStr.toByteArray())
        // Formats each digest byte as two lowercase hex digits, giving a 64-character string.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
