/*
 * Gson fills this envelope, and status_code stays -1 when the body omits it.
 */
package com.taltato.user.network

class Response<T> {
    var status_code: Int = -1
    var message: String? = null
    var data: T? = null
    var Response: T? = null
}
