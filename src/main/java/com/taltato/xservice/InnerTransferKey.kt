/*
 * Holds the string keys that both sides of an exchange use for callback method and result, widget,
 * host, card, view and user ids, extra fields and layout options. A value written under one
 * constant is found only by reading with the same constant.
 */
package com.taltato.xservice

class InnerTransferKey {
    companion object {
        //对应的method
        const val CALLBACK_METHOD = "callback_method"
        //对应的返回结果
        const val CALLBACK_RESULT = "callback_result"
        //对应的widgetId
        const val WIDGET_ID = "widget_id"
        //对应的hostId
        const val HOST_ID = "host_id"
        //对应的cardId
        const val CARD_ID = "card_id"
        //对应的uniqueId
        const val UNIQUE_ID = "uniqueId"
        //对应的viewId
        const val VIEW_ID = "view_id"
        //对应的ext1
        const val EXT1 = "ext1"
        //对应的ext2
        const val EXT2 = "ext2"
        //对应的ext3
        const val EXT3 = "ext3"
        //最后的返回值
        const val RESULT_INFO = "result_info"
        //卡片信息
        const val CARD_INFO = "card_info"
        //组件
        const val COMPONENT = "component"
        //参数
        const val PARAMS = "params"
        //item类型
        const val ITEM_TYPE = "item_type"
        //位置
        const val POSITION = "position"
        //小部件配置
        const val HOST_NEW_CONFIG = "host_new_config"
        //选项
        const val OPTION_CARD_WIDTH = "width"
        /**
         * Size option keys: the card width and height, then the span along each axis.
         */
        const val OPTION_CARD_HEIGHT = "height"
        const val OPTION_SPAN_Y = "span_y"
        const val OPTION_SPAN_X = "span_x"
        //是否选中
        const val IS_CHECKED = "is_checked"
        /**
         * OPTIONS groups the option values above, and USER_ID names the user a request belongs to.
         */
        const val OPTIONS = "options"
        const val USER_ID = "user_id"
    }
}
