/*
 * Pending intent keys mix styles, snake_case "device_address" beside camelCase "requestCode", so
 * matches need the exact text.
 */
package com.taltato.xservice.transform.key

class PendingIntentKey {
    companion object: BaseKey {
        const val INTENT = "intent"
        const val ADDRESS = "device_address"
        const val REQUEST_CODE = "requestCode"
        const val FLAGS = "flags"
        const val BUNDLE = "bundle"
        const val FINISH = "finish"
    }
}
