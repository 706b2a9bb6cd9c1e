/*
 * Shared string keys, package names and integer method codes for the share widget code.
 */
package com.taltato.cardservice.sharewidget

const val KEY_AUTHORITY = "key_widget_type"

/**
 * Add, change and remove each get their own Int code, 7201 to 7203, so the three requests can be
 * told apart by value.
 */
const val METHOD_SHARE_INFO_ADD = 7201
const val METHOD_SHARE_INFO_CHANGE = 7202
const val METHOD_SHARE_INFO_REMOVE = 7203
const val KEY_SHARE_WIDGET_INFO = "key_share_widget_info"
const val KEY_PREVIEW_BEAN = "key_preview_bean"

const val KEY_SHARE_IMAGE_ID = "key_share_image_id"
const val KEY_SELECT_USER = "key_select_user"
const val KEY_FRIEND_LIST = "key_friend_list"
const val KEY_BITMAP_URI = "key_bitmap_uri"
const val PACKAGE_SYSTEMUI = "com.taltato.systemui"
const val PACKAGE_LAUNCHER = "com.taltato.launcher"
const val KEY_SHARE_ID = "key_share_id"
const val KEY_WIDGET_ID = "key_widget_id"
const val KEY_WIDGET_NAME = "key_widget_name"
