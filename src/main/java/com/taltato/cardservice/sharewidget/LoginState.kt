/*
 * Runtime-retained annotation grouping the integer login-state codes 1, 0 and 8.
 */
package com.taltato.cardservice.sharewidget

@Retention(AnnotationRetention.RUNTIME)
annotation class LoginState {
    companion object {
        const val LOGIN = 1
        const val LOGOUT = 0
        const val UPDATING = 8
    }
}
