/*
 * Sets up Firebase messaging, in-app review and analytics for the app from one singleton object.
 * init runs initPush once in the background. initPush initializes FirebaseApp and calls
 * firebaseInit, which merges topic mappings, fetches the token and subscribes to every topic, then
 * posts initGoogleScore onto the main dispatcher. The object's topics, deviceModelToTopicMap,
 * scoreManager and reviewInfo are state shared across calls. Separate helpers check the Android 13
 * notification permission, post a local notification and set analytics user properties.
 */
package com.google.firebase.messaging

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.logd
import com.taltato.base.util.logi
import com.taltato.base.util.logw
import com.taltato.base.view.BaseApplication
import com.taltato.ear.R
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FirebaseMessageUtil {
    private var reviewInfo: ReviewInfo? = null
    private var scoreManager: ReviewManager? = null
    /**
     * Topic names to subscribe to; as a set, a topic mapped from several models is subscribed to
     * once per getToken call.
     */
    val topics = HashSet<String>()
    @Volatile private var initialized = false
    private val mutex = Mutex()
    fun initTopics(pushTopics: HashMap<String, String>) {
        // putAll overwrites models already present. For example, {"A":"t1","B":"t1"} adds only
        // "t1" to topics.
        deviceModelToTopicMap.putAll(pushTopics)
        topics.addAll(pushTopics.values)
    }

    fun getToken() {
        // Runs asynchronously. The token is only logged, never stored, and a failure is only
        // logged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                logw("FireBase Fetching FCM registration token failed ${task.exception}")
                return@addOnCompleteListener
            }
            val token = task.result
            logd("FireBase Fetching FCM token $token")
        }
        // Added on every call, so there is at least one subscription even when no topic mappings
        // were given.
        topics.add("phone_type")
        for (topic in topics) {
            logi("Fetching subscribeToTopic($topic):${PhoneUtil.brandName}")
            // Each subscription completes asynchronously, and its result is only logged.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task: Task<Void>
                -> logi("Fetching subscribeToTopic($topic): ${task.isSuccessful}")
            }
        }
        val idTask = FirebaseInstallations.getInstance().id
        idTask.addOnSuccessListener { installationId: String -> logd("Firebase_install_id:$installationId") }
    }

    fun initGoogleScore(context: Context) {
        // The manager is created once. If the review request fails, reviewInfo stays null and
        // later calls do not request it again.
        if (scoreManager == null) {
            logd("FirebaseMessageUtil google_score init manager")
            scoreManager = ReviewManagerFactory.create(context)
            val request = scoreManager?.requestReviewFlow()
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                } else {
                    logd("FirebaseMessageUtil google_score get ReviewInfo fail :${task.exception?.message}")
                }
            }
        }
    }

    fun setCustomProperty(isBound: Boolean, deviceList: String) {
        addCustomValue(isBound, deviceList)
    }

    fun init(context: Context) {
        // Each call starts a new coroutine. The mutex plus the flag make initPush run at most once
        // even when calls overlap. The flag is set only after initPush returns, so if the retry
        // inside it throws, a later call tries again.
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                if (!initialized) {
                    BaseApplication.log("firebaseInit start")
                    // An empty map is passed, so topics only gains what other initTopics calls or
                    // "phone_type" add.
                    initPush(HashMap(), context)
                    BaseApplication.log("firebaseInit end")
                    initialized = true
                }
            }
        }
    }

    fun initPush(topics: HashMap<String, String>, context: Context) {
        // On IllegalStateException, initialization is repeated once outside the catch, so an error
        // in that retry propagates. Any other exception is dropped.
        Result.runCatching {
            FirebaseApp.initializeApp(context.applicationContext)
            firebaseInit(context, topics)
            context
        }.onFailure { throwable ->
            if (throwable is IllegalStateException) {
                BaseApplication.log("firebaseInit error ${throwable.message},reInit it")
                FirebaseApp.initializeApp(context.applicationContext)
                firebaseInit(context, topics)
            }
        }
    }

    private fun firebaseInit(context: Context, deviceModelToTopicMap: HashMap<String, String>) {
        initTopics(deviceModelToTopicMap)
        getToken()
        // Launched on the main dispatcher, so initGoogleScore runs after firebaseInit returns
        // rather than inline.
        XBluetoothManager.get().ioScope.launch(Dispatchers.Main) {
            initGoogleScore(context)
        }
    }

    /**
     * Accumulates mappings across all initTopics calls and is never cleared.
     */
    val deviceModelToTopicMap: HashMap<String, String> = HashMap<String, String> ()

    fun hasPostNotificationPermission(context: Context): Boolean {
        // Below API 33 (TIRAMISU) notifications need no runtime permission, so this returns true.
        return Build.VERSION.SDK_INT < TIRAMISU || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun shouldShowRequestPermissionRationale(context: Activity): Boolean {
        // Also true below API 33, which makes hasPostNotificationPermissionOrRationale true on
        // those versions.
        return Build.VERSION.SDK_INT < TIRAMISU || context.shouldShowRequestPermissionRationale(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }


    fun hasPostNotificationPermissionOrRationale(activity: Activity): Boolean {
        return hasPostNotificationPermission(activity) || shouldShowRequestPermissionRationale(
            activity
        )
    }

    fun sendNullNotification(context: Context, clz: Class<*>) {
        val intent = Intent(context, clz)
        // Tag "1" with id 0 means each call replaces the notification posted by the previous call.
        // Title, url and body are empty.
        sendNotification(context, intent, "1", "", "", "" )
    }

    private fun sendNotification(
        context: Context,
        intent: Intent,
        messageId: String?,
        title: String?,
        url: String?,
        messageBody: String?
    ) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title and url extras go to the target activity. CLEAR_TOP reuses it if it is already
        // in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("title", title).putExtra("url", url)
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = "nothing_default_channel"
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultUri)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(pendingIntent)
        // If the channel id already exists, recreating it keeps any importance the user has set.
        val channel = NotificationChannel(
            channelId, "Nothing Notification Service",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(messageId, 0, notificationBuilder.build())
    }

    fun addCustomValue(isBound: Boolean, deviceList: String) {
        // When unbound, Device_list is reset to an empty string, so an earlier list does not
        // persist.
        if (isBound) {
            Firebase.analytics.setUserProperty("Device_is_bound", "1")
            Firebase.analytics.setUserProperty("Device_list", deviceList)
        } else {
            Firebase.analytics.setUserProperty("Device_is_bound", "0")
            Firebase.analytics.setUserProperty("Device_list", "")
        }
        com.taltato.link.bluetooth.sdk.util.logd("firebase addCustomValue isBound:$isBound,deviceList:$deviceList")
    }
}
