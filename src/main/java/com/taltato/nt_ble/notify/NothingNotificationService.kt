/*
 * Listens to posted notifications and sends on to NothingNotificationManager.updateReceiveNotify
 * only those that pass a chain of filters. For each one it first works out the real sending
 * package, title, content, channel, user id and matching essential-notification rules.
 * onNotificationPosted runs the filters in a fixed else-if order, so the first match ends
 * processing. Several filters both read and write per-instance history: recent fingerprints per
 * package, the last when per id, when values per group for googleEmail, and recent calendar
 * records. Connection state goes to the companion isConnected flag and to the Flutter plugin found
 * in the cached engine, and a disconnect asks the system to rebind.
 */
package com.taltato.nt_ble.notify

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.media.browser.XMediaData
import com.taltato.nt_system_runtime.NtSystemRuntimePlugin
import com.taltato.nt_system_runtime.notify.NothingNotificationManager
import com.taltato.nt_system_runtime.utils.SensitiveFilter
import com.taltato.systemui.statusbar.notification.NTEssentialNotification
import com.taltato.systemui.statusbar.notification.NTEssentialNotificationRuleUtils
import io.flutter.embedding.engine.FlutterEngineCache
import java.nio.charset.Charset
import unnamed.NtMatchedEssentialNotificationRuleInfo
import unnamed.NtNotificationInfo

class NothingNotificationService : NotificationListenerService() {

    /**
     * Per sending package, the fingerprints of the last 10 forwarded notifications, oldest first;
     * isSameNotification reads it, onNotificationPosted appends to it, and onDestroy clears it.
     */
    private var lastNotificationLogs = HashMap<String, MutableList<NotificationFingerprint>>()

    // 记录白名单应用各 id 最近一次的 when
    private val lastIdMaps = HashMap<String, LinkedHashMap<Int, Long>>()

    /**
     * Calendar records already forwarded from the two calendar packages, oldest first, used to
     * drop a repeat with the same title and content.
     */
    private var calendarSbn = ArrayList<StatusBarNotification>()

    // 记录 gmail 各分组已处理过的 when
    private var gmailGroupMaps = HashMap<String, ArrayList<Long>>()

    // 已连接标志
    companion object {
        // @Volatile makes a write from the listener callbacks visible at once to readers on other
        // threads.
        @Volatile
        var isConnected: Boolean = false
        val googlePackageName = "com.google.android.calendar"
        val samsungPackageName = "com.samsung.android.calendar"
        val mmsServicePackageName = "com.android.mms.service"
        val googleEmail = "com.google.android.gm";
        val mmsPackageName: String = "com.android.mms"
        val weworkPackageName = "com.tencent.wework"
        // Notification id from the smartcenter packages that isNothingAppIgoneNotification drops,
        // together with the literal 20000.
        val exerciseNoticeIdentity = 30000
        // Maps a push-service package to the channel-id prefix that getNotificationPackageName
        // strips to recover the sending app; the two empty prefixes are never read, because those
        // packages get their own branch there.
        private val vendorPackages = mapOf(
            "com.meizu.cloud" to "mzpush_oripacname_", // 魅族
            "com.xiaomi.xmsf" to "mipush_",            // 小米
            "com.huawei.android.pushagent" to "hwpush_", // 华为
            "com.coloros.mcs" to "oppopush_",          // OPPO
            "com.vivo.pushservice" to "",              // vivo
            "com.hihonor.push" to "hpush_",            // 荣耀
            "com.samsung.android.pushservice" to ""    // 三星
        )

        // 某些设备发 ongoing=true,在白名单vip的app做特判
        private val ongoingWhiteList = setOf(
            "com.tencent.wework",          //企业微信
            "com.alibaba.android.rimet",   //钉钉
            "com.ss.android.lark",         //飞书
        )

        // 是GroupSummary所在的白名单vip的app做特判
        private val groupWhitelist = setOf(
            "com.google.android.gm",       // gmail
            "com.tencent.mm"              //微信
        )

        // 同 id 消息去重白名单
        private val sameIdWhiteList = setOf(
            "org.telegram.messenger",
        )
        val smsAppsList = setOf(
            "com.google.android.apps.messaging", // 谷歌短信
            "com.android.mms",
            "com.huawei.mms",                // 华为
            "com.miui.sms",                  // 小米 (MIUI)
            "com.coloros.mms",               // OPPO (ColorOS)
            "com.vivo.message",              // Vivo
            "com.meizu.mms",                 // 魅族
            "com.oneplus.mms",               // 一加
            "com.lenovo.ideafriend",         // 联想
            "com.motorola.android.apps.mms", // 摩托罗拉
            "messenger.sms",
            "com.android.mms.service",       // 安卓系统标准服务
            "com.hihonor.mms",               // 荣耀
            "com.samsung.android.messaging", // 三星
            "com.transsion.smartmessage",    // 传音
            "jp.softbank.mb.plusmessage",    // 软银
            "meet.chat.messages",
            "com.android.messaging"          // 安卓原生短信应用
        )
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d { "[NothingNotificationService] onCreate " };
    }

