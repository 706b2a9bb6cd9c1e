/*
 * Drives the third-party login plugin over Pigeon with a codec pairing the sign-in result class
 * with id 129. The first test attaches the engine to an activity, checks Apple sign-in, then adds
 * and removes a system account and reads it back through AccountManager. The second starts the
 * user centre, takes the engine it cached, builds its screen from the started intent and checks
 * that a cancelled Google sign-in screen answers cancel. The engine cache is cleared after each
 * test so a cached engine does not carry into the next.
 */
package com.taltato.nt_third_login

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import com.taltato.generate.DartPigeonCodec
import com.taltato.generate.NTThirdPartSignInResult
import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import com.taltato.plugins.FlutterEngineHolder
import com.taltato.plugins.MainActivity
import com.taltato.plugins.NtAccountManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NtAccountConfig

/** J10: the system account follows Dart's login state; Apple sign-in answers empty on Android. */
@RunWith(RobolectricTestRunner::class)
class NtThirdLoginPluginTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val dart = DartPigeonCodec(mapOf(NTThirdPartSignInResult::class.java to 129))

    /**
     * The reply handler defaults to doing nothing for calls whose effect is checked some other
     * way.
     */
    private fun send(engine: FlutterEngine, method: String, args: List<Any?>?, onReply: (Any?) -> Unit = {}) {
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_third_login.NTThirdLoginNativeApi.$method",
            dart
        ).send(args, onReply)
    }

    @After
    fun tearDown() {
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun systemAccountFollowsDart() {
        val engine = FlutterEngine(app, null, false)
        engine.plugins.add(NtThirdLoginPlugin())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        engine.activityControlSurface.attachToActivity(object : ExclusiveAppComponent<Activity> {
            override fun detachFromFlutterEngine() {}
            override fun getAppComponent(): Activity = activity
        }, activity.lifecycle)

        // Apple sign-in is not offered on Android: an empty result.
        var apple: Any? = null
        send(engine, "appleSignIn", null) { apple = it }
        // The empty result is a default-constructed result object in a one-element list.
        assertEquals(listOf(NTThirdPartSignInResult()), apple)

        // Arguments are account name, password, display name, token, account type and extra data;
        // the token is stored as the account's authtoken user data, read below.
        send(engine, "addAccountExplicitly", listOf("me@example.com", "pw", "Me", "token", "com.taltato.user.center", mapOf("k" to "v")))
        val accounts = AccountManager.get(app)
        val account = accounts.getAccountsByType("com.taltato.user.center").single()
        assertEquals("me@example.com", account.name)
        assertEquals("token", accounts.getUserData(account, "authtoken"))

        send(engine, "removeAccountExplicitly", listOf("me@example.com", "com.taltato.user.center"))
        // Removing by name and type leaves no account of that type.
        assertEquals(0, accounts.getAccountsByType("com.taltato.user.center").size)
    }

    /** The user centre's engine and screen: Google's sign-in screen opens for result, closing it answers "cancel". */
    @Test
    fun googleSignInClosedAnswersCancel() {
        val config = NtAccountConfig("client-id", false, false, 0L, "android", true, 2L, false, null, false)
        // Starting the user centre caches an engine under the holder's name and starts
        // MainActivity for result; the activity is then built from that recorded intent.
        NtAccountManager.getInstance().startUserCenterActivity(app, config)
        val engine = FlutterEngineCache.getInstance().get(FlutterEngineHolder.engineName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent).setup()

        // Google is initialized with client id, secret and callback address before the sign-in
        // call.
        send(engine, "initGoogle", listOf("client-id", "secret", "https://example.com/cb"))
        var reply: Any? = null
        send(engine, "googleSignIn", null) { reply = it }
        val signIn = shadowOf(controller.get()).nextStartedActivityForResult
        // Request code 1000 is the one the plugin starts the sign-in screen with; the null reply
        // shows the answer waits for the result.
        assertEquals(1000, signIn.requestCode)
        assertEquals(null, reply)

        // Delivering RESULT_CANCELED with no data makes the plugin reply with success false and
        // the text cancel.
        shadowOf(controller.get()).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(NTThirdPartSignInResult(false, "", "cancel")), reply)
    }
}
