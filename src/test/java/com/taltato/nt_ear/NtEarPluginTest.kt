/*
 * Calls NtEarPlugin from the Dart side of a bare engine, over its com.taltato.nt_ear/ method
 * channels and over the Pigeon NtEarNativeApi. It also plays Dart's part of NtEarFlutterApi by
 * answering the plugin's outgoing calls. Each helper reads its reply right after sending, so it
 * sees only answers delivered while the call is handled. The plugin is kept in a field so
 * spatial-audio updates and OTA checks can be called on it directly.
 */
package com.taltato.nt_ear

import android.app.AppOpsManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.xservice.ProfileItemInfo
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J3: Dart calls NtEarPlugin on its Pigeon API and its com.taltato.nt_ear/\* method channels. */
@RunWith(RobolectricTestRunner::class)
class NtEarPluginTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val plugin = NtEarPlugin()
    private val engine = FlutterEngine(context, null, false).also { it.plugins.add(plugin) }
    private val dart = engine.dartExecutor.dartSideMessenger

    private fun call(channel: String, method: String, args: Any? = null): Any? {
        // Starts as "no reply" so a missing answer differs from a null result. Errors and
        // unimplemented methods become strings the assertions can compare.
        var reply: Any? = "no reply"
        MethodChannel(dart, "com.taltato.nt_ear/$channel").invokeMethod(method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode" }
            override fun notImplemented() { reply = "not implemented" }
        })
        return reply
    }

    private fun callPigeon(method: String, args: List<Any?>? = null): Any? {
        var reply: Any? = "no reply"
        BasicMessageChannel(dart, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.$method", NtEarNativeApi.codec)
            .send(args) { reply = it }
        return reply
    }

    /** Answers the plugin's calls of NtEarFlutterApi.[method] with [answer] and records their arguments. */
    private fun dartAnswers(method: String, answer: Any? = null): MutableList<List<*>> {
        val calls = mutableListOf<List<*>>()
        // setMessageHandler replaces any earlier handler on the same channel, so calling this
        // again for a method changes its answer.
        BasicMessageChannel(dart, "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.$method", NtEarFlutterApi.codec)
            .setMessageHandler { message, reply ->
                calls.add(message as List<*>)
                reply.reply(listOf(answer))
            }
        return calls
    }

    @Test
    fun dartReadsThePhoneSettingsThroughThePlugin() {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        // The leading space and lower case of " gb" come back as "GB".
        shadowOf(telephony).setSimCountryIso(" gb")
        assertEquals("GB", call("sim_country", "getSimCountryCode"))

        // A value of 1 under this secure setting is read back as extra dark mode on.
        Settings.Secure.putInt(context.contentResolver, "theme_extra_darkmode", 1)
        assertEquals(listOf(true), callPigeon("isExtraDarkMode"))

        assertEquals("not implemented", call("audio_session", "unknownMethod"))
    }

    @Test
    fun savingMediaNeedsAFileAndRingtonesTheWriteSettingsPermission() {
        // The save answers false when there is no path or the path names no file; the ringtone
        // call answers failed without a path.
        assertEquals(false, call("save_image_to_album", "saveImageToAlbum", mapOf("name" to "a.png")))
        assertEquals(false, call("save_image_to_album", "saveImageToAlbum", mapOf("path" to "/no/such/file.png")))
        assertEquals(mapOf("status" to "failed"), call("set_ringtone", "setAsRingtone", mapOf("name" to "tone")))

        val tone = File(context.cacheDir, "tone.mp3").apply { writeBytes(ByteArray(16)) }
        val args = mapOf("path" to tone.path, "name" to "tone")
        // A real 16-byte file is enough for success while the write-settings app op is at its
        // default.
        assertEquals(mapOf("status" to "success"), call("set_ringtone", "setAsRingtone", args))
        // The user has not allowed "modify system settings" for the app.
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.packageName, AppOpsManager.MODE_ERRORED)
        // With the same file and name but the app op denied, the answer becomes
        // need_write_settings.
        assertEquals(mapOf("status" to "need_write_settings"), call("set_ringtone", "setAsRingtone", args))
    }

    /**
     * Only the key, visibility and checked state vary; every other field is fixed.
     */
    private fun spatialEntry(key: String, visible: Boolean, checked: Boolean) =
        ProfileItemInfo(key, visible, key, checked, true, 0, false, "", Bundle())

    @Test
    fun spatialSettingsFromTheSystemReachDartAsAStatus() {
        val statuses = dartAnswers("updatePhoneSpatialAudio")
        val infos = dartAnswers("updateSpatialInfo")
        // Each update sends a spatial-audio entry and a head-tracking entry for the same device in
        // one bundle list.
        fun update(spatial: Boolean, headTrack: Boolean, visible: Boolean = true) =
            plugin.updateSettingSpatial("AA:BB", Bundle().apply {
                putParcelableArrayList("AUDIO_LIST", arrayListOf(
                    spatialEntry("SPATIAL_AUDIO", visible, spatial),
                    spatialEntry("HEAD_TRACK", visible, headTrack)
                ))
            })

        update(spatial = true, headTrack = true)
        update(spatial = true, headTrack = false)
        update(spatial = false, headTrack = true)
        update(spatial = true, headTrack = true, visible = false)

        // Both on gives 2 and spatial alone gives 1. Spatial off gives 0 whatever head tracking
        // is. The fourth update, with both entries hidden, sends no status, so four updates
        // produce three statuses.
        assertEquals(listOf(2L, 1L, 0L), statuses.map { it[1] })
        // Spatial info goes to Dart on every update, hidden or not, with the entries in the order
        // they were sent.
        assertEquals(4, infos.size)
        assertEquals(listOf("SPATIAL_AUDIO", "HEAD_TRACK"), (infos[0][1] as List<*>).map { (it as com.taltato.generate.NOSProfileInfo).key })
    }

    @Test
    fun otaCheckAnswersFromDartBecomeAFirmwareResult() {
        val requests = dartAnswers("checkOta", mapOf("needUpdate" to 1L, "otaUrl" to "https://ota.example/f.bin", "version" to "1.2"))
        var result: Any? = null
        // The callback must run during this call, since result is read right after it.
        plugin.checkOTA("AA:BB:CC", "unknown-model", "1.0") { result = it }

        // Dart is asked with the MAC stripped of colons, an empty string in place of
        // "unknown-model", and the current version.
        assertEquals(listOf("AABBCC", "", "1.0"), requests.single())
        val firmware = (result as com.taltato.network.core.ApiResult.Success<*>).data as com.taltato.earbase.ota.entity.ServerFirmware
        assertEquals(1, firmware.need_update)
        // needUpdate 1 and otaUrl become need_update and link of the ServerFirmware.
        assertEquals("https://ota.example/f.bin", firmware.link)

        // The answer is now an empty map, which the plugin turns into a Failure with code -1.
        dartAnswers("checkOta", emptyMap<String, Any>())
        plugin.checkOTA("AA:BB:CC", "unknown-model", "1.0") { result = it }
        assertEquals(-1, (result as com.taltato.network.core.ApiResult.Failure<*>).code)
    }
}
