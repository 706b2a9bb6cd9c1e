/*
 * Extends the generated Spotify host API with calls to bind to and release an Activity and to pass
 * sign-in results in.
 */
package com.taltato.magicbutton.interfaces

import android.app.Activity
import android.content.Intent

import com.taltato.generate.SpotifyHostApi

interface ISpotifySdkApi:SpotifyHostApi{
    fun attachActivity(attachActivity: Activity)
    fun detachActivity()
    fun handleAuthResult(requestCode: Int, resultCode: Int, intent: Intent?) : Boolean
}
