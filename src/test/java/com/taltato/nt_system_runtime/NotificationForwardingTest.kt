/*
 * Checks the notification and SMS paths of NtSystemRuntimePlugin while no Dart is running. A
 * handler on the dart-side messenger records what the plugin sends to Dart, and sends on that
 * messenger act as Dart calling native. sbn builds a chat-app StatusBarNotification, which the
 * first test posts twice through NothingNotificationService before pumping the main looper.
 * dartRepliesSms waits until the plugin has its SMS manager, sends the reply call, and returns the
 * raw pigeon answer. The last test registers an ISms binder so that SmsManager has a service to
 * send through.
 */
package com.taltato.nt_system_runtime

import android.Manifest
import android.app.Notification
import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.SmsManager
import com.android.internal.telephony.ISms
import com.taltato.nt_ble.notify.NothingNotificationService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import unnamed.NtNotificationInfo
import unnamed.NtSystemRuntimeFlutterApi
import unnamed.NtSystemRuntimeNativeApi

/** J7: a phone notification seen by the listener service is forwarded to Dart once; SMS replies are answered. */
@RunWith(RobolectricTestRunner::class)
class NotificationForwardingTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Everything except id, title, text and time is fixed, so two calls with equal arguments build
     * notifications that differ in no field the test sets.
     */
    private fun sbn(id: Int, title: String, text: String, time: Long): StatusBarNotification {
        val notification = Notification.Builder(context, "chat")
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setWhen(time)
            .build()
        // The package also serves as the op package, the tag and override group key are null, and
        // the post time is the given time.
        return StatusBarNotification("com.example.chat", "com.example.chat", id, null,
            Process.myUid(), Process.myPid(), notification, Process.myUserHandle(), null, time)
    }

    @Test
    fun postedNotificationReachesDart() {
        val engine = FlutterEngine(context, null, false)
        engine.plugins.add(NtSystemRuntimePlugin())
        val received = mutableListOf<NtNotificationInfo>()
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeFlutterApi.onReceiveMessage",
            NtSystemRuntimeFlutterApi.codec
        ).setMessageHandler { message, reply ->
            received.add((message as List<*>)[0] as NtNotificationInfo)
            reply.reply(listOf(null))
        }

        val service = Robolectric.buildService(NothingNotificationService::class.java).create().get()
        val now = System.currentTimeMillis()
        service.onNotificationPosted(sbn(7, "Ana", "Lunch at one?", now))
        // The same notification posted again is not sent twice.
        service.onNotificationPosted(sbn(7, "Ana", "Lunch at one?", now))
        // Forwarding is asynchronous, so the main looper is idled in 20 ms steps for up to 3
        // seconds until a first message arrives. The final idle drains anything still queued, so a
        // second forward would also be counted.
        val deadline = System.currentTimeMillis() + 3000
        while (received.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()

        assertEquals(1, received.size)
        assertEquals("com.example.chat", received[0].packageName)
        assertEquals("Ana", received[0].title)
    }

    /** Dart replies [message] to [sender] through the plugin on a new engine; returns the plugin's answer. */
    private fun dartRepliesSms(sender: String, message: String): Any? {
        // Each call builds a fresh engine and plugin, so no SMS manager carries over between
        // tests.
        val engine = FlutterEngine(context, null, false)
        val plugin = NtSystemRuntimePlugin()
        engine.plugins.add(plugin)
        val deadline = System.currentTimeMillis() + 3000
        // nothingSMSManager may not be set when add returns, so the main looper is pumped for up
        // to 3 seconds until it is.
        while (plugin.nothingSMSManager == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        var reply: Any? = null
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_system_runtime.NtSystemRuntimeNativeApi.replySMSMessage",
            NtSystemRuntimeNativeApi.codec
        ).send(listOf(sender, message)) { reply = it }
        // Idles once so that a reply posted to the main thread is captured. reply stays null if
        // none came.
        ShadowLooper.idleMainLooper()
        return reply
    }

    @Test
    fun smsReplyWithoutSendPermissionIsAnsweredFalse() {
        // SEND_SMS is not granted in this test.
        assertEquals(listOf(false), dartRepliesSms("Ana", "On my way"))
    }

    @Test
    fun longSmsReplyIsSentInParts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS)
        // The phone's SMS service: it names the SIM that sends (subscription 1).
        val smsService = Proxy.newProxyInstance(ISms::class.java.classLoader, arrayOf(ISms::class.java)) { _, method, _ ->
            when (method.returnType) {
                Int::class.javaPrimitiveType -> 1
                Boolean::class.javaPrimitiveType -> false
                IBinder::class.java -> Binder()
                else -> null
            }
        } as ISms
        // isms is the service name SmsManager looks up, so its calls reach this proxy.
        ShadowServiceManager.addBinderService("isms", ISms::class.java, smsService)

        // Four copies of the 53-character sentence make 212 characters, more than the 160 a single
        // message can hold.
        val text = "On my way, see you at the station in twenty minutes. ".repeat(4)
        dartRepliesSms("+15550100", text)

        val sent = shadowOf(SmsManager.getDefault()).lastSentMultipartTextMessageParams
        assertEquals("+15550100", sent?.destinationAddress)
        assertEquals(2, sent?.parts?.size)
        // Joining the parts gives back the exact text, so nothing was dropped or added at the
        // split.
        assertEquals(text, sent?.parts?.joinToString(""))
    }
}
