/*
 * Builds a schedule-update payload in which each call adds or replaces one key in the inherited
 * jsonInfo, so calling a setter twice keeps only the last value.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ScheduleKey
import com.taltato.xservice.transform.type.InfoType
import org.json.JSONObject

/**
 * Marks this payload as a schedule update, so every instance carries the item type before any
 * setter runs.
 */
class ScheduleInfo : AbsJsonInfo() {

    init {
        jsonInfo.put(ScheduleKey.ITEM_TYPE, InfoType.TYPE_UPDATE_SCHEDULE)
    }

    /**
     * 设置更新周期时间
     */
    fun setUpdatePeriodMinute(
        periodTime: Int // 更新周期(分钟)
    ) {
        // The period is stored as a bare minute count, for example 30 for half an hour, with no
        // range check.
        jsonInfo.put("update_period_minute", periodTime)
    }

    /**
     * 配置onResume触发回调
     */
    fun configViewResumeCallback(){
        // JSONObject.NULL keeps the key present with no value; a Kotlin null would drop the key
        // from the object.
        jsonInfo.put("on_view_resumed", JSONObject.NULL)
    }

    /**
     * 配置onStop触发回调
     */
    fun configViewStopCallback (){
        jsonInfo.put("on_view_stopped", JSONObject.NULL)
    }

}
