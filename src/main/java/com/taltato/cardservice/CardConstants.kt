/*
 * Shared names and flag values for the card service. They cover method-name strings, the service
 * package and an authority equal to it, share-widget action strings, and integer bit flags for
 * widget features and resize orientation.
 */
package com.taltato.cardservice

const val API_LEVEL = 13

const val METHOD_SHOW_WIDGET_BUBBLE = "showWidgetBubble"

const val METHOD_NEW_PARTLY_UPDATE = "newPartlyUpdate"

const val METHOD_CONFIG_BROADCAST_RECEIVE = "configBroadcastReceive"

const val METHOD_PART_UPDATE_WIDGET = "partUpdateWidget"

const val METHOD_GET_PENDING_INTENT = "getPendingIntent"

const val METHOD_GET_WIDGET_CONFIG_INFO = "getWidgetConfigInfo"

const val METHOD_SHARE_CONFIG_CHANGE = "shareConfigChange"

const val METHOD_REFRESH = "actionRefresh"

const val METHOD_DELETE_APP_WIDGET = "deleteAppWidget"

const val METHOD_UPDATE_APP_WIDGET = "updateAppWidget"

const val METHOD_CUSTOM = "actionCustom"

const val METHOD_GET_SUPPORT_ACCOUNT_DATA_SYNC = "getSupportAccountDataSync"

const val PACKAGE_CARD_SERVICE = "com.taltato.cardservice"

/**
 * Defined as the package name, so changing PACKAGE_CARD_SERVICE changes the authority as well.
 */
const val AUTHORITY_CARD_SERVICE = PACKAGE_CARD_SERVICE

const val HOST_SYSTEM_UI = "com.android.systemui"

/**
 * Service side API level
 */
const val SERVICE_SHARE_API_LEVEL = 1

/**
 * Share the API level of the method.
 */
const val METHOD_GET_SHARE_API_LEVEL = "getShareApiLevel"

const val METHOD_GET_SHARE_WIDGET_CONFIG = "getShareWidgetConfig"

const val METHOD_CREATE_SHARE_WIDGET = "createShareWidget"

const val METHOD_UPDATE_SHARE_WIDGET_INFO = "updateShareWidgetInfo"

const val METHOD_NOTIFY_SHARE_WIDGET_UPLOAD_RESOURCE = "notifyShareWidgetUploadRes"

const val METHOD_ON_SHARE_STATE_CHANGE = "onShareWidgetStateChange"

const val METHOD_ACTION_ADD_OR_REMOVE_WIDGET = "onActionAddOrRemoveShareWidget"

const val METHOD_ACTION_LIST_ITEM_CLICK = "actionListItemClick"

const val METHOD_ACTION_List_ITEM_LONG_CLICK = "actionListItemLongClick"

const val SHARE_WIDGET_ACTION_EXPIRED = "com.taltato.cardshare.ACTION_SHARE_EXPIRED"

const val SHARE_WIDGET_ACTION_SEND_CARD = "com.taltato.cardshare.SEND_CARD"

const val SHARE_WIDGET_ACTION_REACTION = "com.taltato.cardshare.ACTION_SHARE_SETTING"

const val METHOD_ADD_OR_UPDATE_STICKER = "addOrUpdateSticker"

const val METHOD_SHARE_WIDGET_DATA_UPDATE = "onShareWidgetDataUpdate"

const val METHOD_THEME_COLOR_CHANGE = "themeColorChange"

const val METHOD_WIDGET_SIZE_CHANGE = "widgetSizeChange"

const val METHOD_ACTION_CLICK = "actionClick"

const val METHOD_ACTION_LONG_CLICK = "actionLongClick"

const val METHOD_ACTION_CHECK_CHANGE = "actionCheckChange"

const val METHOD_ANIMATION_START = "animationStart"

const val METHOD_ANIMATION_END = "animationEnd"

const val METHOD_ACTION_PAGE_SELECTED = "actionPageSelected"

const val METHOD_ALARM_WAKE_UP = "alarmWakeup"

/**
 * Feature flags are meant to be combined with bitwise or; 1 and 2 are single bits.
 */
const val WIDGET_FEATURE_CONFIGURATION_OPTIONAL = 1

const val WIDGET_FEATURE_RECONFIGURABLE = 1 shl 1

/**
 * 3 equals 1 or 2, meaning both bits above are set; it is not a separate bit.
 */
const val WIDGET_FEATURE_MANUAL_OPEN = 3

/**
 * Resize orientation values: 0 means none, 1 horizontal and 2 vertical.
 */
const val RESIZE_ORIENTATION_NONE = 0

const val RESIZE_ORIENTATION_HORIZONTAL = 1

const val RESIZE_ORIENTATION_VERTICAL = 1 shl 1

/**
 * 1 or 2 gives 3, so a mask test with either single flag matches BOTH.
 */
const val RESIZE_ORIENTATION_BOTH =  RESIZE_ORIENTATION_HORIZONTAL or RESIZE_ORIENTATION_VERTICAL
