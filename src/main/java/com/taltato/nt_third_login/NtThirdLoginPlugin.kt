/*
 * Flutter plugin that serves the generated third-party login API on Android. On engine attach it
 * stores the application context, starts the login logger, creates a GoogleLogin and registers
 * itself as the handler. Google calls and user-data backup go to that GoogleLogin, while account
 * add and remove go to AccountManager. Attaching to an activity keeps a weak reference to it and
 * adds a listener that passes activity results to GoogleLogin. Detaching removes both.
 */
package com.taltato.nt_third_login

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.taltato.generate.NTThirdLoginNativeApi
import com.taltato.generate.NTThirdPartSignInResult
import com.taltato.log.i
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry
import java.lang.ref.WeakReference

class NtThirdLoginPlugin: FlutterPlugin, NTThirdLoginNativeApi, ActivityAware{

  private var context: Context? = null
  var activityBinding: ActivityPluginBinding? = null
  private var currentActivity: WeakReference<Activity>? = null

  private var googleLogin: GoogleLogin? = null
  /**
   * A version name containing "Beta" or "Alpha" counts as debug, so "2.1.0-Beta3" gives true. Any
   * failure, including a package lookup error, gives false.
   */
  fun getDebugFromCtx(context: Context): Boolean {
    return try {
      val manager: PackageManager = context.getPackageManager()
      val info = manager.getPackageInfo(context.getPackageName(), 0)
      info.versionName?.contains("Beta") == true || info.versionName?.contains("Alpha") == true
    } catch (ignored: Throwable) {
      false
    }
  }

  override fun onAttachedToEngine(
    flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
  ) {
    context = flutterPluginBinding.applicationContext
    // 初始化Logger
    LoginLog.initLogger(flutterPluginBinding.applicationContext, getDebugFromCtx(flutterPluginBinding.applicationContext))
    googleLogin = GoogleLogin(flutterPluginBinding.applicationContext)
    // Registration comes last, so calls arriving from Dart find googleLogin already created.
    NTThirdLoginNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(
    binding: FlutterPlugin.FlutterPluginBinding
  ) {
    // Passing null only unregisters the handler. The context and googleLogin stay set.
    NTThirdLoginNativeApi.setUp(binding.binaryMessenger, null);
  }

  override fun initGoogle(
    clientId: String,
    clientSecret: String,
    redirectUri: String,
    callback: (Result<Boolean>) -> Unit,
  ){
    // If the engine never attached, googleLogin is null and setup is skipped, yet the reply is
    // still true.
    googleLogin?.initGoogle(clientId, clientSecret, redirectUri)
    callback(Result.success(true))
  }

  override fun googleSignIn(callback: (Result<NTThirdPartSignInResult>) -> Unit) {
    // The activity is null when none is attached or it has been collected, and GoogleLogin
    // receives that null as is.
    googleLogin?.signIn(currentActivity?.get(), callback)
  }
  
  override fun googleSignOut(callback: (Result<NTThirdPartSignInResult>) -> Unit) {
    LoginLog.i("googleSignOut")
    // Replies with an empty result once sign-out has been requested.
    googleLogin?.signOut()
    callback(Result.success(NTThirdPartSignInResult()))
  }

  override fun appleSignIn(callback: (Result<NTThirdPartSignInResult>) -> Unit) {
    // No Apple sign-in happens here; the reply is always an empty result.
    callback(Result.success(NTThirdPartSignInResult()))
  }

  override fun addAccountExplicitly(
    email: String,
    password: String,
    accountName: String,
    authToken: String,
    accountType: String,
    params: Map<String?, String?>?,
    callback: (Result<Boolean?>) -> Unit
  ) {
    // Reports false when params is empty or the plugin is detached.
    if (params == null || params.isEmpty() || context == null) {
      callback(Result.success(false))
      return
    }
    // The fixed keys are written first, so a params entry with the same key overrides them. For
    // example, params {"authtoken": "x"} replaces authToken.
    val data = Bundle()
    data.putString("authAccount", accountName)
    data.putString("authtoken", authToken)
    data.putString("accountType", accountType)
    for ((key, value) in params) {data.putString(key, value)}
    // The account is identified by email and type, and accountName only goes into the bundle.
    val account = Account(email, accountType)
    LoginLog.i("addAccountExplicitly: $accountName $accountType")
    // AccountManager returns false when the account already exists or cannot be added, and that
    // value is passed back unchanged.
    val added = AccountManager.get(context).addAccountExplicitly(
      account,
      password,
      data
    )
    callback(Result.success(added))
  }

  override fun removeAccountExplicitly(
    email: String,
    accountType: String,
    callback: (Result<Boolean>) -> Unit
  ) {
    // Without a stored context, the reply is false and nothing is removed.
    context?.let {
      val account = Account(email, accountType)
      LoginLog.i("removeAccountExplicitly: $email $accountType")
      callback(Result.success(AccountManager.get(it).removeAccountExplicitly(account)))
    } ?: callback(Result.success(false))
  }

  override fun getStoreUserData(callback: (Result<String>) -> Unit) {
    googleLogin?.getStoreUserData(callback)
  }

  override fun backUpUserData(userJson: String, callback: (Result<Boolean>) -> Unit) {
    googleLogin?.backUpUserData(userJson, callback)
  }

  /**
   * This is held as a field so the same instance can be removed on detach. It returns true for
   * every result after handing it to GoogleLogin.
   */
  var resultListener =
    PluginRegistry.ActivityResultListener { requestCode, resultCode, data ->
    googleLogin?.onActivityResult(requestCode, resultCode, data)
    true
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // A configuration change is handled as a full detach followed by a fresh attach.
    onDetachedFromActivity()
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    this.activityBinding = binding
    // The weak reference keeps this plugin from holding the activity alive after it is destroyed.
    this.currentActivity = WeakReference(binding.activity)
    binding.addActivityResultListener(this.resultListener)
  }

  override fun onDetachedFromActivity() {
    this.activityBinding?.let {
      it.removeActivityResultListener(this.resultListener)
    }
    // Clearing the reference makes later sign-in calls pass a null activity.
    this.currentActivity = null
    this.activityBinding = null
  }
}
