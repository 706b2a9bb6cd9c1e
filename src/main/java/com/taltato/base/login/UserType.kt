/*
 * Pairs a source string with a token, and compares pairs by value.
 */
package com.taltato.base.login

data class UserType(val source: String, val token: String) {
    companion object {
        const val GOOGLE = "google"
        const val NOTHING = "nothing"
    }
}
