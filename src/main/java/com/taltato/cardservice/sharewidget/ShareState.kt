/*
 * Groups share-state Int codes 0, 1, 2 and 4, with 3 unused.
 */
package com.taltato.cardservice.sharewidget

/**分享状态**/
@Retention(AnnotationRetention.RUNTIME)
annotation class ShareState {
    companion object {
        const val ORDINARY = 0
        const val PENDING = 1
        const val SHARING = 2
        const val DISCONNECTED = 4
    }
}
