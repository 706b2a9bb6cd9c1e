package com.taltato.cardtransform.info

import com.taltato.cardtransform.ext.RequireSdk

class RemoteServiceViewInfo constructor(viewId: Int, viewType: String = "remote_service_view") :
    ViewInfo(viewId, viewType) {

    /**
     * Set remote view service info
     *
     * @param serviceIntentInfo IntentInfo, service intent info
     */
    @RequireSdk(version = 1)
    fun setRemoteServiceInfo(serviceIntentInfo: IntentInfo) {
        // The RequireSdk annotation marks that this needs SDK version 1 or later.
        jsonInfo.put("set_remote_view_service", serviceIntentInfo)
    }

}
