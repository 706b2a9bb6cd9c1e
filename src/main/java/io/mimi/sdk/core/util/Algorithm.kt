/*
 * Names the message-digest algorithms that the hashing helpers look up by their standard name.
 */
package io.mimi.sdk.core.util

enum class Algorithm(internal val algorithmName: String) {
    SHA256("SHA-256"),
    MD5("MD5"),
    SHA1("SHA-1")
}
