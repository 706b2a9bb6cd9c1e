/*
 * Two string constants naming share configuration entries, reached through a singleton object.
 */
package com.taltato.cardservice

object ShareConfigKey {
    const val PHOTO_WIDGET_PHOTO_COUNT = "photo_widget_photo_count"
    const val SHOULD_INTERCEPT_CLICK = "should_intercept_click"
}
