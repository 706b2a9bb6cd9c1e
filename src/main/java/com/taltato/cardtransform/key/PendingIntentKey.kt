/*
 * Nine lowerCamel keys on a BaseKey companion for pending-intent data: the intent, flags, request
 * code, bundle, launch animation, remote call and click callback.
 */
package com.taltato.cardtransform.key

class PendingIntentKey {
    companion object : BaseKey {
        const val INTENT: String = "intent"
        const val FLAGS: String = "flags"
        const val REMOTE_PENDING_INTENT: String = "remotePendingIntent"
        const val REQUEST_CODE: String = "requestCode"
        const val LAUNCH_ANIMATION: String = "launchAnimation"
        const val BUNDLE: String = "bundle"
        const val INTENT_TYPE: String = "intentType"
        const val CALL_REMOTE: String = "callRemote"
        const val CLICK_CALLBACK: String = "clickCallback"
    }
}
