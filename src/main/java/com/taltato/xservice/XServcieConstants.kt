/*
 * Names the card service authority and the method strings for host and card actions. It also
 * defines bit flags for widget features and for resize directions, which combine with or.
 */
package com.taltato.xservice

//authority

const val AUTHORITY_CARD_SERVICE = "com.taltato.cardservice"

//host method
const val METHOD_UPDATE_APP_WIDGET = "updateAppWidget"

const val METHOD_DELETE_APP_WIDGET = "deleteAppWidget"

//card service method
const val METHOD_REFRESH = "actionRefresh"

const val METHOD_ACTION_CLICK = "actionClick"

const val METHOD_ACTION_LONG_CLICK = "actionLongClick"

const val METHOD_ACTION_PAGE_SELECTED = "actionPageSelected"

const val METHOD_ACTION_CHECK_CHANGE = "actionCheckChange"

const val METHOD_ACTION_LIST_ITEM_CLICK = "actionListItemClick"

const val METHOD_ACTION_List_ITEM_LONG_CLICK = "actionListItemLongClick"

const val METHOD_UPDATE_SINGLE_VIEW = "updateSingleView"

const val METHOD_WIDGET_SIZE_CHANGE = "widgetSizeChange"

//x-card custom method
const val METHOD_CUSTOM = "actionCustom"

//settings feature
const val WIDGET_FEATURE_CONFIGURATION_OPTIONAL = 1 shl 0

/**
 * Value 2, the second feature bit.
 */
const val WIDGET_FEATURE_RECONFIGURABLE = 1 shl 1

/**
 * shl and or apply left to right, giving 2 or 1 = 3, which is both feature bits above combined.
 */
const val WIDGET_FEATURE_MANUAL_OPEN = 1 shl 1 or (1 shl 0)

const val RESIZE_ORIENTATION_NONE = 0

const val RESIZE_ORIENTATION_VERTICAL = 1 shl 0

const val RESIZE_ORIENTATION_HORIZONTAL = 1 shl 1

/**
 * Value 3, so a mask test for either the vertical or the horizontal bit succeeds.
 */
const val RESIZE_ORIENTATION_BOTH = RESIZE_ORIENTATION_VERTICAL or RESIZE_ORIENTATION_HORIZONTAL
