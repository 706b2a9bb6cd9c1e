/*
 * Keeps the app's settings as one singleton, backed by the default SharedPreferences of the
 * context that AppGlobals returns. Each setting is a var delegated to a SharedPreferenceDelegates
 * factory, which is given that setting's default value. The get, set and is functions at the end
 * forward to these same properties for Java-style callers. @JvmName on the matching property
 * accessors gives them other JVM names, so their signatures do not clash with those functions.
 * Kotlin builds the object on first access, so AppGlobals must already hold a context by then.
 */
package com.taltato.database.util

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.taltato.base.util.AppGlobals

object SpUtils {
    /**
     * The getter and setter are renamed because getPreferences and setPreferences below would
     * otherwise have the same JVM signatures as this property's accessors.
     */
    @get:JvmName("preferencesValue") @set:JvmName("setPreferencesValue")
    var preferences : SharedPreferences
    /**
     * Runs once, when the object is first touched. The !! throws a NullPointerException if
     * AppGlobals.get() returns null, so touching SpUtils before the global context is set fails at
     * once.
     */
    init {
        val context = AppGlobals.get()
        preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
    }
    /**
     * Returns whatever instance the field holds now. After setPreferences is called, this is the
     * replacement and not the default preferences.
     */
    fun getPreferences(): SharedPreferences{
        return preferences
    }
    /**
     * Only replaces the instance held in the field. Nothing is copied from the old instance to the
     * new one.
     */
    fun setPreferences(preferences: SharedPreferences) {
        this.preferences = preferences
    }
    /**
     * Only the getter is renamed. For a Boolean property named isAppFirstOpen, Kotlin's JVM getter
     * is isAppFirstOpen(), which would clash with the function of that name below.
     */
    @get:JvmName("isAppFirstOpenValue")
    var isAppFirstOpen: Boolean by SharedPreferenceDelegates.boolean(true)
    var firstAppPager: Int by SharedPreferenceDelegates.int(0)
    @get:JvmName("isJoinPlanValue")
    var isJoinPlan: Boolean by SharedPreferenceDelegates.boolean(true)
    var forceJumpToMain: Boolean by SharedPreferenceDelegates.boolean(false)
    /**
     * Both accessors are renamed because getSelectDeviceMac and setSelectDeviceMac are declared
     * below.
     */
    @get:JvmName("selectDeviceMacValue") @set:JvmName("setSelectDeviceMacValue")
    var selectDeviceMac: String by SharedPreferenceDelegates.string("")
    var lastSelectMac: String by SharedPreferenceDelegates.string("")
    @get:JvmName("bestSliceDeviceMacValue")
    var bestSliceDeviceMac: String by SharedPreferenceDelegates.string("")
    /**
     * The default of 2 applies until a theme is written. widgetTheme uses the same default.
     */
    var selectTheme: Int by SharedPreferenceDelegates.int(2)
    @get:JvmName("currentModelValue") @set:JvmName("setCurrentModelValue")
    var currentModel: String by SharedPreferenceDelegates.string("")
    /**
     * Only the setter is renamed, because only setSettChangeDevice exists below. The getter keeps
     * its usual JVM name.
     */
    @set:JvmName("setSettChangeDeviceValue")
    var settChangeDevice: Boolean by SharedPreferenceDelegates.boolean(false)
    var dotShowHci: Boolean by SharedPreferenceDelegates.boolean(false)
    /**
     * These size settings return 0 until a value has been written.
     */
    var phoneWidth: Int by SharedPreferenceDelegates.int(0)
    var phoneHeight: Int by SharedPreferenceDelegates.int(0)

    var phoneWidthDp : Int by SharedPreferenceDelegates.int(0)
    var phoneHeightDp : Int by SharedPreferenceDelegates.int(0)

