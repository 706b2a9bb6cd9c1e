/*
 * Checks NtAccountManager's user centre. startUserCenterActivity caches a Flutter engine under
 * FlutterEngineHolder.engineName and starts MainActivity, and the tests then play the Dart side
 * through that engine's dartSideMessenger. One test sends the pigeon onAccountStateChange message
 * and expects the host callbacks to receive it and the system account to disappear. The other
 * invokes chooseSystemAccount and expects its answer only once the host activity gets the chooser
 * result. The engine cache is cleared after each test so every test starts a fresh engine.
 */
package com.taltato.plugins

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NtAccountConfig
import unnamed.NtAccountNativeApi
import unnamed.UserModel

/** J16: the account SDK opens the user centre on its engine, and a logout from Dart reaches the host. */
@RunWith(RobolectricTestRunner::class)
class NtAccountManagerTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun tearDown() {
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun userCentreStartsAndLogoutRemovesTheSystemAccount() {
        // The engine's entrypoint arguments built from this config are expected to include
        // sdkType=2.
        val config = NtAccountConfig("client-id", false, false, 0L, "android", true, 2L, false, null, false)
        NtAccountManager.getInstance().startUserCenterActivity(app, config)

        val engine = FlutterEngineCache.getInstance().get(FlutterEngineHolder.engineName)!!
        assertTrue(engine.dartExecutor.dartEntrypointArgs!!.contains("sdkType=2"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Every (type, user) pair the host reports through the registered callback, in order.
        val seen = mutableListOf<Pair<Long, UserModel>>()
        NtAccountManager.getInstance().addUserChangeCallback(object : AccountChangeCallback {
            override fun onAccountStateChange(type: Long, user: UserModel) {
                seen.add(type to user)
            }
        })
        val accounts = AccountManager.get(app)
        // Adds an account of the user-centre type so its removal can be observed.
        accounts.addAccountExplicitly(Account("me@example.com", "com.taltato.user.center"), null, null)

        val user = UserModel(email = "me@example.com", nickname = "Me")
        var reply: Any? = null
        // Sent with the pigeon channel name and NtAccountNativeApi.codec so UserModel is encoded
        // exactly as the host decodes it; the payload is the argument list [-1, user].
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_account.NtAccountNativeApi.onAccountStateChange",
            NtAccountNativeApi.codec
        ).send(listOf(-1L, user)) { reply = it }

        // A void host method answers with a one-element list holding null.
        assertEquals(listOf(null), reply)
        assertEquals(listOf(-1L to user), seen)
        assertEquals(0, accounts.getAccountsByType("com.taltato.user.center").size)
    }

    @Test
    fun accountPickedInTheSystemChooserReachesDart() {
        val config = NtAccountConfig("client-id", false, false, 0L, "android", true, 2L, false, null, false)
        NtAccountManager.getInstance().startUserCenterActivity(app, config)
        // The activity is built from the intent the manager started, so the plugin has an activity
        // to launch the chooser from.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = FlutterEngineCache.getInstance().get(FlutterEngineHolder.engineName)!!

        // The sentinel tells "no reply yet" apart from a null reply.
        var picked: Any? = "no answer"
        MethodChannel(engine.dartExecutor.dartSideMessenger, "com.taltato.plugins/os_account")
            .invokeMethod("chooseSystemAccount", null, object : MethodChannel.Result {
                override fun success(result: Any?) { picked = result }
                override fun error(code: String, message: String?, details: Any?) { picked = "error $code" }
                override fun notImplemented() { picked = "not implemented" }
            })
        // The chooser was started for a result and the Dart call is still unanswered: the reply
        // waits for the activity result.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals("no answer", picked)

        // The system chooser hands the pick back to the host activity as its result.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"))
        // The account name extra in the returned data becomes the method's result.
        assertEquals("me@example.com", picked)
    }
}
