/*
 * Bound service that hands out the binder of one UserAuthenticator, created in onCreate or on
 * first bind, whichever runs first.
 */
package com.taltato.user.core

import android.app.Service
import android.content.Intent
import android.os.IBinder

class UserAuthService : Service() {
    private var mAuthenticator: UserAuthenticator? = null
    /**
     * Creates the authenticator only when none exists, so later binds reuse it.
     */
    private fun checkAuthenticator() {
        if (mAuthenticator == null) {
            mAuthenticator = UserAuthenticator(this)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        checkAuthenticator()
        return mAuthenticator!!.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        checkAuthenticator()
    }
}