    /**
     * START_REDELIVER_INTENT asks the system to recreate the service after it is killed and
     * deliver the last intent again; only the intent's action is logged.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i { "[NothingNotificationService] onStartCommand " + intent?.action };
        return START_REDELIVER_INTENT
    }


    override fun onDestroy() {
        super.onDestroy()
        Logger.d { "[NothingNotificationService] onDestroy" };
        // Only the fingerprint log is cleared; lastIdMaps, calendarSbn and gmailGroupMaps are left
        // as they are.
        lastNotificationLogs.clear()
    }

    /**
     * Reads the channel id through NotificationCompat and turns a null notification into a null
     * id, so callers need no check of their own.
     */
    private fun channelIdCompat(n: Notification?): String? {
        if (n == null) return null
        return NotificationCompat.getChannelId(n)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        Logger.i { "NothingNotificationService onNotificationPosted sbn:${sbn}" };
        super.onNotificationPosted(sbn)

        // A null record or notification ends processing before any cache is touched.
        if (sbn == null || sbn.notification == null) {
            return
        }
        val category = sbn.notification.category
        val notificationPackageName = getNotificationPackageName(sbn)
        val whens = sbn.notification?.`when`
        val sbnKey = sbn.key
        val sbnGroupKey = sbn.groupKey
        val sbnId = sbn.id
        val tag = sbn.tag
        val postTime = getPostTime(sbn)
        val extras = sbn.notification.extras
        var title = getTitle(extras)
        val content = getContent(extras)
        val channelId = channelIdCompat(sbn.notification)
        val notificationUserId = getNotificationUserId(sbn)
        // Rule matching runs before any filter, so its cost is paid even for notifications that
        // are dropped below.
        val matchedEssentialRules = getMatchedEssentialRules(sbn, notificationUserId)
        // This media callback fires before the empty-content and duplicate checks, so that package
        // reaches mediaImpl even when nothing is forwarded.
        if (XMediaData.LUNA_MUSCI == notificationPackageName) {
            getNtBlePlugin()?.mediaImpl?.onNotificationPosted(title, content)
        }

        Logger.d { "[NothingUseNotify] [Native] [UseNotifyBegin] onNotificationPosted packageName=${notificationPackageName} whens=${whens} postTime=${postTime} title=${title} content=${SensitiveFilter.maskAll(content)} key=${sbnKey} groupKey=${sbnGroupKey} id=${sbnId} matchedRules = $matchedEssentialRules channelId=$channelId userId=$notificationUserId tag=$tag notification=${sbn.notification} &&&&&&&&&&sbn:${sbn} &&&&&&" };

        // 都是空的，不处理
        if (title.isNullOrEmpty() && content.isNullOrEmpty()) {
            Logger.w { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore title=${title} content=${SensitiveFilter.maskAll(content)}}" }
            return
        }

        // The first filter that matches only logs, and the rest never run. Order matters because
        // isSameIdWhensNotification and isGmailGroupFilter record a notification in their caches
        // whenever they let it through. They record nothing when an earlier filter has already
        // matched, and they keep what they recorded even if a later filter drops the notification.
        if (isSameNotification(sbn)) {
            Logger.w { "[NothingUseNotify] [Native] [UseNotifyIgnore] isSameNotification}" }
        } else if (isSameIdWhensNotification(sbn)) {
            Logger.w { "[NothingUseNotify] [Native] [UseNotifyIgnore] isSameIdWhensNotification}" }
        } else if (isGmailGroupFilter(sbn)) {
            Logger.w { "[NothingUseNotify] [Native] [UseNotifyIgnore] isGmailGroupFilter}" }
        }
        else if (channelId != null && isWhatAppNotification(notificationPackageName, channelId)) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore whatApp silent_notifications" }
        } else if (isNothingAppIgoneNotification(notificationPackageName, sbn.id)) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] nothing app sport  $notificationPackageName,${sbn.id}" }
        }
        else if (isOfficeNotification(notificationPackageName, sbnKey)) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore office $notificationPackageName" }
        } else if (isCmfWatchNotification(notificationPackageName, sbnKey)) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore NothingX $notificationPackageName" }
        }
        //来电
        else if (isSystemNotification(category, tag, notificationPackageName)) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore call $notificationPackageName" }
        }
        // 【抛弃该消息】这是关键标志位判定设备的前台服务状态
        // 【特判】白名单应用（如企业微信、钉钉）的 msg 类通知不算常驻通知
        else if (isNotificationOnGoing(sbn.notification, notificationPackageName) || isExtraProgress(
                sbn.notification
            )
        ) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] isExtraProgress ignore $notificationPackageName" }
        }
        // 阻止某些聚合应用产生重复推送
        else if (isAggregateNotification(sbn.notification) && !groupWhitelist.contains(
                notificationPackageName
            )
        ) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore GroupSummary by $notificationPackageName" }
        } else if (isInstagramNotification(notificationPackageName, sbn)) {
            Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore instagram  $notificationPackageName" }
        } else {
            //Logic specifically written for Google Calendar and Samsung Calendar
            if (googlePackageName == notificationPackageName || samsungPackageName == notificationPackageName) {
                // A calendar record whose title and content equal those of a stored one ends
                // processing with an early return; two null values count as equal. Otherwise it is
                // stored, so it is recorded even if isUserReply then drops it.
                if (calendarSbn.isNotEmpty()) {
                    val sameCalendarSbn = calendarSbn.firstOrNull { exist ->
                        val existTitle = getTitle(exist.notification.extras)
                        val currentTitle = title

                        existTitle == currentTitle &&
                                getContent(exist.notification.extras) == content
                    }
                    if (sameCalendarSbn != null) {
                        Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore calendarSbn" }
                        return
                    }
                    // Trimming happens before the add and only once more than 10 are held, so the
                    // list peaks at 11 entries.
                    if (calendarSbn.size > 10) {
                        calendarSbn.removeAt(0)
                    }
                    calendarSbn.add(sbn)
                } else {
                    calendarSbn.add(sbn)
                }
            }
            // Reached only after every filter above has passed; a notification whose message
            // history looks like the user's own reply is logged and dropped.
            if (isUserReply(sbn)) {
                Logger.i { "[NothingUseNotify] [Native] [UseNotifyIgnore] ignore user reply" }
            } else {
                // 这是关键标志位判定设备是否支持回复
                val hasRemoteInput = sbn.notification?.actions?.any {
                    // Reply support means at least one action has a non-empty RemoteInput array;
                    // null actions, or a null actions array, give false.
                    it != null && it.remoteInputs != null && it.remoteInputs.isNotEmpty()
                } ?: false

                // Titles are capped at 59 UTF-8 bytes, including the trailing "...". A null title
                // becomes an empty string here, so title is non-null from this point on.
                val changleTitle = truncateToByteLimitWithEllipsis(title, 59)
                if (changleTitle != title) {
                    title = changleTitle;
                }

                // 存储最新的通知
                if (lastNotificationLogs[notificationPackageName] == null) {
                    lastNotificationLogs[notificationPackageName] = ArrayList()
                }
                // The fingerprint stores the truncated title and the post time in seconds. Once a
                // package's list holds more than 10 entries the oldest is removed, so
                // isSameNotification compares against at most the last 10.
                lastNotificationLogs[notificationPackageName]?.add(
                    NotificationFingerprint(
                        key = sbnKey,
                        postTime = postTime,
                        whenTime = whens ?: 0,
                        title = title,
                        content = content
                    )
                )

                if ((lastNotificationLogs[notificationPackageName]?.size ?: 0) > 10) {
                    lastNotificationLogs[notificationPackageName]?.removeAt(0)
                }

                // 记录白名单应用的 id 与 when
                if (sameIdWhiteList.contains(notificationPackageName)) {
                    // 初始化 id 缓存表
                    val idMap = lastIdMaps.getOrPut(notificationPackageName) {
                        LinkedHashMap()
                    }
                    // Keeps the last when per id for the same-id packages;
                    // isSameIdWhensNotification compares the next post with that id against it.
                    idMap[sbn.id] = sbn.notification.`when`
                }

                Logger.d { "[NothingUseNotify] [Native] [UseNotifyPass] isSupportReply=" + hasRemoteInput + " changleTitle=" + changleTitle + " uniqueKey=" + notificationPackageName + "$postTime" + title }
                // The unique key is package name + post time in seconds + truncated title,
                // trimmed: package "a.b", post time 12345678 ms and title "Hi" give "a.b12345Hi".
                // The last argument is the wall-clock time of forwarding in milliseconds.
                NothingNotificationManager.updateReceiveNotify(
                    NtNotificationInfo(
                        sbnId.toLong(),
                        notificationPackageName,
                        postTime,
                        title,
                        content,
                        hasRemoteInput,
                        ((notificationPackageName) + postTime + title).trim(),
                        channelId ?: "",
                        notificationUserId.toLong(),
                        matchedEssentialRules
                    ), sbn, System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Loads all essential-notification rules and wraps the record with the current ranking and
     * glyph-matrix support. It keeps, in rule-list order, at most the first 10 enabled rules that
     * match for this user, as id and name pairs. An empty rule list skips building the wrapper,
     * and any Throwable yields an empty list, so a rule failure only loses the matched rules.
     */
    private fun getMatchedEssentialRules(sbn: StatusBarNotification, userId: Int): List<NtMatchedEssentialNotificationRuleInfo> =
        try {
            val rules = NTEssentialNotificationRuleUtils.getAllRules(applicationContext)
            if (rules.isEmpty()) {
                emptyList()
            } else {
                val essentialNotification = NTEssentialNotification(
                    sbn,
                    currentRanking,
                    applicationContext,
                    isSupportGlyphMatrix()
                )
                rules.filter { rule -> rule.isEnable && rule.isMatch(essentialNotification, userId) }
                    .take(10)
                    .map { rule ->
                        NtMatchedEssentialNotificationRuleInfo(
                            ruleId = rule.id.toLong(),
                            ruleName = rule.name
                        )
                    }
            }
        } catch (throwable: Throwable) {
            Logger.error {
                "[EssentialNotification] match rule failed:$throwable"
            }
            emptyList()
        }

    /**
     * True when the package manager reports any one of the three feature names; a lookup that
     * throws counts as false for that name.
     */
    private fun isSupportGlyphMatrix(): Boolean {
        val packageManager = applicationContext.packageManager
        return listOf(
            "com.taltato.feature.glyph_matrix",
            "com.taltato.hardware.glyph_matrix",
            "nothing.hardware.glyph_matrix"
        ).any { feature -> runCatching { packageManager.hasSystemFeature(feature) }.getOrDefault(false) }
    }

    /**
     * Reads the numeric user id from the record's UserHandle by reflection; a null handle, a
     * failed lookup or a non-Int result all give 0.
     */
    private fun getNotificationUserId(sbn: StatusBarNotification): Int {
        return try {
            val userHandle = sbn.user ?: return 0
            val getIdentifier = userHandle.javaClass.getDeclaredMethod("getIdentifier")
            getIdentifier.invoke(userHandle) as? Int ?: 0
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * A null input yields "" rather than null. Each code point is measured as a whole, so a
     * surrogate pair is counted by its real size and is never split at the cut point.
     */
    private fun truncateToByteLimitWithEllipsis(text: String?, byteLimit: Int): String {
        if (text == null) return ""

        val charset = Charset.forName("UTF-8")
        val ellipsisBytes = "...".toByteArray(charset)
        val ellipsisByteCount = ellipsisBytes.size

        // Worked example with the limit of 59: the ellipsis takes 3 bytes, so characters are kept
        // while their total plus 3 stays within 59. A 30-character title of 3-byte characters
        // keeps 18 (54 bytes, since a 19th would need 60) and gets "..." for 57 bytes; "Hello"
        // keeps all 5 characters and gets no ellipsis.
        var charCountToKeep = 0
        var currentBytes = 0

        // 直接遍历字符，累加字节数
        var i = 0
        while (i < text.length) {
            val charCount = Character.charCount(text.codePointAt(i))
            val charStr = text.substring(i, i + charCount) // 单个字符转 String
            val charBytes = charStr.toByteArray(charset).size

            // 加上这个字符后，检查总长度（当前累积 + 这个字符）是否加上省略号会超限
            if (currentBytes + charBytes + ellipsisByteCount > byteLimit) {
                break
            }

            currentBytes += charBytes
            charCountToKeep += charCount
            i += charCount
        }

        // 截取字符串
        val truncatedText = text.substring(0, charCountToKeep)

        // 最后判断是否需要加上 "..."
        // 逻辑：如果字节没超，且 string 的字符数小于原串，说明确实被截取了，需要加 ...
        return if (currentBytes + ellipsisByteCount <= byteLimit && charCountToKeep < text.length) {
            "$truncatedText..."
        } else {
            truncatedText
        }
    }

    /**
     * A group summary is detected from the flag bit alone, whatever the package;
     * onNotificationPosted drops it only for packages outside groupWhitelist.
     */
    private fun isAggregateNotification(notification: Notification): Boolean {
        val FLAG_GROUP_SUMMARY = 0x00000200
        // 检查 flags 是否包含 FLAG_GROUP_SUMMARY 标志
        return (notification.flags and FLAG_GROUP_SUMMARY) != 0
    }

    /**
     * Packages in ongoingWhiteList with category "msg" always give false. Otherwise a notification
     * counts as ongoing when it has FLAG_ONGOING_EVENT or FLAG_NO_CLEAR and lacks
     * FLAG_AUTO_CANCEL. For example, ONGOING_EVENT plus AUTO_CANCEL gives false, and NO_CLEAR
     * alone gives true.
     */
    private fun isNotificationOnGoing(notification: Notification, packageName:String): Boolean {
        if (ongoingWhiteList.contains(packageName) && notification.category == "msg") return false
        val isOngoing = (notification.flags and Notification.FLAG_ONGOING_EVENT) != 0
        val hasNoClear = (notification.flags and Notification.FLAG_NO_CLEAR) != 0
        val isAutoCancel = (notification.flags and Notification.FLAG_AUTO_CANCEL) != 0
        val result = (isOngoing || hasNoClear) && !isAutoCancel
        Logger.d { "isNotificationOnGoing: pkg=$packageName ongoing=$isOngoing noClear=$hasNoClear autoCancel=$isAutoCancel result=$result" }
        return result
    }

    /**
     * Bundle.getInt returns 0 when EXTRA_PROGRESS_MAX is absent, so only a positive maximum, which
     * means a progress bar, marks the notification to be dropped.
     */
    private fun isExtraProgress(notification: Notification): Boolean {
        try {
            val progressMax = notification.extras.getInt(
                Notification.EXTRA_PROGRESS_MAX
            )
            Logger.i { "NothingNotificationService isExtraProgress progressMax=$progressMax" }
            return progressMax > 0
        } catch (e: Exception) {
            Logger.i { "NothingNotificationService isExtraProgress false" }
            return false
        }
    }

    /**
     * Walks the MessagingStyle message bundles in order and returns true at the first one whose
     * sender is a self label ("you" or "me" in any case, or the two Chinese pronouns) or whose
     * text appears in the remote-input history. Without EXTRA_MESSAGES the answer is false, even
     * when a history exists.
     */
    private fun isUserReply(sbn: StatusBarNotification): Boolean {
        val extras = sbn.notification.extras

        // 1. 获取对话格式的消息数组
        val messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES)

        // 2. 获取已提交的 Remote Input 历史
        val remoteInputHistory = extras.getStringArray(Notification.EXTRA_REMOTE_INPUT_HISTORY)

        // 通过解析 MESSAGES 数组判断
        messages?.forEach { message ->
            val bundle = message as Bundle
            val sender = bundle.getCharSequence("sender")?.toString()
            val text = bundle.getCharSequence("text")?.toString()

            // 发送者是用户本人时，视为用户自己的回复
            if (sender?.lowercase() == "you" || sender == "我" || sender == "你" || sender?.lowercase() == "me") {
                Logger.d { "NothingNotificationService Notify ignore outgoing message：${text}" }
                return true
            }

            // 或者比对 remoteInputHistory 中的历史记录
            if (remoteInputHistory != null && remoteInputHistory.contains(text)) {
                Logger.d { "NothingNotificationService Notify ignore outgoing message：${text}" }
                return true
            }
        }
        return false
    }

    // 添加辅助方法判断 Instagram 通知
    private fun isInstagramNotification(packageName: String, sbn: StatusBarNotification): Boolean {
        // Only ongoing notifications from this package are dropped; its ordinary ones pass.
        if (!packageName.equals("com.instagram.android", ignoreCase = true)) {
            return false
        }

        return (sbn.notification.flags and Notification.FLAG_ONGOING_EVENT) != 0
    }

    // 判断 Truecaller 新消息通知
    private fun isMessageNotification(packageName: String, tag: String, groupKey: String): Boolean {
        if (!packageName.equals("com.truecaller", ignoreCase = true)) {
            return false
        }

        // tag 为 "3" 或 groupKey 含 NEW_MESSAGES 时视为新消息
        return tag == "3" || groupKey.uppercase().contains("NEW_MESSAGES")
    }

    /**
     * Drops only ids exerciseNoticeIdentity and 20000 from the two smartcenter packages, whose
     * names are matched case-insensitively; other ids pass.
     */
    private fun isNothingAppIgoneNotification(packageName: String, id: Int): Boolean {
        if (!packageName.equals("com.taltato.smartcenter", ignoreCase = true) && !packageName.equals(
                "com.taltato.smartcenter_cn",
                ignoreCase = true
            )
        ) {
            return false
        }

        // 忽略这两个 id 的通知
        return id == exerciseNoticeIdentity || id == 20000
    }

    /**
     * Matches by substring, so any key of that package that contains the literal segment anywhere
     * is dropped.
     */
    private fun isOfficeNotification(packageName: String, key: String): Boolean {
        return packageName.equals(
            "com.microsoft.office.outlook",
            ignoreCase = true
        ) && key.contains(
            "com.microsoft.office.outlook|1|"
        )
    }

    /**
     * Applies only to this app's own notifications and matches by substring, so a key containing
     * 21001 also matches "1001".
     */
    private fun isCmfWatchNotification(packageName: String, key: String): Boolean {
        if (packageName.equals(applicationContext.packageName, ignoreCase = true)) {
            return key.contains("1001") || key.contains("1002") || key.contains(
                "1003"
            )
        }
        return false
    }

    // Whatsapp 的安静消息，直接忽略过滤
    private fun isWhatAppNotification(packageName: String, channelId: String): Boolean {
        // Both package variants are covered, and any channel id that begins with the literal
        // prefix matches, including longer ids that extend it.
        return (packageName == "com.whatsapp" || packageName == "com.whatsapp.w4b") && channelId.startsWith(
            "silent_notifications"
        )
    }

    private fun isSystemNotification(
        category: String?,
        tag: String?,
        notificationPackageName: String
    ): Boolean {
        // A notification counts as a call when its category is CATEGORY_CALL or its tag is "call"
        // in any case; a null tag does not match.
        return category == Notification.CATEGORY_CALL || tag.equals(
            "call",
            ignoreCase = true
        )
    }

    private fun getOverrideGroupKey(sbn: StatusBarNotification): String? {
        return sbn.overrideGroupKey
    }

    /**
     * Removal is only logged; none of the caches filled in onNotificationPosted are updated, so a
     * removed notification's history can still mark a later one as a repeat.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        if (sbn != null) {
            val notificationPackageName = getNotificationPackageName(sbn)
            val extras = sbn.notification.extras
            val postTime  = getPostTime(sbn)
            val title  = getTitle(extras)
            val content  = getContent(extras)
            // Built like the key sent in onNotificationPosted, but from the untruncated title and
            // without trim, so it can differ for titles longer than the byte cap.
            val uniqueKey = notificationPackageName + postTime + title

            Logger.i { "[NothingUseNotify] [Native] [UseNotifyRemoved] onNotificationRemoved uniqueKey=${uniqueKey} " +
                    "packageName=${notificationPackageName} postTime=${postTime} title=${title} content=${SensitiveFilter.maskAll(content)}" }
        }
    }

    /**
     * Returns the title with newlines removed; it returns null when the title is missing, blank
     * after that, or the Bundle read throws IllegalArgumentException.
     */
    private fun getTitle(extras: Bundle): String? {
        try {
            val title = extras.getCharSequence("android.title")
            if (title != null) {
                val filteredTitle = title.toString().replace("\n", "")
                if (!filteredTitle.isBlank()) {
                    return filteredTitle
                }
            }
            return null
        }catch (e: IllegalArgumentException){
            Logger.i { "[NothingUseNotify] [Native] [getTitle] $e" }
            return null;
        }

    }

    /**
     * Prefers android.text and falls back to android.subText with newlines removed; each is used
     * only if not blank, otherwise the result is null.
     */
    private fun getContent(extras: Bundle): String? {
        try {
            val text = extras.getCharSequence("android.text")
            if (text != null) {
                val filteredText = text.toString().replace("\\p{C}", "")
                if (!filteredText.isBlank()) {
                    return filteredText
                }
            }
            val subText = extras.getCharSequence("android.subText")
            if (subText != null) {
                val filteredSubText = subText.toString().replace("\n", "")
                if (!filteredSubText.isBlank()) {
                    return filteredSubText
                }
            }
            return null
        }catch (e: IllegalArgumentException){
            Logger.i { "[NothingUseNotify] [Native] [getContent] $e" }
            return null
        }

    }

    /**
     * Converts the record's post time from milliseconds to whole seconds, so 12345678 ms becomes
     * 12345; the fingerprints and unique keys built here use this value.
     */
    private fun getPostTime(sbn: StatusBarNotification): Long {
        return sbn.postTime / 1000L
    }

    // gmail 同一分组中 when 相同的通知视为重复
    private fun isGmailGroupFilter(sbn: StatusBarNotification): Boolean {
        // For each group key of googleEmail, keeps the when values already seen. The first post in
        // a group is stored and passes, and a later post that repeats a stored when is dropped. A
        // new when is appended, after the oldest is removed once 100 are held.
        val packageName = getNotificationPackageName(sbn)
        if (packageName == googleEmail && sbn.groupKey != null) {
            if (gmailGroupMaps[sbn.groupKey] == null) {
                gmailGroupMaps[sbn.groupKey] = ArrayList()
                gmailGroupMaps[sbn.groupKey]?.add(sbn.notification.`when`)
                return false
            }
            if (gmailGroupMaps[sbn.groupKey]?.contains(sbn.notification.`when`) == true) {
                return true
            }
            if ((gmailGroupMaps[sbn.groupKey]?.size ?: 0) >= 100) {
                gmailGroupMaps[sbn.groupKey]?.removeAt(0)
            }
            gmailGroupMaps[sbn.groupKey]?.add(sbn.notification.`when`)
        }
        return false
    }

    // 检测是否是短信通知（通过包名列表）
    private fun isSmsNotification(packageName: String): Boolean {
        return smsAppsList.contains(packageName)
    }

    /**
     * Scans the package's fingerprints in order. An entry is a candidate when its key equals the
     * record's key and either the post time matches, the when matches, or the record is ongoing.
     * The first candidate whose title and content also match decides the result, which is true
     * only when the when matches or the record is ongoing. A candidate that matches only on post
     * time therefore returns false at once, and exceptions during the scan are printed and count
     * as not a duplicate.
     */
    private fun isSameNotification(sbn: StatusBarNotification): Boolean {
        val packageName = getNotificationPackageName(sbn)
        val set = lastNotificationLogs[packageName] ?: return false

        try {
            set.forEach {
                if (it.key == sbn.key && (it.postTime == sbn.postTime || it.whenTime == sbn.notification.`when` || (sbn.notification.flags and Notification.FLAG_ONGOING_EVENT) != 0)) {
                    if (getTitle(sbn.notification.extras) == it.title && (getContent(sbn.notification.extras) == it.content)) {
                        return (it.whenTime == sbn.notification.`when`) || ((sbn.notification.flags and Notification.FLAG_ONGOING_EVENT) != 0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // 针对白名单应用（如 Telegram）
    // 拦截同 id 且 when 未变化的通知
    // 检查同id通知

    private fun isSameIdWhensNotification(sbn: StatusBarNotification): Boolean {
        // Only for sameIdWhiteList packages: a post is dropped when the same when is already
        // stored for its id. Otherwise the new when is stored, and once more than 10 ids are held
        // the id inserted earliest is evicted. Updating an existing id keeps its position, because
        // LinkedHashMap keeps insertion order.
        val packageName = getNotificationPackageName(sbn)
        if (!sameIdWhiteList.contains(packageName)) return false

        val idMap = lastIdMaps.getOrPut(packageName) {
            LinkedHashMap<Int, Long>()
        }

        val lastWhen = idMap[sbn.id]
        val currentWhen = sbn.notification.`when`

        return if (lastWhen == null || lastWhen != currentWhen) {
            // 缓存更新
            idMap[sbn.id] = currentWhen

            // 控制大小（容量限制 + FIFO）
            if (idMap.size > 10) {
                idMap.remove(idMap.keys.first())
            }
            false // when 发生变化，允许通知
        } else {
            true // 与之前的 when 相同，拦截通知
        }
    }

    // 在 onListenerConnected 中更新状态
    override fun onListenerConnected() {
        super.onListenerConnected()
        // Set before the Flutter side is told, so code reacting to notificationChange(true)
        // already reads true.
        isConnected = true
        Logger.d { "NothingNotificationService Listener Connected" }
        // 通知 Flutter 端状态变化
        getNtBlePlugin()?.notificationChange(true)
    }

    private fun getNtBlePlugin() : NtSystemRuntimePlugin? {
        // Finds the engine cached under "main" and the NtSystemRuntimePlugin registered in it; it
        // returns null when either is absent, and callers then skip their call.
        val flutterEngine = FlutterEngineCache.getInstance().get("main")
        val plugin = flutterEngine?.plugins?.let { plugins ->
            flutterEngine.let { plugins.get(NtSystemRuntimePlugin::class.java) }
        }
        return plugin as? NtSystemRuntimePlugin
    }

    // 在 onListenerDisconnected 中更新状态
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        isConnected = false
        // 通知 Flutter 端状态变化
        getNtBlePlugin()?.notificationChange(false)
        Logger.d { "NothingNotificationService Listener Disconnected" }
        try {
            // Asks the system to bind this listener again after the disconnect; a failure is
            // printed and otherwise ignored.
            requestRebind(ComponentName(applicationContext, NothingNotificationService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 提取包名获取逻辑
    private fun getNotificationPackageName(sbn: StatusBarNotification): String {
        // A null package yields an empty string. The mms service package is reported as
        // mmsPackageName, and notifications relayed by a push service in vendorPackages are
        // credited to the app that sent them.
        val packageName = sbn.packageName ?: return ""
        val notification = sbn.notification
        val channelId = channelIdCompat(notification) ?: ""

        if (packageName == mmsServicePackageName) {
            return mmsPackageName
        }

        // 处理厂商推送服务
        if (vendorPackages.containsKey(packageName)) {
            return when (packageName) {
                "com.vivo.pushservice" -> {
                    // This push service names the sender in its extras, checked as originatingPkg
                    // and then sourcePkg, with its own package as the fallback.
                    notification?.extras?.getString("originatingPkg")
                        ?: notification?.extras?.getString("sourcePkg")
                        ?: packageName
                }

                "com.samsung.android.pushservice" -> {
                    // Takes the second '|'-separated field of the record key, or the package
                    // itself when the key has no such field.
                    sbn.key.split("|").getOrNull(1) ?: packageName
                }

                else -> {
                    // Strips the service's channel prefix: with prefix mipush_, channel
                    // mipush_com.example.app maps to com.example.app, and a channel without the
                    // prefix keeps the service's own package name.
                    val prefix = vendorPackages[packageName] ?: ""
                    if (channelId.startsWith(prefix)) {
                        channelId.removePrefix(prefix)
                    } else {
                        packageName
                    }
                }
            }
        }

        return packageName
    }

    /**
     * Snapshot of a forwarded notification kept in lastNotificationLogs: the record key, post time
     * in seconds, when (0 if it was null), and the truncated title and content.
     */
    data class NotificationFingerprint(
        val key: String,
        val postTime: Long,
        val whenTime: Long,
        val title: String?,
        val content: String?,
    )
}
