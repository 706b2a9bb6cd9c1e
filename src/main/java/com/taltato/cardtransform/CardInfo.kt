/*
 * Builds one card description as a JSON object. The fixed keys config_info, view_info, action_info
 * and custom_info are always present, and anim, extra, schedule and nested simple-card entries are
 * optional. The constructor puts the three arrays into the object up front, so the vararg setters
 * append to arrays the object already holds and can be called in any order before build. Each
 * single-value setter overwrites its key when it is called again.
 */
package com.taltato.cardtransform

import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.AnimJsonInfo
import com.taltato.cardtransform.info.ConfigInfo
import com.taltato.cardtransform.info.CustomInfo
import com.taltato.cardtransform.info.ExtraInfo
import com.taltato.cardtransform.info.ScheduleInfo
import com.taltato.cardtransform.info.ViewInfo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CardInfo(
    private val layoutId: Int,
    private val packageName: String,
    private val authority: String
) {

    private val cardJsonObject = JSONObject()
    private val viewJsonArrays = JSONArray()
    private val actionJsonArrays = JSONArray()
    private val customJsonArrays = JSONArray()

    init {
        val configInfo = ConfigInfo(layoutId, packageName, authority)
        cardJsonObject.put("config_info", configInfo)
        cardJsonObject.put("view_info", viewJsonArrays)
        cardJsonObject.put("action_info", actionJsonArrays)
        cardJsonObject.put("custom_info", customJsonArrays)
    }

    /**
     * Repeated calls append further entries rather than replacing earlier ones; the same holds for
     * actions and custom entries.
     */
    fun setViewInfo(vararg viewInfo: ViewInfo) {
        viewInfo.forEach {
            viewJsonArrays.put(it)
        }
    }

    fun setActionInfo(vararg actionInfo: ActionInfo) {
        actionInfo.forEach {
            actionJsonArrays.put(it)
        }
    }

    @Throws(JSONException::class)
    fun setAnimInfo(animInfo: AnimJsonInfo) {
        cardJsonObject.put("anim_info", animInfo)
    }

    fun setCustomInfo(vararg customInfo: CustomInfo) {
        customInfo.forEach {
            customJsonArrays.put(it)
        }
    }

    @Throws(JSONException::class)
    fun setExtraInfo(extraInfo: ExtraInfo) {
        cardJsonObject.put("extra_info", extraInfo)
    }

    fun setScheduleInfo(scheduleInfo: ScheduleInfo) {
        cardJsonObject.put("schedule_info", scheduleInfo)
    }

    @Throws(JSONException::class)
    fun setSimpleCardInfo(cardInfo: CardInfo) {
        cardJsonObject.put("simple_card_info", cardInfo)
    }

    /**
     * Gives the same string as toString, and later setter calls change the next result.
     */
    fun build(): String {
        return cardJsonObject.toString()
    }

    override fun toString(): String {
        return cardJsonObject.toString()
    }

}