    @get:JvmName("eggImageValue") @set:JvmName("setEggImageValue")
    var eggImage: Boolean by SharedPreferenceDelegates.boolean(false)
    @set:JvmName("setEggLightValue")
    var eggLight: Boolean by SharedPreferenceDelegates.boolean(false)
    @set:JvmName("setWidgetThemeValue")
    var widgetTheme: Int by SharedPreferenceDelegates.int(2)
    var systemDarkTheme: Boolean by SharedPreferenceDelegates.boolean(false)

    @get:JvmName("widgetGotoValue") @set:JvmName("setWidgetGotoValue")
    var widgetGoto: Boolean by SharedPreferenceDelegates.boolean(false)

    var pairVideo: String by SharedPreferenceDelegates.string("")
    var isMigration: Boolean by SharedPreferenceDelegates.boolean(false)
    var isMigrationProvider: Boolean by SharedPreferenceDelegates.boolean(false)

    var supportSelectName: String by SharedPreferenceDelegates.string("")

    /**
     * The version is stored as a String, with "0" as its default rather than an empty string.
     */
    var supportVersion : String by SharedPreferenceDelegates.string("0")

    var widgetCellWidth: Int by SharedPreferenceDelegates.int(0)
    var widgetCellHeight: Int by SharedPreferenceDelegates.int(0)

    // 根据系统名称启动Apk 存储value
    var launcherName: String by SharedPreferenceDelegates.string("System")
    var isWidgetCreateId: Int by SharedPreferenceDelegates.int(0)
    var firstMimiTips : Boolean by SharedPreferenceDelegates.boolean(true)

    var debugEnv : Boolean by SharedPreferenceDelegates.boolean(false)
     /**
      * The getter is renamed to avoid a clash with getWidgetRadio. The setter keeps its usual name
      * because no setWidgetRadio function is declared.
      */
     @get:JvmName("widgetRadioValue")
     var widgetRadio : Float by SharedPreferenceDelegates.float(1f)

    var isNeedAutoConnect : Boolean by SharedPreferenceDelegates.boolean(true)
    var isNeedShowGpt : Boolean by SharedPreferenceDelegates.boolean(true)

    @get:JvmName("startFragmentDialogAgreeValue") @set:JvmName("setStartFragmentDialogAgreeValue")
    var startFragmentDialogAgree : Boolean by SharedPreferenceDelegates.boolean(false)


    var remoteConfigString : String by SharedPreferenceDelegates.string("")

    @get:JvmName("callRecordingPolicyValue")
    var callRecordingPolicy : String by SharedPreferenceDelegates.string("")

    var selectPlayWayIndex : Int by SharedPreferenceDelegates.int(0)


    // 记录tracker的push SdkId
    var selectSdkId : String by SharedPreferenceDelegates.string("")
    @get:JvmName("userInfoValue") @set:JvmName("setUserInfoValue")
    var userInfo : String by SharedPreferenceDelegates.string("")


    var hasAIService : Boolean by SharedPreferenceDelegates.boolean(false)

    var newsConfigString : String by SharedPreferenceDelegates.string("")
    var widgetFreshTime: String by SharedPreferenceDelegates.string("")

    var newsList: String by SharedPreferenceDelegates.string("")

    var secondDayList: String by SharedPreferenceDelegates.string("")

    var newsStartAnimal: Boolean by SharedPreferenceDelegates.boolean(false)

    /**
     * The time and index settings default to -1, which stays distinct from 0 until a value is
     * written.
     */
    var newsTotalTime: Long by SharedPreferenceDelegates.long(-1)

    var newsLeftTime: Long by SharedPreferenceDelegates.long(-1)

    var newsIndex: Int by SharedPreferenceDelegates.int(-1)

    //华为机型是否支持空间音效 -1 默认 0 支持 1 不支持
    @get:JvmName("phoneSupportSpatialValue") @set:JvmName("setPhoneSupportSpatialValue")
    var phoneSupportSpatial : Int by SharedPreferenceDelegates.int(-1)

    @get:JvmName("syncToFlutterValue") @set:JvmName("setSyncToFlutterValue")
    var syncToFlutter :  Boolean by SharedPreferenceDelegates.boolean(false)

