/*
 * Card provider that hands card click actions to the XViewServiceImpl singleton.
 */
package com.taltato.os.device.xservice

import com.taltato.xview.cardclient.BaseCardProvider
import com.taltato.xview.cardtransform.info.ResultInfo

class XViewProvider : BaseCardProvider() {
    private var mService: XViewServiceImpl? = null

    override fun onCreate(): Boolean {
        // Without a context the service stays null and later clicks are only logged.
        mService = context?.applicationContext?.let { XViewServiceImpl.getInstance(it) }
        return super.onCreate()
    }

    override fun onActionClick(uniqueId: String, viewId: Int, resultInfo: ResultInfo?) {
        super.onActionClick(uniqueId, viewId, resultInfo)
        logger("onActionClick:uniqueId=$uniqueId, resultInfo=$resultInfo  $mService")
        // Exceptions from the service are caught and printed so they do not leave onActionClick.
        try {
            mService?.callbackViewDataChanged(uniqueId, viewId, resultInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
