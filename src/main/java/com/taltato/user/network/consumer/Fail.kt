/*
 * Being a fun interface, it accepts a lambda as handler.
 */
package com.taltato.user.network.consumer

/** Receives the error of a failed user API call (a NetException or a CustomException's mapping). */
fun interface Fail<T> {
    fun accept(t: T)
}
