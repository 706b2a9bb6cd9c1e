/*
 * Connects a Flutter account module to Android in both directions. Dart calls into this class
 * through NtAccountNativeApi to read system settings, list and launch whitelisted companion apps,
 * and report account state changes. Native callers use the suspend functions, which ask Dart
 * through flutterApi and turn its callback into a return value. context and flutterApi are set in
 * onAttachedToEngine. Calls made before that, or after detach clears flutterApi, fall back to
 * default results. Engine, activity and activity-result events are also passed on to
 * ntOSAccountApiImpl.
 */
package com.taltato.plugins

import android.accounts.Account
import android.accounts.AccountManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.Settings
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.InsertedItemModel
import unnamed.NtAccountConfig
import unnamed.NtAccountFlutterApi
import unnamed.NtAccountNativeApi
import unnamed.UserModel

class NtAccountPlugin : FlutterPlugin, NtAccountNativeApi , ActivityAware, PluginRegistry.ActivityResultListener {

    companion object {
        /**
         * onAccountStateChange compares its type argument against this value, and only a match
         * triggers removal of the system account.
         */
        private const val ACCOUNT_STATE_LOGOUT = -1L
        /**
         * AccountManager identifies an account by its name and type, so this type must match the
         * one the account was added under for removal on logout to find it.
         */
        private const val SYSTEM_USER_TYPE = "com.taltato.user.center"
    }

    /**
     * Holds the application context from the engine binding; it is null until onAttachedToEngine
     * runs and is not cleared on detach.
     */
    private var context: Context? = null
    var flutterApi: NtAccountFlutterApi? = null
    /**
     * Both getInsertedItems and openInsertedItemApp check this set, so a package outside it is
     * never listed or launched.
     */
    private val insertedItemWhitelist: Set<String> = setOf(
        "com.example.myapplication",
    )
    
    // 主线程协程作用域
    var mainScope = CoroutineScope(Dispatchers.Main)
    
    /**
     * Receives the engine, activity and activity-result events that this plugin gets.
     */
    var ntOSAccountApiImpl: NtOSAccountApiImpl = NtOSAccountApiImpl()

