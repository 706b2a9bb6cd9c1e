/*
 * Int codes separating one-way (1) from two-way (2) sharing.
 */
package com.taltato.cardservice.sharewidget

@Retention(AnnotationRetention.RUNTIME)
annotation class ShareType {
    companion object {
        const val TWO_WAY = 2
        const val ONE_WAY = 1
    }
}
