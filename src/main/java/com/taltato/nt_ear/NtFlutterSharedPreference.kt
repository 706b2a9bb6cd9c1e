/*
 * Reads and writes settings in the SharedPreferences file named FlutterSharedPreferences, mostly
 * under keys prefixed "flutter.", plus a JSON blob under "syncData:app_config_key". isPreviewMode
 * decides once, in China only, whether the app starts in preview mode and caches that answer under
 * previewKey; isChinaPrivacyPolicyAgreed is its inverse there. syncDataToFlutter copies join-plan
 * and first-launch state from SpUtils into the blob one time, and isExperienceProgram later reads
 * joinImprove back from it. User info, email and spatial-support queries delegate to SpUtils.
 */
package com.taltato.nt_ear

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.taltato.base.util.NothingOSUtil
import com.taltato.database.util.SpUtils
import com.taltato.link.bluetooth.sdk.util.Logger

import kotlin.text.contains

import org.json.JSONObject

object NtFlutterSharedPreference {
    /**
     * These keys are mutable, so reassigning them redirects every later read and write in
     * isPreviewMode and syncDataToFlutter.
     */
    var previewKey = "flutter.previewModeKey"
    var launchPageKey = "flutter.launchPageKey"
    fun setMimiId(context: Context?, mimiId: String?) {
        context ?: return
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        edit.putString("flutter.appMimiId", mimiId)
        edit.apply()
    }
    /**
     * Outside China this is always true; inside it, a user still in preview mode counts as not
     * having agreed.
     */
    fun isChinaPrivacyPolicyAgreed(context: Context?): Boolean {
        context ?: return false
        if (!NothingOSUtil.isChina(context)) {
            return true
        }
        val isPreviewMode = isPreviewMode(context)
        return !isPreviewMode
    }
    fun isPreviewMode(context: Context?): Boolean {
        context ?: return false
        if (!NothingOSUtil.isChina(context)) return false
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // Only the first call derives the answer from launchPage; once previewKey is stored, later
        // calls return the cached value.
        if (!sharedPreferences.contains(previewKey)) {
            // Example: a missing key reads as -1, giving true; a stored 0 gives true; a stored 2,
            // as written by syncDataToFlutter, gives false.
            val launchPage = sharedPreferences.getLong(launchPageKey, -1)
            Logger.i { "App start isPreviewMode ${launchPage > 0},launchPage:$launchPage" }
            if (launchPage == -1L) {
                return true.apply {
                    // apply on the Boolean returns it unchanged while persisting it
                    // asynchronously, because commit = false.
                    sharedPreferences.edit(commit = false) { putBoolean(previewKey, true) }
                }
            } else if (launchPage == 0L) {
                return true.apply {
                    sharedPreferences.edit(commit = false) { putBoolean(previewKey, true) }
                }
            } else {
                return false.apply {
                    sharedPreferences.edit(commit = false) { putBoolean(previewKey, false) }
                }
            }
        }

        return sharedPreferences.getBoolean(previewKey, false)
    }
    fun syncDataToFlutter(context: Context?) {
        // Returns at once after the first run, because the flag is set at the end whether or not
        // anything was synced.
        if (SpUtils.getSyncToFlutter()) return
        context ?: return
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val jsonStr = sharedPreferences.getString("syncData:app_config_key", null)
        val jsonObj = if (!jsonStr.isNullOrEmpty()) {
            // An unparsable blob is replaced by an empty object, so its old contents are dropped
            // if it is written back below.
            runCatching {  JSONObject(jsonStr) }.getOrDefault(JSONObject())
        } else {
            JSONObject()
        }
        var isSync = false
        // 用户加入计划
        val isJoinPlan = SpUtils.isJoinPlan()
        if (isJoinPlan) {
            isSync = true
            jsonObj.put("joinImprove", true)
        }
        // APP首次启动
        val firstLaunch = SpUtils.isAppFirstOpen()
        if (!firstLaunch) {
            isSync = true
            jsonObj.put("appFirstLaunch", false)
            // Writing 2 makes isPreviewMode return false, but only if previewKey has not been
            // cached yet.
            sharedPreferences.edit { putLong(launchPageKey, 2L) }
        }
        if (isSync) {
            Logger.i { "sync data to flutter $jsonObj" }
            sharedPreferences.edit { putString("syncData:app_config_key", jsonObj.toString()) }
        }
        SpUtils.setSyncToFlutter(true)

    }
    fun isExperienceProgram(context: Context?): Boolean {
        context ?: return false
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val jsonStr = sharedPreferences.getString("syncData:app_config_key", null)
        // A missing blob, a parse failure or an absent field all yield false.
        if (!jsonStr.isNullOrEmpty()) {
            return runCatching {
                val jsonObj = JSONObject(jsonStr)
                jsonObj.optBoolean("joinImprove", false)
            }.getOrDefault(false)
        } else {
            return false
        }
    }
    fun getMimiId(context: Context?): String? {
        context ?: return null
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        return sharedPreferences.getString("flutter.appMimiId", null)
    }

    fun getTheme(context: Context): Int {
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // Returns 2 when unset, and narrows the stored Long with toInt.
        return sharedPreferences.getLong("flutter.appThemeModel", 2L).toInt()
    }

    fun getNewsAgreementKey(context: Context?): Boolean {
        context ?: return false
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("flutter.newsAgreementKey", false)
    }
    fun setNewsAgreementKey(context: Context?, select: Boolean) {
        context ?: return
        val sharedPreferences =
            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val edit = sharedPreferences.edit()
        edit.putBoolean("flutter.newsAgreementKey", select)
        edit.apply()
    }

    fun getUserInfo(): String = SpUtils.getUserInfo()

    fun getUserId(): String {
        val userInfo = getUserInfo()
        // The contains check is a plain substring test on the raw text, so "email" appearing
        // anywhere passes it, and text that is not valid JSON makes JSONObject throw out of this
        // method.
        if (userInfo.isNotEmpty() && userInfo.contains("email")) {
            val jsonObject = JSONObject(userInfo)
            return jsonObject.optString("email")
        }
        return ""
    }

    fun getCurrentEmail(): String? {
        val userInfo = SpUtils.getUserInfo()
        if (userInfo.isNotEmpty()) {
            val json = JSONObject(userInfo)
            val email = json.optString("email")
            // Maps a missing or empty email to null, whereas getUserId returns "".
            return if (email.isEmpty()) null else email
        }
        return null
    }

    /**
     * True only when the stored value is exactly 1.
     */
    fun getPhoneSpatialSupport(): Boolean = SpUtils.getPhoneSupportSpatial() == 1

    fun setUserInfo(userInfo: String) {
        SpUtils.setUserInfo(userInfo)
    }
}
