/*
 * Builds the JSON for a card's update schedule. The init block tags it with the update-schedule
 * item type, and each method then adds one entry to the inherited jsonInfo.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.ext.RequireSdk
import com.taltato.cardtransform.key.ScheduleKey
import com.taltato.cardtransform.type.ConfigBroadcastType
import com.taltato.cardtransform.type.InfoType
import org.json.JSONArray
import org.json.JSONObject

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
        jsonInfo.put("update_period_minute", periodTime)
    }

    /**
     * 配置onResume触发回调
     */
    fun configViewResumeCallback(){
        // JSONObject.NULL keeps the key present with no value, and the key's presence is the
        // signal. Putting a plain Kotlin null would drop the mapping instead.
        jsonInfo.put("on_view_resumed", JSONObject.NULL)
    }

    /**
     * 配置onStop触发回调
     */
    fun configViewStopCallback (){
        jsonInfo.put("on_view_stopped", JSONObject.NULL)
    }

    /**
     * 配置OnConfigurationChanged回调
     */
    @RequireSdk(version = 1)
    fun configOnConfigChangeCallback(){
        jsonInfo.put("on_configuration_changed", JSONObject.NULL)
    }

    /**
     * 配置广播事件处理
     */
    @RequireSdk(version = 1)
    fun configBroadcastEventCallback(vararg intentActions : ConfigBroadcastType){
        // Collects each action's event in argument order. With no arguments, an empty array is
        // still stored.
        val json = JSONArray()
        intentActions.forEach {
            json.put(it.event)
        }
        jsonInfo.put("on_config_broadcast_event", json)
    }

}
