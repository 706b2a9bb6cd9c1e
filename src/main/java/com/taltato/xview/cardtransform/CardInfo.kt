/*
 * Builds a card description as one JSON object. The constructor writes the config entry and four
 * empty arrays. The vararg setters append views, actions, custom entries and target ids to those
 * arrays, and the single-value setters put animation, extra, schedule and nested-card entries.
 * build and toString serialize the same object, so each reflects every call made before it.
 */
package com.taltato.xview.cardtransform

import com.taltato.xview.cardtransform.info.ActionInfo
import com.taltato.xview.cardtransform.info.AnimJsonInfo
import com.taltato.xview.cardtransform.info.ConfigInfo
import com.taltato.xview.cardtransform.info.CustomInfo
import com.taltato.xview.cardtransform.info.ExtraInfo
import com.taltato.xview.cardtransform.info.ScheduleInfo
import com.taltato.xview.cardtransform.info.ViewInfo

import org.json.JSONArray
import org.json.JSONObject

class CardInfo(
    private val layoutId: Int,
    private val packageName: String,
    private val authority: String,
    private val themeId: Int = 0
) {
    /**
     * The arrays are put into the object once in init and then filled in place; JSONObject keeps
     * the reference, so entries appended later still appear in the output.
     */
    private val cardJsonObject = JSONObject()
    private val viewJsonArrays = JSONArray()
    private val actionJsonArrays = JSONArray()
    private val customJsonArrays = JSONArray()
    private val targetJsonArrays = JSONArray()

    init {
        cardJsonObject.put("config_info", ConfigInfo(layoutId, packageName, authority, themeId))
        cardJsonObject.put("view_info", viewJsonArrays)
        cardJsonObject.put("action_info", actionJsonArrays)
        cardJsonObject.put("custom_info", customJsonArrays)
        cardJsonObject.put("target_info", targetJsonArrays)
    }

    /**
     * Appends rather than replaces: two calls with one view each leave two entries in view_info.
     */
    fun setViewInfo(vararg viewInfo: ViewInfo) {
        viewInfo.forEach {
            viewJsonArrays.put(it)
        }
    }

    fun setTargetInfo(vararg viewInfo: Int) {
        viewInfo.forEach {
            targetJsonArrays.put(it)
        }
    }

    fun setActionInfo(vararg actionInfo: ActionInfo) {
        actionInfo.forEach {
            actionJsonArrays.put(it)
        }
    }

    fun setAnimInfo(animInfo: AnimJsonInfo) {
        cardJsonObject.put("anim_info", animInfo)
    }

    fun setCustomInfo(vararg customInfo: CustomInfo) {
        customInfo.forEach {
            customJsonArrays.put(it)
        }
    }

    fun setExtraInfo(extraInfo: ExtraInfo) {
        cardJsonObject.put("extra_info", extraInfo)
    }



    fun setScheduleInfo(scheduleInfo: ScheduleInfo) {
        cardJsonObject.put("schedule_info", scheduleInfo)
    }

    /**
     * The nested card is stored as an object, so it contributes whatever state it holds when this
     * card is serialized.
     */
    fun setSimpleCardInfo(cardInfo : CardInfo) {
        cardJsonObject.put("simple_card_info", cardInfo)
    }

    fun build(): String {
        return cardJsonObject.toString()
    }

    override fun toString(): String {
        return cardJsonObject.toString()
    }
}
