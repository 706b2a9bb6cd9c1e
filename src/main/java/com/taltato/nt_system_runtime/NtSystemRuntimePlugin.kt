/*
 * Connects the generated Flutter native API to Android system features: the notification listener
 * service, do-not-disturb, calendars, media and volume, phone state, SMS replies, locale units,
 * time zone transitions and the system's essential-notification rules. onAttachedToEngine stores
 * the application context, creates flutterApi, registers this object as the native handler and as
 * a notification and preview listener, then calls initBroadcast, which builds the helper objects
 * from that context and flutterApi. Most native calls delegate to these nullable helpers and
 * answer with a default (false, empty list, Unit) while the context or a helper is missing. Events
 * flow back to Dart through flutterApi on the main scope, and onDetachedFromEngine undoes the
 * registrations and clears flutterApi so later pushes are dropped.
 */
package com.taltato.nt_system_runtime

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.text.format.DateFormat
import android.util.Log

import androidx.core.text.util.LocalePreferences

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.FileLog
import com.taltato.nt_ble.notify.NothingNotificationService
import com.taltato.nt_system_runtime.calendar.CalendarImpl
import com.taltato.nt_system_runtime.dnd.DNDImpl
import com.taltato.nt_system_runtime.media.MediaImpl
import com.taltato.nt_system_runtime.notify.NothingNotificationManager
import com.taltato.nt_system_runtime.notify.StatusBarNotificationListener
import com.taltato.nt_system_runtime.sms.NothingSMSManager
import com.taltato.nt_system_runtime.time.TimeImpl
import com.taltato.nt_system_runtime.utils.PreviewListener
import com.taltato.nt_system_runtime.utils.PreviewUtils
import com.taltato.systemui.statusbar.notification.NTEssentialNotificationRuleUtils
import com.taltato.systemui.statusbar.notification.rule.ConditionData
import com.taltato.systemui.statusbar.notification.rule.ConditionGroupData
import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationRule

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import unnamed.NtCalendarInfo
import unnamed.NtDstQuery
import unnamed.NtDstTransition
import unnamed.NtEssentialConditionGroupInfo
import unnamed.NtEssentialConditionInfo
import unnamed.NtEssentialNotificationRuleInfo
import unnamed.NtMusicInfo
import unnamed.NtNotificationInfo
import unnamed.NtReceiverStatus
import unnamed.NtReceiverType
import unnamed.NtSystemRuntimeFlutterApi
import unnamed.NtSystemRuntimeNativeApi
import unnamed.PhoneStateManager

class NtSystemRuntimePlugin: FlutterPlugin, NtSystemRuntimeNativeApi, ActivityAware, PreviewListener {
    companion object {
        val ACTION_REQUEST_NOTIFICATION_LISTENERS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
    }

    /**
     * Rebuilt by each initBroadcast run; stays null before the first run and in preview mode, so
     * media calls quietly do nothing until then.
     */
    var mediaImpl: MediaImpl? = null
    /**
     * Set in onAttachedToEngine and cleared in onDetachedFromEngine; every push to Dart goes
     * through it with a safe call, so pushes after detach are skipped.
     */
    internal var flutterApi: NtSystemRuntimeFlutterApi? = null
    /**
     * Application context from the engine binding; methods that need it answer with their default
     * while it is null.
     */
    var context : Context? = null
    var dndImpl: DNDImpl? = null
    var calendarImpl: CalendarImpl? = null
    var phoneStateManager: PhoneStateManager? = null
    var nothingSMSManager: NothingSMSManager? = null
    var timeImpl: TimeImpl? = null
    /**
     * Kept so the rule observer is registered at most once and can be unregistered later; null
     * means no observer is active.
     */
    private var essentialRuleObserver: ContentObserver? = null
    /**
     * Non-null only while attached to an activity; requestReadNoticePermission starts its settings
     * screen through this activity.
     */
    var activityBinding: ActivityPluginBinding? = null

