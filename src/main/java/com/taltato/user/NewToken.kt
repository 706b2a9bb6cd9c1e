/*
 * Wraps a single nullable token string, defaulting to empty, with a readable toString.
 */
package com.taltato.user

data class NewToken(val token: String? = "") {
    override fun toString(): String {
        return "NewToken(token=$token)"
    }
}
