/*
 * Gathers string constants that name entries and method calls exchanged by the card service. As
 * compile-time constants in a companion object they are inlined into each caller, so changing a
 * value means rebuilding every side that reads the same string. Callers use them as
 * InnerTransferKey.NAME without an instance.
 */
package com.taltato.cardservice

class InnerTransferKey {
    companion object {
        const val HOST_ID = "host_id"
        const val WIDGET_ID = "widget_id"
        const val USER_ID = "user_id"
        const val CARD_ID = "card_id"
        const val CARD_INFO = "card_info"
        const val OPTIONS = "options"
        const val OPTION_SPAN_X = "span_x"
        const val OPTION_SPAN_Y = "span_y"

        /**
         * Values are the bare words height and width, without the option prefix that the constant
         * names carry.
         */
        const val OPTION_CARD_HEIGHT = "height"
        const val OPTION_CARD_WIDTH = "width"
        /**
         * Same value as API_LEVEL, so both constants address one entry.
         */
        const val OPTION_API_LEVEL = "api_level"
        const val API_LEVEL = "api_level"
        const val PACKAGE_NAME = "package_name"
        const val WIDGET_INFO = "widget_info"
        const val VIEW_INFO = "view_info"
        const val EXT1 = "ext1"
        const val EXT2 = "ext2"
        const val EXT3 = "ext3"
        const val POSITION = "position"
        const val IS_CHECKED = "is_checked"
        const val VIEW_ID = "view_id"
        const val VIEW_TYPE = "view_type"
        const val ANIMATOR_METHOD = "method"
        /**
         * A camelCase method name rather than a snake_case key, as are the setItemChanged,
         * scrollToNext, setControl and setImageURI values below.
         */
        const val METHOD_GET_PENDING_INTENT = "getPendingIntent"

        const val CALLBACK_METHOD = "callback_method"
        const val CALLBACK_RESULT = "callback_result"

        const val ACTION_INFO = "action_info"
        const val ANIM_INFO = "anim_info"
        const val WIDGET_ADD = "action_add_widget"
        const val KEY_ADD_PHOTO_URI = "add_photo_uri"
        const val KEY_REMOVE_PHOTO_URI = "remove_photo_uri"
        const val MEDIA_PLAY_STATE_EVENT = "media_play_state_event"
        const val RESULT_INFO = "result_info"
        const val SET_ITEM_CHANGED = "setItemChanged"
        const val SCROLL_TO_NEXT = "scrollToNext"
        const val SET_CONTROL = "setControl"
        const val SET_IMAGE_URI = "setImageURI"
        const val NOTIFY_SYNC_STICKER = "notify_sync_sticker"

        const val SHARE_STATE = "share_state"

        const val THEME_BAUHAUS_ENABLE = "theme_bauhaus_enable"
        /**
         * Value is account_data_sync; the is_support part of the constant name is not in the
         * string.
         */
        const val IS_SUPPORT_ACCOUNT_DATA_SYNC = "account_data_sync"

        const val BUBBLE_RESOURCE_ID = "bubble_res_id"
        const val FULL_VIEW_JSON = "full_view_json"
        const val HOST_NEW_CONFIG = "host_new_config"

        const val COMPONENT = "component"
        const val SIMPLE_CARD_INFO = "simple_card_info"

        const val SCHEDULE_INFO = "schedule_info"

        /**
         * Another camelCase group, unlike the snake_case values around it.
         */
        const val POSITION_START = "positionStart"
        const val ITEM_RANGE_CHANGE = "itemRangeChange"
        const val CHANGE_DATA = "changeData"

        const val OF_CONTROL = "ofControl"

        /**
         * The value carries a key_ prefix that the constant name lacks.
         */
        const val SHARE_ID = "key_share_id"

        const val BROADCAST_EVENT = "broadcast_event"

        const val ADAPTER_DATA = "adapter_data"

        const val ITEM_TYPE = "item_type"

        const val CUSTOM_INFO = "custom_info"

        const val MIN_SERVICE_SHARE_API_LEVEL = "min_service_share_api_level"

        /**
         * Holds widget_config, a string distinct from the widget_config_key value of
         * WIDGET_CONFIG_KEY.
         */
        const val SHARE_WIDGET_CONFIG = "widget_config"

        const val WIDGET_CONFIG_KEY = "widget_config_key"

        const val STICKER_INFO = "sticker_info"

        const val ONLY_UPDATE_DB = "only_update_db"

        const val PARAMS = "params"

        const val SHARE_API_LEVEL = "share_api_level"
    }
}
