/*
 * Defines a base for login strategies: it keeps the Context and holds one optional listener that
 * receives event codes along with a UserType. The listener is set through setEventListener, which
 * returns the same instance for chaining, or through the protected setter, since both write one
 * field.
 */
package com.taltato.base.login

import android.content.Context

abstract class AbsUserStrategy constructor(val context: Context): UserStrategy {
    private var onStrategyEvent: OnStrategyEvent? = null

    companion object {
        interface OnStrategyEvent {
            fun onEvent(event: Int, userType: UserType)
        }

        /**
         * Event codes are 0, 1 and 3, so listeners should match these constants rather than assume
         * consecutive values.
         */
        const val EVENT_LOGIN = 0
        const val EVENT_LOGIN_FAIL = 1
        const val EVENT_LOGOUT = 3
    }

    protected fun setOnStrategyEvent(value: OnStrategyEvent?) { this.onStrategyEvent = value }
    protected fun getOnStrategyEvent(): OnStrategyEvent? { return onStrategyEvent}

    fun setEventListener(onStrategyError: OnStrategyEvent?): AbsUserStrategy {
        this.onStrategyEvent = onStrategyError
        return this
    }
}
