/*
 * Two key groups in BaseKey companions: the outer ListViewKey holds adapter_data and
 * viewTypeCount, and the nested ItemViewKey holds five snake_case keys ending in _info or _id. Of
 * all of them, viewTypeCount alone is camelCase.
 */
package com.taltato.xservice.transform.key

class ListViewKey {

    companion object : BaseKey {
        const val ADAPTER_DATA = "adapter_data"

        const val VIEW_TYPE_COUNT = "viewTypeCount"
    }

    class ItemViewKey {

        companion object : BaseKey {
            const val ANIM_INFO = "anim_info"

            const val CUSTOM_INFO = "custom_info"

            const val VIEW_INFO = "view_info"

            const val ACTION_INFO = "action_info"

            const val LAYOUT_ID = "layout_id"
        }
    }


}
