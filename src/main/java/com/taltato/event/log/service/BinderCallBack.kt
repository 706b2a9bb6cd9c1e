/*
 * Lets the binder ask its host service to start a fetch for one device.
 */
package com.taltato.event.log.service

import com.taltato.protocol.device.TWSDevice

fun interface BinderCallBack {
    fun call(hasNotify: Boolean, twsDevice: TWSDevice): FetchBuriedLogService.WrapperFetch
}
