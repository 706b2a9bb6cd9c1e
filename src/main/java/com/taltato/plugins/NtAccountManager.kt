/*
 * Process-wide singleton that serves as the entry point for the account feature. It makes sure the
 * shared Flutter engine exists, finds the NtAccountPlugin registered on that engine, launches
 * MainActivity, and sends account-state changes to registered listeners. Each operation that takes
 * a config first calls initFlutterEngine. That call either builds the engine with the config or,
 * if an engine already exists, pushes the config to the plugin through initSdk. Token injection
 * runs the plugin's suspend call on the main dispatcher and reports the user, or null, to an
 * optional callback.
 */
package com.taltato.plugins

import android.content.Context
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.NtAccountConfig
import unnamed.UserModel

class NtAccountManager private constructor() {
    companion object {
        @Volatile
        private var instance: NtAccountManager? = null
        fun getInstance(): NtAccountManager {
            return instance ?: synchronized(this) {
                instance ?: NtAccountManager().also { instance = it }
            }
        }

  
    }

    /**
     * A copy-on-write list lets callback iterate while listeners add or remove themselves.
     * addIfAbsent in addUserChangeCallback keeps a listener from being registered twice.
     */
    private val changeCallbacks = CopyOnWriteArrayList<AccountChangeCallback>()

    private fun briefCaller(): String {
        // drop(2) skips the first two frames, starting with briefCaller itself. take(6) keeps up
        // to six further frames, each formatted as Class.method:line and joined with " <- ".
        val st = Throwable().stackTrace
        return st.drop(2)
            .take(6)
            .joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }
    }

    fun setDebug(isDebug: Boolean) {
        Logger.debug = isDebug
    }

    fun callback(type: Long, user: UserModel) {
        changeCallbacks.forEach {
            it.onAccountStateChange(type, user)
        }
    }


    fun initFlutterEngine(context: Context, accountConfig: NtAccountConfig) {
        val hasEngine = FlutterEngineHolder.hasEngine()
        if (!hasEngine) {
            Logger.i { "no cache engine,will create it" }
            FlutterEngineHolder.get(context, accountConfig)
            Logger.i { "create engine successful" }
        } else {
            // An existing engine keeps the arguments it was started with, so the new config is
            // applied through the plugin instead. If there is no plugin, only the error from
            // getAccountPlugin is logged.
            getAccountPlugin(context)?.initSdk(accountConfig)
        }

    }

    fun getFlutterEngin(context: Context): io.flutter.embedding.engine.FlutterEngine? {
        return FlutterEngineHolder.get(context)
    }

    fun getAccountPlugin(context: Context): NtAccountPlugin? {
        // The plugin is looked up by class in the engine's plugin registry. The result is null
        // when no engine is cached or the plugin is not registered on it.
        val plugin = getFlutterEngin(context)?.plugins?.get(NtAccountPlugin::class.java)
        return if (plugin is NtAccountPlugin) {
            plugin
        } else {
            Logger.e { "not get account plugin" }
            null
        }

    }


    fun startUserCenterActivity(
        context: Context,
        accountConfig: NtAccountConfig
    ) {

        initFlutterEngine(context, accountConfig)
        val started = Intent(context, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an activity, for example an
        // application context. Without it, startActivity fails.
        started.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(started)
        Logger.i { "startUserCenterActivity" }
    }

    fun addUserChangeCallback(callback: AccountChangeCallback) {
        Logger.i { "addUserChangeCallback $callback " }
        changeCallbacks.addIfAbsent(callback)
    }

    fun removeUserChangeCallback(callback: AccountChangeCallback) {
        changeCallbacks.remove(callback)
        Logger.i { "removeUserChangeCallback $callback " }
    }

    /**
     * 注入 token 并刷新当前用户信息
     */
    @JvmOverloads
    fun setTokenAndRefreshUser(
        context: Context,
        accountConfig: NtAccountConfig,
        token: String,
        callback: ((UserModel?) -> Unit)? = null
    ) {
        Logger.i {
            "setTokenAndRefreshUser enter tokenLen=${token.length} sdkType=${accountConfig.sdkType} caller=${briefCaller()}"
        }
        initFlutterEngine(context, accountConfig)
        val plugin = getAccountPlugin(context)
        // Without a plugin, the callback gets null at once, on the calling thread.
        if (plugin == null) {
            Logger.e { "setTokenAndRefreshUser plugin=null caller=${briefCaller()}" }
            callback?.invoke(null)
            return
        }
        
        // The callback runs on the main thread in both outcomes. Any Exception from the plugin
        // call is logged and reported as a null user.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                
                val user = plugin.setTokenAndRefreshUser(token)
                Logger.i { "setTokenAndRefreshUser onSuccess user=(uuid=${user?.uuid},nickname=${user?.nickname},email=${user?.email})" }
                callback?.invoke(user)
            } catch (e: Exception) {
                Logger.e { "setTokenAndRefreshUser error: ${e.message}" }
                callback?.invoke(null)
            }
        }
        
    }

}
