/*
 * Defines key and source constants and a source-token pair whose toString prints both.
 */
package com.taltato.user.network.bean

const val PARAMS_TOKEN = "third_token"
const val GOOGLE = "google"
const val NOTHING = "nothing"

data class UserType(val source: String, val token: String) {
    override fun toString(): String {
        return "UserType(source=$source, token=$token)"
    }
}
