/*
 * Firmware view model that sets the connect success time once, at creation, from the product of
 * the currently stored model.
 */
package com.taltato.ear.twos.ota

import android.app.Application
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {

    companion object {
        const val CONNECT_TIME: Long = 50 * 1000
        const val CONNECT_MORE_TIME : Long = 120 * 1000
    }

    init {
        // The model is read only here, so a model change after creation does not alter the time.
        val productItem = IOTDeviceManager.getProductByModelId(SpUtils.getCurrentModel())
        if (productItem != null && productItem.hasCaseUpdate()) {
            // 有耳机盒升级的耳机, 给120s连接成功时间
            setSuccessTime(CONNECT_MORE_TIME)
        } else {
            // Unknown products (null lookup) also get 50,000 ms.
            setSuccessTime(CONNECT_TIME)
        }
    }
}
