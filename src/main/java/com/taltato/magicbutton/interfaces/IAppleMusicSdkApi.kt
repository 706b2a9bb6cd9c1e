/*
 * Extends the generated Apple Music API with calls to bind to and release an Activity and to pass
 * Activity results in.
 */
package com.taltato.magicbutton.interfaces

import android.app.Activity
import android.content.Intent

import com.taltato.generate.NtAppleMusickitApi

interface IAppleMusicSdkApi : NtAppleMusickitApi {
    fun attachActivity(attachActivity: Activity)
    fun detachActivity()
    fun handlerResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean
}
