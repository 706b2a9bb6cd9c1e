/*
 * Base of the sign-in methods: a subclass runs its flow from the held context, may finish it in
 * onActivityResult, and reports outcomes as a code plus UserType.
 */
package com.taltato.user.core.strategy

import android.content.Context
import android.content.Intent
import com.taltato.user.User
import com.taltato.user.network.bean.UserType

/**
 * A way of signing in (own account, Google...). UserManager runs the one set by resetUserStrategy;
 * the strategy reports its outcome to the listener set by setEventListener.
 */
abstract class AbsUserStrategy(val context: Context) {

    var eventListener: OnStrategyEvent? = null

    /**
     * Returns this, so creating, wiring and handing on a strategy fit one expression; null clears
     * the listener.
     */
    fun setEventListener(listener: OnStrategyEvent?): AbsUserStrategy {
        eventListener = listener
        return this
    }

    abstract fun login()

    abstract fun signUp(user: User)

    abstract fun logout(user: User)

    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): User?

    companion object {
        interface OnStrategyEvent {
            fun onEvent(code: Int, type: UserType?)
        }
    }
}
