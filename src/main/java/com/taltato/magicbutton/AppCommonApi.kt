/*
 * Both methods always answer through the callback with a success that carries true or false.
 * openApp starts the app from the activity set by attachActivity. Without an activity it uses the
 * context, which needs a new-task flag.
 */
package com.taltato.magicbutton

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.taltato.base.util.Logger
import com.taltato.generate.NtAppCommonNativeApi
import com.taltato.generate.NtMediaSessionFlutterApi

/**
 * Answers Flutter's app checks for the magic button: whether a media app is installed, and opening it
 * through its launcher intent (from the attached activity when there is one).
 */
class AppCommonApi(
    private val mContext: Context,
    private val flutterApi: NtMediaSessionFlutterApi,
) : NtAppCommonNativeApi {
    private var activity: Activity? = null

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun detachActivity() {
        activity = null
    }

    override fun isAppInstalled(packageName: String, callback: (Result<Boolean>) -> Unit) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // gives the false answer; its return value is not needed.
        val installed = try {
            mContext.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        callback(Result.success(installed))
    }

    override fun openApp(packageName: String, callback: (Result<Boolean>) -> Unit) {
        val intent = mContext.packageManager.getLaunchIntentForPackage(packageName)
        // No launch intent means the package has no launcher activity or is absent, so the answer
        // is false and nothing is started.
        if (intent == null) {
            Logger.i("AppCommonApi openApp no launcher for $packageName")
            callback(Result.success(false))
            return
        }
        val starter = activity
        if (starter != null) {
            starter.startActivity(intent)
        } else {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        callback(Result.success(true))
    }
}
