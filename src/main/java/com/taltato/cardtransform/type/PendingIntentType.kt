/*
 * Fixed integer codes for three PendingIntent kinds: activity is 0, service is 1 and foreground
 * service is 2.
 */
package com.taltato.cardtransform.type

class PendingIntentType {
    companion object {
        const val TYPE_ACTIVITY: Int = 0
        const val TYPE_SERVICE: Int = 1
        const val TYPE_FOREGROUND_SERVICE: Int = 2
    }
}
