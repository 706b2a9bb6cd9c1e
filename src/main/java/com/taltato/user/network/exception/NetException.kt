package com.taltato.user.network.exception

/** A user API answer whose status_code is not HTTP_OK; code is the server's status_code. */
class NetException(val code: Int, override val message: String) : RuntimeException(message)
