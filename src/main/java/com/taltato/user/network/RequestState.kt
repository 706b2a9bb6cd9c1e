/*
 * Sealed loading, success and fail states that carry a message and code. A when over them needs no
 * else branch.
 */
package com.taltato.user.network

sealed class RequestState(val message: String, val code: Int) {

    class Loading(message: String, code: Int): RequestState(message, code)

    class Success(message: String, code: Int): RequestState(message, code)

    class Fail(message: String, code: Int): RequestState(message, code)
}