    var tapNothingRadioDialog :  Boolean by SharedPreferenceDelegates.boolean(false)

    /**
     * Kotlin names the JVM setter of a property called isBackground setBackground, which clashes
     * with the setBackground function below. That is why only the setter is renamed.
     */
    @set:JvmName("setBackgroundValue")
    var isBackground : Boolean by SharedPreferenceDelegates.boolean(true)

    /**
     * This setting is an Int with a default of -1, not a Boolean, despite the is prefix.
     */
    var isSupportNews : Int by SharedPreferenceDelegates.int(-1)

    var flutterNewsConfigs : String by SharedPreferenceDelegates.string("")

    // 当正在请求新闻时展示小红点，这个变量会记录所在的展示状态
    var showWidgetRedFlag : Boolean by SharedPreferenceDelegates.boolean(false)

    var sameDataNeedAnimal : Boolean by SharedPreferenceDelegates.boolean(false)

    @get:JvmName("eqExplorerTipsValue") @set:JvmName("setEqExplorerTipsValue")
    var eqExplorerTips : Boolean by SharedPreferenceDelegates.boolean(false)

    @set:JvmName("setNewInterfaceSpatialValue")
    var newInterfaceSpatial : Boolean by SharedPreferenceDelegates.boolean(false)

    var isNeedDownLoadNewsConfig : Boolean by SharedPreferenceDelegates.boolean(true)

    // Java-style accessors that Kotlin callers use beside the properties.
    fun getBestSliceDeviceMac(): String = bestSliceDeviceMac
    /**
     * Each of these functions reads or assigns its property, so every call goes through the
     * property's delegate. Nothing is cached here.
     */
    fun getCallRecordingPolicy(): String = callRecordingPolicy
    fun getCurrentModel(): String = currentModel
    fun setCurrentModel(value: String) {
        currentModel = value
    }
    fun getEggImage(): Boolean = eggImage
    fun setEggImage(value: Boolean) {
        eggImage = value
    }
    fun setEggLight(value: Boolean) {
        eggLight = value
    }
    fun getEqExplorerTips(): Boolean = eqExplorerTips
    fun setEqExplorerTips(value: Boolean) {
        eqExplorerTips = value
    }
    /**
     * The function isAppFirstOpen() and the property isAppFirstOpen share one Kotlin name. It
     * compiles only because the property's getter is renamed to isAppFirstOpenValue.
     */
    fun isAppFirstOpen(): Boolean = isAppFirstOpen
    fun setBackground(value: Boolean) {
        isBackground = value
    }
    fun isJoinPlan(): Boolean = isJoinPlan
    fun setNewInterfaceSpatial(value: Boolean) {
        newInterfaceSpatial = value
    }
    fun getPhoneSupportSpatial(): Int = phoneSupportSpatial
    fun setPhoneSupportSpatial(value: Int) {
        phoneSupportSpatial = value
    }
    fun getSelectDeviceMac(): String = selectDeviceMac
    fun setSelectDeviceMac(value: String) {
        selectDeviceMac = value
    }
    fun setSettChangeDevice(value: Boolean) {
        settChangeDevice = value
    }
    fun getStartFragmentDialogAgree(): Boolean = startFragmentDialogAgree
    fun setStartFragmentDialogAgree(value: Boolean) {
        startFragmentDialogAgree = value
    }
    fun getSyncToFlutter(): Boolean = syncToFlutter
    fun setSyncToFlutter(value: Boolean) {
        syncToFlutter = value
    }
    fun getUserInfo(): String = userInfo
    fun setUserInfo(value: String) {
        userInfo = value
    }
    fun getWidgetGoto(): Boolean = widgetGoto
    fun setWidgetGoto(value: Boolean) {
        widgetGoto = value
    }
    fun getWidgetRadio(): Float = widgetRadio
    /**
     * Assigns through the property, whose own setter is renamed to setWidgetThemeValue so that it
     * does not clash with this function.
     */
    fun setWidgetTheme(value: Int) {
        widgetTheme = value
    }
}
