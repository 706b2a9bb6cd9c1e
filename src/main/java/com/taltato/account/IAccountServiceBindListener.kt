/*
 * Callbacks a binder uses to report a bound service or its loss.
 */
package com.taltato.account

import android.os.IInterface

interface IAccountServiceBindListener<I : IInterface> {
    fun onAccountServiceBind(service: I?)
    fun onAccountServiceUnbind()
}
