/*
 * Callers start the link through connect and tear it down through onDestroy.
 */
package com.taltato.base.router.os

/** A device of a model the app does not know yet, which it can still connect to. */
interface IUnknownDevice {
    fun connect()
    fun onDestroy()
}