    /**
     * Reads the secure setting with a default of 0 when it is absent, and only the value 1 counts
     * as enabled. An exception while reading is reported as a failure, not as false.
     */
    override fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit) {
        try {
            val contentResolver = context?.contentResolver
            val forceDarkMode = Settings.Secure.getInt(
                contentResolver,
                "theme_extra_darkmode",
                0
            )
            // For example, a stored 2 or a missing setting (read as 0) both give false.
            val isExtraDarkMode = forceDarkMode == 1
            Logger.i { "isExtraDarkMode: $isExtraDarkMode" }
            callback(Result.success(isExtraDarkMode))
        } catch (e: Exception) {
            callback(Result.failure(e))
        }
    }

    /**
     * A missing context is reported as success(false) rather than as an error. isKeyguardSecure is
     * true only when a PIN, pattern or password protects the lock screen.
     */
    override fun isLockScreenSet(callback: (Result<Boolean>) -> Unit) {
        try {
            val ctx = context
            if (ctx == null) {
                callback(Result.success(false))
                return
            }
            val keyguard = ctx.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            val isSet = keyguard?.isKeyguardSecure == true
            callback(Result.success(isSet))
        } catch (e: Exception) {
            callback(Result.failure(e))
        }
    }

    /**
     * context and flutterApi are assigned before setUp registers this handler, so incoming Dart
     * calls can already use them.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        flutterApi = NtAccountFlutterApi(flutterPluginBinding.binaryMessenger)
        NtAccountNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
        ntOSAccountApiImpl.onAttachedToEngine(flutterPluginBinding)
        Logger.i { "onAttachedToEngine" }
    }

    /**
     * Setting flutterApi to null makes later suspend calls resume at once with their defaults, and
     * passing null to setUp unregisters this handler.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Logger.i { "onDetachedFromEngine" }
        flutterApi = null
        NtAccountNativeApi.setUp(binding.binaryMessenger, null)
        ntOSAccountApiImpl.onDetachedFromEngine(binding)
    }

    /**
     * On logout with a non-blank email, the system account named by that email is removed. Any
     * error there is only logged.
     */
    override fun onAccountStateChange(type: Long, user: UserModel) {
        if (type == ACCOUNT_STATE_LOGOUT) {
            val ctx = context
            val accountName = user.email
            if (!accountName.isNullOrBlank() && ctx != null) {
                try {
                    val account = Account(accountName, SYSTEM_USER_TYPE)
                    AccountManager.get(ctx).removeAccountExplicitly(account)
                } catch (e: Exception) {
                    // Fail-safe: logout flow should not be broken by system account cleanup.
                    Logger.e { "remove system account on logout failed: ${e.message}" }
                }
            }
        }
        // This runs for every type, including logout after a failed removal, so the manager always
        // hears about the change.
        NtAccountManager.getInstance().callback(type, user)
    }

    /**
     * Finds activities that answer the action, keeps those in the whitelist whose manifest
     * meta-data sets the key to true, and builds an item from each app's label and PNG icon. A
     * missing PackageManager gives an empty list, not a failure.
     */
    override fun getInsertedItems(callback: (Result<List<InsertedItemModel>>) -> Unit) {
        try {
            Logger.i { "getInsertedItems start" }
            val ctx = context
            val pm = ctx?.packageManager
            if (pm == null) {
                Logger.e { "getInsertedItems packageManager is null" }
                callback(Result.success(emptyList()))
                return
            }
            val action = "com.taltato.nt_account.INSERTED_ITEM"
            val metaDataKey = "com.taltato.nt_account.inserted_item"
            Logger.i { "getInsertedItems action=$action metaKey=$metaDataKey whitelist=$insertedItemWhitelist" }
            val intent = Intent(action)
            // MATCH_DEFAULT_ONLY limits results to activities that declare CATEGORY_DEFAULT for
            // this action.
            val resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            Logger.i { "getInsertedItems resolveInfos count=${resolveInfos.size}" }
            // This pass only logs the matches and does not filter them.
            for (info in resolveInfos) {
                Logger.i { "getInsertedItems resolve pkg=${info.activityInfo?.packageName} activity=${info.activityInfo?.name}" }
            }
            val result = ArrayList<InsertedItemModel>()
            for (info in resolveInfos) {
                val packageName = info.activityInfo.packageName
                if (!insertedItemWhitelist.contains(packageName)) {
                    Logger.i { "getInsertedItems skip(not whitelisted) pkg=$packageName" }
                    continue
                }
                // The try is per package, so an error such as an unknown package name skips only
                // that entry and the rest of the list is still returned.
                try {
                    val appInfo = pm.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                    // A missing meta-data bundle or key both yield false, so an app must declare
                    // the key as true to be listed.
                    val enabled = appInfo.metaData?.getBoolean(metaDataKey, false) ?: false
                    Logger.i { "getInsertedItems meta check pkg=$packageName metaDataNull=${appInfo.metaData == null} enabled=$enabled" }
                    if (enabled) {
                        val appName = pm.getApplicationLabel(appInfo).toString()
                        val iconDrawable = pm.getApplicationIcon(appInfo)
                        val iconBytes = drawableToPng(iconDrawable)
                        Logger.i { "getInsertedItems build item pkg=$packageName appName=$appName iconBytes=${iconBytes.size}" }
                        result.add(
                            InsertedItemModel(
                                packageName = packageName,
                                appName = appName,
                                iconBytes = iconBytes,
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Fail-safe per package: skip invalid package metadata without breaking whole list.
                    Logger.i { "getInsertedItems error pkg=$packageName err=${e.message}" }
                }
            }
            Logger.i { "getInsertedItems done count=${result.size}" }
            callback(Result.success(result))
        } catch (e: Exception) {
            Logger.e { "getInsertedItems exception: ${e.message}" }
            callback(Result.failure(e))
        }
    }

    /**
     * Returns success(false) for a missing context, a package outside the whitelist, or a package
     * with no launcher intent. It returns true only after startActivity returns without throwing.
     */
    override fun openInsertedItemApp(
        packageName: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        try {
            val ctx = context
            if (ctx == null) {
                callback(Result.success(false))
                return
            }
            if (!insertedItemWhitelist.contains(packageName)) {
                callback(Result.success(false))
                return
            }
            val pm: PackageManager = ctx.packageManager
            val launchIntent = pm.getLaunchIntentForPackage(packageName)
            if (launchIntent == null) {
                callback(Result.success(false))
                return
            }
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(launchIntent)
            callback(Result.success(true))
        } catch (e: Exception) {
            callback(Result.failure(e))
        }
    }

    /**
     * A BitmapDrawable's bitmap is reused directly. Any other drawable is drawn into a new ARGB
     * bitmap at its intrinsic size, with 128 used for a side that reports 0 or less. For example,
     * an intrinsic size of -1 by 48 gives a 128 by 48 bitmap.
     */
    private fun drawableToPng(drawable: Drawable): ByteArray {
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 128
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 128
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        return output.toByteArray()
    }

    /**
     * Fire-and-forget: when flutterApi is null nothing is sent and no error is reported.
     */
    fun initSdk(config: NtAccountConfig) {
        Logger.i { "initSdk flutterApi:$flutterApi" }
        mainScope.launch {
            flutterApi?.initSdk(config){
                Logger.i { "initSdk callback" }
            }
        }
    }

    /**
     * Suspends until Dart answers. A null Dart value, a failure or a missing flutterApi all resume
     * with false, so callers cannot tell an error from being logged out.
     */
    suspend fun isLogin(): Boolean = suspendCancellableCoroutine { cont ->
        Logger.i { "isLogin flutterApi:$flutterApi" }
        mainScope.launch {
            flutterApi?.isLogin() { result ->
                result.onSuccess {
                    Logger.i { "isLogin onSuccess:$it" }
                    cont.resume(it ?: false)
                }
                    .onFailure {
                        Logger.e { "isLogin onFailure:${it.message}" }
                        cont.resume(false)
                    }
            } ?: cont.resume(false)
        }
    }

    /**
     * Results differ by path: a null Dart value becomes an empty string, while a failure or a
     * missing flutterApi gives null.
     */
    suspend fun getToken(): String? = suspendCancellableCoroutine { cont ->
        mainScope.launch {
            flutterApi?.getToken() { result ->
                result.onSuccess {
                    Logger.i { "getToken onSuccess" }
                    cont.resume(it ?: "")
                }
                    .onFailure {
                        Logger.e { "getToken onFailure:${it.message}" }
                        cont.resume(null)
                    }
            } ?: cont.resume(null)
        }
    }

    /**
     * Resumes with null when Dart returns no user, when the call fails, or when flutterApi is
     * missing.
     */
    suspend fun getUser(): UserModel?  = suspendCancellableCoroutine{ cont ->

        mainScope.launch {
            flutterApi?.getUser() { result ->
                result.onSuccess {
                    Logger.i { "getUser onSuccess:${it?.nickname}" }
                    cont.resume(it)
                }
                    .onFailure {
                        Logger.e { "getUser onFailure:${it.message}" }
                        cont.resume(null)
                    }
            } ?: cont.resume(null)
        }
    }

    /**
     * The optional user is passed through to Dart unchanged. Every failure path resumes with null.
     */
    suspend fun setTokenAndRefreshUser(token: String,user: UserModel? = null): UserModel?  = suspendCancellableCoroutine{ cont ->
        mainScope.launch {
            val api = flutterApi
            if (api != null) {
                api.setTokenAndRefreshUser(token, user) { result ->
                    result.onSuccess {
                        Logger.i { "setTokenAndRefreshUser onSuccess:${it?.nickname}" }
                        cont.resume(it)
                    }.onFailure {
                        Logger.e { "setTokenAndRefreshUser onFailure:${it.message}" }
                        cont.resume(null)
                    }
                }
            } else {
                Logger.e { "setTokenAndRefreshUser flutterApi is null" }
                cont.resume(null)
            }
        }
    }

    /**
     * Every failure path, including a missing flutterApi, resumes with an empty string, so callers
     * must treat an empty string as no token.
     */
    suspend fun refreshToken(): String = suspendCancellableCoroutine{ cont ->
        mainScope.launch {
            flutterApi?.refreshToken() { result ->
                result.onSuccess {
                    Logger.i { "refreshTokenFromProvider onSuccess" }
                    cont.resume(it ?: "")
                }
                    .onFailure {
                        Logger.e { "refreshToken onFailure:${it.message}" }
                        cont.resume("")
                    }
            } ?: cont.resume("")
        }
    }

    /**
     * Same mapping as isLogin: a null value, a failure or no flutterApi all resume with false.
     */
    suspend fun isTokenValid(): Boolean = suspendCancellableCoroutine{ cont ->
        Logger.i { "tokenInvalid flutterApi:$flutterApi" }
        mainScope.launch {
            flutterApi?.isTokenValid() { result ->
                result.onSuccess {
                    Logger.i { "tokenInvalid onSuccess:$it" }
                    cont.resume(it ?: false)
                }
                    .onFailure {
                        Logger.e { "tokenInvalid onFailure:${it.message}" }
                        cont.resume(false)
                    }
            } ?: cont.resume(false)
        }
    }
    /**
     * Only asks Dart to log out. A logout that Dart reports back through onAccountStateChange is
     * what removes the system account.
     */
    fun loginOut() {
        Logger.i { "loginOut flutterApi:$flutterApi" }
        mainScope.launch {
            flutterApi?.loginOut() {
                Logger.i { "loginOut callback" }
            }
        }
    }

    /**
     * Registering as a result listener is what routes activity results into onActivityResult
     * below.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        Logger.i { "onAttachedToActivity" }
        binding.addActivityResultListener(this)
        ntOSAccountApiImpl.onAttachedToActivity(binding)
    }

    /**
     * Handled the same way as a full detach; onReattachedToActivityForConfigChanges then rebinds
     * with the new binding.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        Logger.i { "onDetachedFromActivityForConfigChanges" }
        ntOSAccountApiImpl.onDetachedFromActivity()
    }

    /**
     * Re-registers the listener and passes the new binding on, as the first attach does.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        Logger.i { "onReattachedToActivityForConfigChanges" }
        binding.addActivityResultListener(this)
        ntOSAccountApiImpl.onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        Logger.i { "onDetachedFromActivity" }
        ntOSAccountApiImpl.onDetachedFromActivity()
    }

    /**
     * The Boolean from ntOSAccountApiImpl tells Flutter whether the result was handled here.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        return ntOSAccountApiImpl.onActivityResult(requestCode, resultCode, data)
    }
}
