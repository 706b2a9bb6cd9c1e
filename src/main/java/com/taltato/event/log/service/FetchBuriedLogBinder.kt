/*
 * Binder handed to the service's clients. startActivelyGetLogs asks the host callback, held only
 * weakly, to begin a fetch and keeps the per-device state it returns. The listener setters write
 * into that state, so a listener set before a fetch has started is dropped while wrapperFetch is
 * null.
 */
package com.taltato.event.log.service

import android.os.Binder
import com.taltato.database.util.SpUtils
import com.taltato.protocol.device.TWSDevice
import java.lang.ref.WeakReference

class FetchBuriedLogBinder(action: BinderCallBack) : Binder(){

    var wrapperFetch: FetchBuriedLogService.WrapperFetch? = null
    var callBack: WeakReference<BinderCallBack>? = null


    init {
        callBack = WeakReference(action)
    }

    fun setProgressListener(listener: OnProgressListener?) {
        wrapperFetch?.onProgressListener = listener
    }

    fun setResultListener(listener: OnResultListener?){
        wrapperFetch?.onResultListener = listener
    }

    /**
     * 主动拉取日志
     */
    fun startActivelyGetLogs(hasNotify: Boolean, twsDevice: TWSDevice) {
        twsDevice.modelId = SpUtils.getCurrentModel()
        wrapperFetch = callBack?.get()?.call(hasNotify, twsDevice)
    }

    /**
     * detach the progress listener
     */
    fun stopService() {
        setProgressListener(null)
    }
}
