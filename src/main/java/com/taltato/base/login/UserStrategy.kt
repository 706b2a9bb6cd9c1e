/*
 * Declares the login, logout and sign-up operations that each strategy implements.
 */
package com.taltato.base.login

interface UserStrategy {
    fun login()

    fun logout()

    fun signUp()
}
