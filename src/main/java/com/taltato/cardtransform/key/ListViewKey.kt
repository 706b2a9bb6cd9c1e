package com.taltato.cardtransform.key

class ListViewKey {


    companion object : AdapterViewKey {

        const val VIEW_TYPE_COUNT = "viewTypeCount"
        const val ADAPTER_DATA = "adapter_data"
        const val IS_CYCLE_PLAY = "isCyclePlay"
    }


    /**
     * Nested class, so its constants are reached as ListViewKey.ItemViewKey.LAYOUT_ID and so on.
     */
    class ItemViewKey {
        companion object : BaseKey {
            const val LAYOUT_ID = "layout_id"
            const val VIEW_INFO = "view_info"
            const val ANIM_INFO = "anim_info"
            const val ACTION_INFO = "action_info"
            const val CUSTOM_INFO = "custom_info"
        }
    }

}