    // Writes the message to the file log and, in debug builds, to logcat (error level when isError is set)
    private fun messageNative(data: String, isError: Boolean = false) {
        // Reads the logger's tag and stack depth once so the file log and logcat get the same
        // prefix.
        val (tag, depth) = Logger.run {
            this.TAG to this.depth
        }
        Logger.apply {
            // Nothing is written when the logger reports logging is off, and empty messages are
            // dropped before the stack lookup.
            if (isCanLogger(true)) {
                data.let {
                    if(it.isNotEmpty()) {
                        // getTrace(depth) yields the caller's class name, which is appended to the
                        // logcat tag, and a stack text, which is appended to the message in both
                        // outputs.
                        val (className, stack) = getTrace(depth)
                        FileLog.print(if (isError) Log.ERROR else Log.DEBUG, sdf.format(Date()), tag, "${it} ${stack}")
                        // isDebug gates only logcat; the file log receives every non-empty
                        // message.
                        if (isDebug) {
                            if (isError) {
                                Log.e("${tag}$className", "${it} ${stack}")
                            } else {
                                Log.i("${tag}$className", "${it} ${stack}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered on the Application in onAttachedToActivity, so it is called for every activity of
     * the app, not only the Flutter one; only the resume event does work.
     */
    var activityLifecycleListener: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // Each resume asks the media helper to refresh; this is a no-op until initBroadcast
            // has created it.
            mediaImpl?.onResumeCallback()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

    }


    /// Flutter监听原生

    val notificationListener: StatusBarNotificationListener  = object : StatusBarNotificationListener {
        // Called for each captured notification; the call is moved onto the main scope because
        // Flutter platform channel messages must be sent on the main thread, and the Dart reply is
        // ignored.
        override fun onReceive(message: NtNotificationInfo) {
            XBluetoothManager.get().mainScope.launch {
                flutterApi?.onReceiveMessage(message) {}
            }
        }
    }

    /**
     * onReattachedToActivityForConfigChanges also comes through here, so each attach registers the
     * lifecycle callbacks once, matched by the unregister in onDetachedFromActivity.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        binding.activity.application.registerActivityLifecycleCallbacks(activityLifecycleListener)
        messageNative("onAttachedToActivity ${binding.activity}")
    }

    /**
     * Enables or disables the notification listener service component; DONT_KILL_APP keeps the app
     * process alive while the state changes. The callback reports success even when there is no
     * context and nothing was changed.
     */
    override fun setComponentSetting(enable: Boolean, callback: (Result<Unit>) -> Unit) {
        context?.let { ctx ->
            val component = ComponentName(ctx, NothingNotificationService::class.java)
            messageNative("setComponentEnabledSetting enable ${enable}")
            if (enable) {
                // Enable the component
                ctx.packageManager.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } else {
                // Disable the component
                ctx.packageManager.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
        callback(Result.success(Unit))
    }

    /**
     * Asks the system to unbind the listener service built from the application context; success
     * is reported whether or not the context was available.
     */
    override fun requestUnbind(callback: (Result<Unit>) -> Unit) {
        context?.let{ ctx->
            val context = ctx.applicationContext
            NotificationListenerService.requestUnbind(
                ComponentName(
                    context,
                    NothingNotificationService::class.java
                )
            )
        }
        callback(Result.success(Unit))
    }

    /**
     * The answer is false without a context; otherwise isNotificationListenerEnabled below
     * decides.
     */
    override fun isNotificationListenerEnabled(callback: (Result<Boolean>) -> Unit) {
        context?.let { ctx ->
            callback(Result.success(isNotificationListenerEnabled(ctx)))
        } ?: callback(Result.success(false))
    }

    /**
     * Support is judged only by whether the content provider authority resolves; any exception
     * during the lookup counts as unsupported.
     */
    override fun isEssentialNotificationRuleSupported(callback: (Result<Boolean>) -> Unit) {
        val ctx = context ?: run {
            callback(Result.success(false))
            return
        }
        val supported = runCatching {
            ctx.packageManager.resolveContentProvider("com.taltato.systemui.notification.essential_notification_rule", 0) != null
        }.getOrElse { error ->
            messageNative("isEssentialNotificationRuleSupported failed:${error}", isError = true)
            false
        }
        // Diagnostic only: the log holds the support flag and the checkPermission results
        // (PERMISSION_GRANTED 0 or PERMISSION_DENIED -1) for the read and write rule permissions.
        messageNative(
            "[EssentialNotification] supported=$supported authority=com.taltato.systemui.notification.essential_notification_rule " +
                "readPerm=${ctx.packageManager.checkPermission("nothing.systemui.notification.essential.permission.READ_RULES", ctx.packageName)} " +
                "writePerm=${ctx.packageManager.checkPermission("nothing.systemui.notification.essential.permission.WRITE_RULES", ctx.packageName)}"
        )
        callback(Result.success(supported))
    }

    /**
     * Uses the deep link when that package is installed and otherwise the settings action carrying
     * this app's package name and uid. FLAG_ACTIVITY_NEW_TASK is needed because the start comes
     * from the application context, not an activity. If no activity resolves, the thrown exception
     * is caught and false is returned.
     */
    override fun openEssentialNotificationSettings(callback: (Result<Boolean>) -> Unit) {
        val ctx = context ?: run {
            callback(Result.success(false))
            return
        }
        val opened = runCatching {
            val intent = if (isPackageInstalled(ctx, "com.taltato.glyph")) {
                Intent(Intent.ACTION_VIEW, Uri.parse("glyph://com.taltato.glyph/route/essential")).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } else {
                Intent().apply {
                    action = "com.taltato.settings.glyph.notification.ACTION_NOTIFICATION_RULE_LIST"
                    putExtra("package", ctx.packageName)
                    putExtra("uid", Process.myUid())
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            ctx.startActivity(intent)
            true
        }.getOrElse { error ->
            messageNative("openEssentialNotificationSettings failed:${error}", isError = true)
            false
        }
        callback(Result.success(opened))
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so a successful call
     * means it is installed.
     */
    private fun isPackageInstalled(ctx: Context, packageName: String): Boolean {
        return runCatching {
            ctx.packageManager.getPackageInfo(packageName, 0)
        }.isSuccess
    }

    /**
     * Answers with an empty list when there is no context; otherwise the loader runs on the IO
     * scope with this plugin and the callback, and the loader answers the callback.
     */
    override fun getEssentialNotificationRules(
        userId: Long?,
        callback: (Result<List<NtEssentialNotificationRuleInfo>>) -> Unit,
    ) {
        val ctx = context ?: run {
            callback(Result.success(emptyList()))
            return
        }
        XBluetoothManager.get().IOScope.launch {
            EssentialNotificationRulesLoader(userId, ctx, this@NtSystemRuntimePlugin, callback).load()
        }
    }

    /**
     * Calling this again while an observer exists only answers the callback. The handler is on the
     * main looper, so onChange runs on the main thread, and notifyForDescendants is true so
     * changes to any URI under CONTENT_URI also fire.
     */
    override fun registerEssentialNotificationRuleObserver(callback: (Result<Unit>) -> Unit) {
        val ctx = context ?: run {
            callback(Result.success(Unit))
            return
        }
        if (essentialRuleObserver == null) {
            val handler = Handler(Looper.getMainLooper())
            essentialRuleObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    notifyEssentialNotificationRulesChanged()
                }

                // Overriding both overloads keeps one push per change, because this version does
                // not delegate to the one-argument version.
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    notifyEssentialNotificationRulesChanged()
                }
            }
            runCatching {
                ctx.contentResolver.registerContentObserver(
                    NTEssentialNotificationRuleUtils.CONTENT_URI,
                    true,
                    essentialRuleObserver!!,
                )
            }.onFailure { error ->
                messageNative("registerEssentialNotificationRuleObserver failed:${error}", isError = true)
            }
        }
        callback(Result.success(Unit))
    }

    /**
     * Dart-facing wrapper; the same private teardown also runs from onDetachedFromEngine.
     */
    override fun unregisterEssentialNotificationRuleObserver(callback: (Result<Unit>) -> Unit) {
        unregisterEssentialNotificationRuleObserver()
        callback(Result.success(Unit))
    }

    /**
     * Returns early without a context or observer. The field is cleared even when unregistration
     * throws, so the next register call creates a fresh observer.
     */
    private fun unregisterEssentialNotificationRuleObserver() {
        val ctx = context ?: return
        val observer = essentialRuleObserver ?: return
        runCatching {
            ctx.contentResolver.unregisterContentObserver(observer)
        }.onFailure { error ->
            messageNative("unregisterEssentialNotificationRuleObserver failed:${error}", isError = true)
        }
        essentialRuleObserver = null
    }

    /**
     * Every change is sent to Dart on the main scope; the reply is only logged.
     */
    private fun notifyEssentialNotificationRulesChanged() {
        XBluetoothManager.get().mainScope.launch {
            flutterApi?.onEssentialNotificationRulesChanged {
                messageNative("onEssentialNotificationRulesChanged callback")
            }
        }
    }

    /**
     * Converts a rule into the Dart-facing message. Mapping the condition groups is wrapped in
     * runCatching, so a malformed rule gives an empty group list instead of failing the whole
     * conversion, and rawRuleContent is null when serialization throws. Int fields are widened
     * because the message type uses Long.
     */
    internal fun toPigeonInfo(rule: NTEssentialNotificationRule): NtEssentialNotificationRuleInfo {
        val conditionGroups = runCatching {
            rule.ruleData?.conditionGroups?.map {
                toPigeonInfo(it)
            }
        }.getOrNull() ?: emptyList()
        return NtEssentialNotificationRuleInfo(
            id = rule.id.toLong(),
            userId = rule.userId.toLong(),
            name = rule.name,
            enable = rule.isEnable,
            ruleContentVersion = rule.ruleContentVersion.toLong(),
            rawRuleContent = runCatching { rule.ruleContentToJson() }.getOrNull(),
            conditionGroups = conditionGroups,
        )
    }

    /**
     * A group with null conditions becomes an empty list, not null.
     */
    private fun toPigeonInfo(group: ConditionGroupData): NtEssentialConditionGroupInfo {
        return NtEssentialConditionGroupInfo(
            conditions = group.conditions?.map { toPigeonInfo(it) } ?: emptyList(),
        )
    }

    /**
     * Reads the condition through its JSON form, accepting camelCase keys first and snake_case
     * keys as fallback; type falls back to condition.type, package to "" and user to 0. Example:
     * {"package_name":"a","channel_ids":"x, y"} gives packageName "a" and channelIds [x, y]. If
     * toJson throws, an empty object is used and only the defaults remain.
     */
    private fun toPigeonInfo(condition: ConditionData): NtEssentialConditionInfo {
        val json = runCatching { condition.toJson() }.getOrNull() ?: JSONObject()
        // Type is resolved first because it decides whether the keyword list or the contact lists
        // get filled.
        val type = optStringCompat(json, "type", condition.type)
        val keywords = toEssentialKeywords(json, type)
        return NtEssentialConditionInfo(
            type = type,
            packageName = optStringCompat(json, "packageName", optStringCompat(json, "package_name", "")),
            userId = optLongCompat(json, "userId", optLongCompat(json, "user_id", 0L)),
            channelIds = optStringList(json, "channelIds").ifEmpty { optStringList(json, "channel_ids") },
            keywords = keywords,
            contactNames = toEssentialContactValues(json, type, EssentialContactKind.NAME, keywords),
            contactPhones = toEssentialContactValues(json, type, EssentialContactKind.PHONE, keywords),
            contactEmails = toEssentialContactValues(json, type, EssentialContactKind.EMAIL, keywords),
        )
    }

    /**
     * The has/isNull check makes an explicit JSON null fall back to defaultValue instead of being
     * turned into text.
     */
    private fun optStringCompat(json: JSONObject, key: String, defaultValue: String): String {
        return if (json.has(key) && !json.isNull(key)) json.optString(key, defaultValue) else defaultValue
    }

    /**
     * Same null rule as optStringCompat; a value that cannot be read as a number also yields
     * defaultValue through optLong.
     */
    private fun optLongCompat(json: JSONObject, key: String, defaultValue: Long): Long {
        return if (json.has(key) && !json.isNull(key)) json.optLong(key, defaultValue) else defaultValue
    }

    /**
     * Accepts either a JSON array or one comma-separated string, and drops empty entries. Example:
     * "a, ,b" gives [a, b]. Numbers, objects and missing keys give an empty list.
     */
    private fun optStringList(json: JSONObject, key: String): List<String> {
        val value = json.opt(key) ?: return emptyList()
        return when (value) {
            is JSONArray -> buildList {
                for (index in 0 until value.length()) {
                    value.optString(index).takeIf { it.isNotEmpty() }?.let { add(it) }
                }
            }
            is String -> value.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            else -> emptyList()
        }
    }

    /**
     * Each kind lists the key spellings it accepts; keys are read in this order, so earlier
     * spellings come first in the result.
     */
    private enum class EssentialContactKind(val keys: List<String>) {
        NAME(listOf("names", "name", "contactNames", "contactName", "contact_names", "contact_name")),
        PHONE(listOf("phones", "phone", "phoneNumbers", "phoneNumber", "phone_numbers", "phone_number")),
        EMAIL(listOf("emails", "email", "contactEmails", "contactEmail", "contact_emails", "contact_email")),
    }

    /**
     * Collects the keywords and keyword lists, then the trimmed single content and text values.
     * The linked set removes duplicates and keeps first-seen order: keywords "a,b" with content
     * "b" gives [a, b].
     */
    private fun toEssentialKeywords(json: JSONObject, type: String): List<String> {
        // Contact conditions must only surface contact-related fields.
        if (isEssentialContactType(type)) return emptyList()
        val values = linkedSetOf<String>()
        values += optStringList(json, "keywords")
        values += optStringList(json, "keyword")
        listOf("content", "text").forEach { key ->
            val value = optStringCompat(json, key, "").trim()
            if (value.isNotEmpty()) values += value
        }
        return values.toList()
    }

    /**
     * Returns values only when the condition type matches this kind. Each key is read both as a
     * list and as one trimmed string, so "Ann" stored under name gives [Ann] once, because the set
     * removes the second copy.
     */
    private fun toEssentialContactValues(
        json: JSONObject,
        type: String,
        kind: EssentialContactKind,
        fallbackKeywords: List<String>,
    ): List<String> {
        if (!matchesContactKind(type, kind)) return emptyList()
        val values = linkedSetOf<String>()
        kind.keys.forEach { key ->
            values += optStringList(json, key)
            optStringCompat(json, key, "").trim().takeIf { it.isNotEmpty() }?.let { values += it }
        }
        if (values.isEmpty()) {
            values += fallbackKeywords
        }
        // When no contact key held a value, the raw keywords and keyword fields are used instead.
        if (values.isEmpty()) {
            values += optStringList(json, "keywords")
            values += optStringList(json, "keyword")
        }
        return values.toList()
    }

    /**
     * Case-insensitive substring test: "CONTACT_PHONE" and "sender_name" both count as contact
     * types, so their keyword lists stay empty.
     */
    private fun isEssentialContactType(type: String): Boolean {
        val normalizedType = type.lowercase()
        return normalizedType.contains("contact") ||
            normalizedType.contains("phone") ||
            normalizedType.contains("email") ||
            normalizedType.contains("name")
    }

    /**
     * Examples: "contact" matches all three kinds, "contact_phone" matches only PHONE, and
     * "name_or_email" matches NAME and EMAIL.
     */
    private fun matchesContactKind(type: String, kind: EssentialContactKind): Boolean {
        val normalizedType = type.lowercase()
        // A generic contact type without a specific field matches every kind
        if (normalizedType.contains("contact") &&
            !normalizedType.contains("name") &&
            !normalizedType.contains("phone") &&
            !normalizedType.contains("email")
        ) {
            return true
        }
        return when (kind) {
            EssentialContactKind.NAME -> normalizedType.contains("name")
            EssentialContactKind.PHONE -> normalizedType.contains("phone")
            EssentialContactKind.EMAIL -> normalizedType.contains("email")
        }
    }

    /**
     * Counts the listener as enabled only while its service is running. From Android 8
     * getRunningServices lists only the caller's own services, which still covers this check
     * because the service class belongs to this app.
     */
    fun isNotificationListenerEnabled(context: Context): Boolean {
        val enabledListeners = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Integer.MAX_VALUE)
        if (enabledListeners.isNullOrEmpty()) {
            return false
        }
        for (element in enabledListeners) {
            if (element.service.className == NothingNotificationService::class.java.name) {
                return true
            }
        }
        return false
    }

    /**
     * Counterpart of requestUnbind; success is reported whether or not a context was present.
     */
    override fun requestRebind(callback: (Result<Unit>) -> Unit) {
        context?.let{ ctx->
            val context = ctx.applicationContext
            NotificationListenerService.requestRebind(
                ComponentName(
                    context,
                    NothingNotificationService::class.java
                )
            )
        }
        callback(Result.success(Unit))
    }

    /**
     * Disables the listener component at once, then unbinds on IO only if the state still reads
     * disabled. A re-enable that lands in between, such as setComponentSetting(true), therefore
     * skips the unbind.
     */
    override fun setComponentEnabledSetting(callback: (Result<Unit>) -> Unit) {
        context?.let { ctx ->
            val component = ComponentName(ctx, NothingNotificationService::class.java)
            // Disable the component immediately
            ctx.packageManager.setComponentEnabledSetting(
                component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            messageNative("setComponentEnabledSetting COMPONENT_ENABLED_STATE_DISABLED")

            XBluetoothManager.get().IOScope.launch(Dispatchers.IO) {
                if (ctx.packageManager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    NotificationListenerService.requestUnbind(component)
                }
            }
        }
        callback(Result.success(Unit))
    }

    /**
     * The result says whether a media helper existed, not whether the command took effect.
     */
    override fun setMusic(cmd: Long, state: Long, callback: (Result<Boolean>) -> Unit) {
        mediaImpl?.setMusic(cmd, state)
        callback(Result.success(!(mediaImpl == null)))
    }

    /**
     * Has no callback; it only starts the media session when the helper exists.
     */
    override fun getMusic() {
        initMediaSession()
    }

    override fun registerPhoneState(callback: (Result<Unit>) -> Unit) {
        phoneStateManager?.registerPhoneStateListener()
        callback(Result.success(Unit))
    }

    override fun checkDND(callback: (Result<Boolean>) -> Unit) {
        callback(Result.success(dndImpl?.checkDND() ?: false))
    }

    override fun getDND(callback: (Result<Boolean>) -> Unit) {
        callback(Result.success(dndImpl?.getDND() ?: false))
    }

    override fun setDND(open: Boolean, callback: (Result<Boolean>) -> Unit) {
        callback(Result.success(dndImpl?.setDND(open) ?: false))
    }

    /**
     * The calendar query runs on IO and the answer is sent on Main, because the reply travels over
     * the platform channel.
     */
    override fun getCalendarList(callback: (Result<List<NtCalendarInfo>>) -> Unit) {
        XBluetoothManager.get().IOScope.launch {
            val calendarList = calendarImpl?.getCalendarList() ?: emptyList()
            withContext(Dispatchers.Main){
                callback(Result.success(calendarList))
            }
        }
    }

    /**
     * An empty NtMusicInfo is returned when no media helper exists.
     */
    override fun getSteamVolumeInfo(callback: (Result<NtMusicInfo>) -> Unit) {
        XBluetoothManager.get().IOScope.launch {
            val steamVolumeInfo = mediaImpl?.getSteamVolumeInfo() ?: NtMusicInfo()
            withContext(Dispatchers.Main){
                callback(Result.success(steamVolumeInfo))
            }
        }
    }


    /**
     * The callback is answered once the last media info has been pushed.
     */
    override fun getLastMusicInfo(callback: (Result<Unit>) -> Unit) {
        mediaImpl?.updateLastMusicInfoToDevice()
        callback(Result.success(Unit))
    }

    /**
     * Replies only when the trimmed key is non-empty and the manager supports replies for that
     * key; a whitespace-only key counts as missing and gives false.
     */
    override fun replyNotificationMessage(
        message: NtNotificationInfo,
        replyMessage: String,
        callback: (Result<Boolean>) -> Unit
    ) {
        val msgKey = message.key?.trim()

        messageNative("message.key=$msgKey ")
        if (!msgKey.isNullOrEmpty() && msgKey.let { NothingNotificationManager.hasSupportRelayMessageKey(it) }) {
            callback(Result.success(NothingNotificationManager.sendSupportReplayMessage(context, message, replyMessage)))
        } else {
            callback(Result.success(false))
        }
    }

    /**
     * The SMS manager receives the callback and supplies the result.
     */
    override fun replySMSMessage(sender: String, replyMessage: String, callback:(Result<Boolean>) -> Unit) {
        nothingSMSManager?.sendSMS(sender, replyMessage, callback)
    }

    /**
     * context and flutterApi must be set before initBroadcast, because it builds the helpers only
     * when both are present.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        NtSystemRuntimeFlutterApi.apply {
            flutterApi = NtSystemRuntimeFlutterApi(flutterPluginBinding.binaryMessenger)
        }
        NtSystemRuntimeNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)

        NothingNotificationManager.registerNotifyListener(notificationListener)
        PreviewUtils.addListener(this)

        initBroadcast()

        // The three-second wait lets the helper creation queued on the main scope by initBroadcast
        // finish first; if mediaImpl is still null, the push is skipped.
        XBluetoothManager.get().IOScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                mediaImpl?.updateLastMusicInfoToDevice()
            }
        }

    }

    /**
     * Does nothing in preview mode apart from logging. Otherwise it tears down the old helpers'
     * receivers before replacing them, so repeated runs (for example from onChange when preview
     * ends) do not leave duplicate registrations. The volume and phone-state registrations at the
     * end run even when flutterApi was null and no new helpers were built.
     */
    fun initBroadcast() {
        if(!PreviewUtils.isPreviewMode()) {
            context?.let { ctx ->
                XBluetoothManager.get().mainScope.launch {
                    flutterApi?.let {
                        timeImpl?.unregisterReceiver()
                        phoneStateManager?.unRegisterPhoneStateListener()
                        nothingSMSManager?.unregisterSmsReceiver()
                        // The previous media controller is released because the new MediaImpl
                        // takes its place.
                        mediaImpl?.mediaManager?.getController()?.release()
                        dndImpl?.unregisterReceiver()
                        mediaImpl = MediaImpl(ctx, it)
                        dndImpl = DNDImpl(ctx, it)
                        calendarImpl = CalendarImpl(ctx, it)
                        phoneStateManager = PhoneStateManager(ctx, it)
                        timeImpl = TimeImpl(ctx, it)
                        timeImpl?.registerReceiver()

                        nothingSMSManager = NothingSMSManager(ctx, it)
                        nothingSMSManager?.registerSmsReceiver()
                    }
                    mediaImpl?.registerVolumeReceiver()
                    phoneStateManager?.registerPhoneStateListener()
                }
                return
            }
        } else {
            messageNative("initBroadcast isPreviewMode")
        }
    }

    fun initMediaSession() {
        mediaImpl?.initSession()
    }

    /**
     * DEFAULT means the manifest decides, so ServiceInfo.isEnabled is read, and a failed lookup
     * gives false; DISABLED and every other state give false.
     */
    fun isComponentEnabled(context: Context, component: ComponentName): Boolean {
        val pm = context.packageManager
        val state = pm.getComponentEnabledSetting(component)

        return when (state) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ->
                try {
                    pm.getServiceInfo(component, 0).isEnabled
                } catch (e: Exception) {
                    false
                }

            else -> false
        }
    }

    /**
     * Reports granted only when the service's connected flag and the component's enabled state
     * both hold. A disabled component also clears a stale connected flag.
     */
    override fun checkReadNoticePermission(callback: (Result<Boolean>) -> Unit) {
        context?.let { ctx ->
            val isNotificationOpen = NothingNotificationService.isConnected
            val isComponentEnabled = isComponentEnabled(ctx, ComponentName(ctx, NothingNotificationService::class.java))
            messageNative("checkReadNoticePermission isNotificationOpen:$isNotificationOpen componentEnabled:$isComponentEnabled")
            if(!isComponentEnabled) {
                NothingNotificationService.isConnected = false
            }
            callback(Result.success(isNotificationOpen && isComponentEnabled));
        }
    }

    /**
     * The callback is stored on the media helper for a later answer. On Android 11 and above, the
     * detail page for this listener component is opened; older versions open the general listener
     * list. The screen starts from the attached activity, so nothing opens while detached.
     */
    override fun requestReadNoticePermission(callback: (Result<Boolean>) -> Unit) {
        context?.let { ctx ->
            mediaImpl?.setPermissionCallback(callback) ?: callback(Result.success(false));
            try {
                var intent : Intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val componentName = ComponentName(
                        ctx.packageName,
                        "com.taltato.nt_ble.notify.NothingNotificationService"
                    )
                    intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS)
                    intent.putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, componentName.flattenToString())
                    messageNative("componentName:${componentName.flattenToString()}")
                } else {
                    intent = Intent(ACTION_REQUEST_NOTIFICATION_LISTENERS);
                }
                this.activityBinding?.activity?.startActivity(intent);
            } catch (e: Exception) {
                e.printStackTrace();
                messageNative("requestReadNoticePermission:$e", isError = true);
            }
        }
    }

    /**
     * 0 means Celsius; any other preferred unit maps to 1.
     */
    override fun getSystemTemp(callback: (Result<Long>) -> Unit) {
        val temperatureUnit = LocalePreferences.getTemperatureUnit()
        val temperatureUnitInt = if (temperatureUnit == LocalePreferences.TemperatureUnit.CELSIUS) 0L else 1L
        callback(Result.success(temperatureUnitInt))
    }

    override fun is24Hour(callback: (Result<Boolean>) -> Unit) {
        context?.let { ctx ->
            val is24Hour = DateFormat.is24HourFormat(ctx)
            callback(Result.success(is24Hour))
        } ?: callback(Result.success(false))
    }

    /**
     * The API level 28 check guards the ICU measurement-system lookup for the default locale;
     * below that, and for unknown systems, 0 (metric) is returned.
     */
    override fun getMeasureUnit(callback: (Result<Long>) -> Unit) {
        val measureUnit =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val labelData = LocaleData.getMeasurementSystem(ULocale.getDefault())
                when (labelData) {
                    LocaleData.MeasurementSystem.SI -> 0L       // 国际单位制（摄氏度）
                    LocaleData.MeasurementSystem.US -> 1L       // 美制单位（华氏度）
                    LocaleData.MeasurementSystem.UK -> 2L       // 英制单位（英里、加仑等）
                    else -> 0L                                 // 默认公制
                }
            } else {
                0L // Android 9 以下默认公制
            }

        callback(Result.success(measureUnit))
    }

    /**
     * Defaults are the device zone and the current time. maxCount uses the query value if given,
     * otherwise no limit when an end is set, otherwise 1. Example: a query with neither end nor
     * count returns only the next transition.
     */
    override fun getDstTransitions(
        query: NtDstQuery,
        callback: (Result<List<NtDstTransition>>) -> Unit,
    ) {
        val timeZoneId = query.timeZoneId ?: TimeZone.getDefault().id
        val startMillis = query.startTimestampMillis ?: System.currentTimeMillis()
        val endMillis = query.endTimestampMillis
        val maxCount = query.maxCount?.toInt() ?: if (endMillis != null) Int.MAX_VALUE else 1
        val transitions = getDstTransitionsByZoneRules(timeZoneId, startMillis, endMillis, maxCount)
        callback(Result.success(transitions))
    }

    /**
     * Walks ZoneRules.nextTransition, which returns the first transition after the cursor, and
     * moves the cursor one second past each hit. It stops at maxCount, at a zone with no further
     * transitions (fixed offsets return null), or past endMillis; a transition exactly at
     * endMillis is kept. ZoneId.of throws for an unknown id.
     */
    private fun getDstTransitionsByZoneRules(
        timeZoneId: String,
        startMillis: Long,
        endMillis: Long?,
        maxCount: Int,
    ): List<NtDstTransition> {
        val zoneId = ZoneId.of(timeZoneId)
        val rules = zoneId.rules
        val result = ArrayList<NtDstTransition>()
        var cursor = Instant.ofEpochMilli(startMillis)
        while (result.size < maxCount) {
            val transition = rules.nextTransition(cursor) ?: break
            val transitionMillis = transition.instant.toEpochMilli()
            if (endMillis != null && transitionMillis > endMillis) {
                break
            }
            // Offsets are in seconds, for example 3600 before and 7200 after. isDstAfter is
            // evaluated at the transition instant, where the new offset already applies.
            result.add(
                NtDstTransition(
                    transitionTimeMillis = transitionMillis,
                    offsetBeforeSeconds = transition.offsetBefore.totalSeconds.toLong(),
                    offsetAfterSeconds = transition.offsetAfter.totalSeconds.toLong(),
                    isDstAfter = rules.isDaylightSavings(transition.instant),
                ),
            )
            cursor = transition.instant.plusSeconds(1)
        }
        return result
    }

    private fun getDstTransitionsByStepSearch(
        timeZoneId: String,
        startMillis: Long,
        endMillis: Long?,
        maxCount: Int,
    ): List<NtDstTransition> {
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        val result = ArrayList<NtDstTransition>()
        var cursor = startMillis
        var previousOffset = timeZone.getOffset(cursor)
        val oneDayMillis = 24 * 60 * 60 * 1000L
        while (result.size < maxCount && (endMillis == null || cursor < endMillis)) {
            val limitMillis = if (endMillis != null) (cursor + oneDayMillis).coerceAtMost(endMillis) else cursor + oneDayMillis
            val currentOffset = timeZone.getOffset(limitMillis)
            if (currentOffset != previousOffset) {
                var left = cursor
                var right = limitMillis
                while (left + 1 < right) {
                    val middle = (left + right) / 2
                    if (timeZone.getOffset(middle) == previousOffset) {
                        left = middle
                    } else {
                        right = middle
                    }
                }
                val transitionMillis = right
                val afterOffset = timeZone.getOffset(transitionMillis)
                result.add(
                    NtDstTransition(
                        transitionTimeMillis = transitionMillis,
                        offsetBeforeSeconds = (previousOffset / 1000).toLong(),
                        offsetAfterSeconds = (afterOffset / 1000).toLong(),
                        isDstAfter = timeZone.inDaylightTime(Date(transitionMillis)),
                    ),
                )
                previousOffset = afterOffset
                cursor = transitionMillis + 1
            } else {
                cursor = limitMillis
            }
        }
        return result
    }

    /**
     * Unregisters the time receiver and the rule observer, removes this handler from the channel,
     * drops the notification, phone, SMS and preview listeners, and clears flutterApi last so
     * nothing is pushed to Dart afterwards.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // 注销广播接收者
        timeImpl?.unregisterReceiver()
        unregisterEssentialNotificationRuleObserver()
        messageNative("NtBlePlugin onDetachedFromEngine ${flutterApi} $this")

        NtSystemRuntimeNativeApi.setUp(binding.binaryMessenger, null)
        NothingNotificationManager.unRegisterNotifyListener(notificationListener)
        phoneStateManager?.unRegisterPhoneStateListener()
        nothingSMSManager?.unregisterSmsReceiver()

        PreviewUtils.removeListener(this)
        flutterApi = null

    }

    /**
     * Opening starts the media session and closing tells the media helper it is disconnected; Dart
     * is informed in both cases, and its reply is only logged.
     */
    fun notificationChange(open: Boolean) {
        if (open) {
            initMediaSession()
        } else {
            mediaImpl?.notifyDisconnected()
        }
        flutterApi?.notificationChange(open) {
            messageNative("NtBlePlugin notificationChange $open")
        }
    }

    /**
     * Reports REGISTERED for the SMS, call and notification types without registering anything
     * here.
     */
    override fun registerReceiver(type: NtReceiverType, callback: (Result<NtReceiverStatus>) -> Unit) {
        when (type) {
            NtReceiverType.SMS -> callback(Result.success(NtReceiverStatus.REGISTERED))
            NtReceiverType.CALL_PHONE -> callback(Result.success(NtReceiverStatus.REGISTERED))
            NtReceiverType.NOTIFICATION -> callback(Result.success(NtReceiverStatus.REGISTERED))
            else -> return
        }
    }

    override fun unregisterReceiver(type: NtReceiverType, callback: (Result<NtReceiverStatus>) -> Unit) {

    }

    override fun getReceiverStatus(type: NtReceiverType, callback: (Result<NtReceiverStatus>) -> Unit) {

    }
    /**
     * Removes the lifecycle callbacks added on attach and releases the media helper;
     * configuration-change detaches also run through here, and the reattach registers the
     * callbacks again.
     */
    override fun onDetachedFromActivity() {
        // 解绑Activity
        activityBinding?.activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleListener)
        activityBinding = null
        messageNative("onDetachedFromActivity")
        mediaImpl?.release()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // 配置变更时解绑
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // 重新绑定
        onAttachedToActivity(binding)
    }

    /**
     * Unregistering first means repeated calls leave a single SMS receiver.
     */
    override fun registerSmsReceived() {
        messageNative("[NothingSMSManager] [Native] registerSmsReceived")
        nothingSMSManager?.unregisterSmsReceiver()
        nothingSMSManager?.registerSmsReceiver()
    }

    /**
     * Entering preview does nothing here; leaving preview runs initBroadcast, which rebuilds the
     * helpers that preview mode had skipped.
     */
    override fun onChange(preview: Boolean) {
        if(preview) {
            return
        }
        initBroadcast()
    }

}
