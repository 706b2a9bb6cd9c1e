/*
 * Callbacks fired when a service interface is bound, possibly as null, or unbound.
 */
package com.taltato.xservice

import android.os.IInterface

interface IXServiceBindListener<I : IInterface> {

    fun onXServiceBind(service: I?)

    fun onXServiceUnbind()
}
