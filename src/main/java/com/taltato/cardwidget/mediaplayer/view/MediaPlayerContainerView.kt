/*
 * Hosts a media card that stacks three layers (a pager of players, a notification-authorization
 * prompt and a Lottie start-up cover) and picks which one shows from the cached playback state,
 * whether this widget id is enabled and whether the music app is installed. Bundles pushed through
 * onDataChanged are cached in MusicDataHelper, parsed into metadata, playback state or position,
 * and forwarded to the pager. After the first layout the cached bundles are replayed, so a new
 * view starts from the latest data. Tapping the start-up cover drives AnimStateHandler through
 * IDLE, FORWARD, STANDBY and REVERSE on the main looper, and a second tap during STANDBY enables
 * the widget and fades the pager in. Pager actions and page changes go back as bundles through the
 * remote service, and a package receiver, registered on attach and released shortly after detach,
 * re-checks the layer when the music app's package is added or removed.
 */
package com.taltato.cardwidget.mediaplayer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.taltato.cardui.utils.ResourcesHelper
import com.taltato.cardwidget.R
import com.taltato.cardwidget.RemoteServiceView
import com.taltato.cardwidget.mediaplayer.IMediaController
import com.taltato.cardwidget.mediaplayer.entity.MusicControlEvent
import com.taltato.cardwidget.mediaplayer.entity.MusicPlaybackState
import com.taltato.cardwidget.mediaplayer.entity.MusicPlayingPosition
import com.taltato.cardwidget.mediaplayer.entity.PlaybackStateAction
import com.taltato.cardwidget.mediaplayer.utils.isAppExist
import com.taltato.cardwidget.mediaplayer.utils.MusicDataHelper
import com.taltato.cardwidget.util.ToastUtil
import com.taltato.cardwidget.util.UiUtil
import com.taltato.commBase.mediaplayer.entity.MusicMetaData
import com.taltato.commBase.utils.IO_SCOPE
import com.taltato.commBase.utils.WidgetTracker
import com.taltato.commBase.widgetview.IWidgetRemovedCallback
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Registers itself with the pager as its IMediaController, so play, pause and skip taps from the
 * pager arrive in onPlayStateSwitch and onMusicSwitch.
 */
class MediaPlayerContainerView : RemoteServiceView, IMediaController, IWidgetRemovedCallback {
    companion object {
        private const val TAG = "MediaPlayerContainer"
        /**
         * Bundle keys sent to the remote service: a control event, a widget-id enabled query whose
         * reply is read under the same key, and a widget id to mark as enabled.
         */
        private const val KEY_MUSIC_CONTROL_EVENT = "music_control_event"
        private const val KEY_IS_WIDGET_ID_ENABLED = "is_widget_id_enabled"
        private const val KEY_SET_ENABLED_WIDGET_ID = "set_enabled_widget_id"

        /**
         * The only message code AnimStateHandler acts on; any other what value is ignored.
         */
        private const val MSG_ANIM_STATE_SWITCH = 1001

        /**
         * How long the cover stays in STANDBY before the REVERSE animation is scheduled.
         */
        private const val DURATION_STANDBY_STATE = 3000L

        /**
         * Event codes for trackMediaOnClick: first tap from IDLE, confirming tap in STANDBY, and
         * the automatic return to IDLE after REVERSE ends.
         */
        private const val EVENT_INIT_ACTIVE = 1
        private const val EVENT_INIT_ALBUM = 2
        private const val EVENT_RE_ACTIVE = 3

        /**
         * Both fades run together in one AnimatorSet, so the cover reaches alpha 0 after 150 ms
         * while the pager keeps fading in until 250 ms.
         */
        private const val DURATION_COVER_FADE_OUT = 150L
        private const val DURATION_MEDIA_PLAYER_FADE_IN = 250L

        /**
         * The delay lets a detach followed quickly by a reattach cancel the pending release in
         * onAttachedToWindow, keeping the receiver registered.
         */
        private const val RELEASE_DELAY_TIME = 100L
        /**
         * Becomes the alpha byte of the icon tint: (0.3 * 255).toInt() = 76.
         */
        private const val SWITCH_ICON_DISABLE_ALPHA = 0.3f
        private const val EVENT_IN_ACTIVE = 0
    }

    private lateinit var mediaPlayerView: MediaPlayerPagerView
    /**
     * Combined with cardContainerVisible; the pager is told it is visible only when both are true.
     */
    private var mediaPlayerViewVisible = false

    private lateinit var authorizeGuideCover: TextView
    private lateinit var startUpCover: LottieAnimationView

    private var authGuideClickListener: OnClickListener? = null
    private var openMusicTip: String? = null
    private var guideNotifAuth: String? = null
    /**
     * Stays null when the attribute is not mapped; draw skips clipping for null or any value of
     * zero or less, including the -1 default.
     */
    private var containerCornerRadius: Float? = null

    /**
     * Cubic Bezier control points (x1, y1, x2, y2) shared by both fades in
     * showMediaPlayerViewPager.
     */
    private val animInterpolator = PathInterpolator(0.9f, 0.01f, 0.13f, 1f)
    /**
     * Null until setWidgetId is called; every outgoing bundle and tracking call then sends -1.
     */
    private var widgetId: Int? = null
    private var displayRatio = 1F

    private lateinit var animHandler: AnimStateHandler
    /**
     * Kept so release can cancel a registration that has not run yet.
     */
    private var registerTask: Future<*>? = null
    /**
     * A single Runnable instance, so removeCallbacks in onAttachedToWindow can cancel exactly the
     * release posted by onDetachedFromWindow.
     */
    private val releaseAction = Runnable { release() }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Attributes are read before inflation and initView must run before AnimStateHandler is
        // built, because the handler takes startUpCover.
        getRemoteResource(attrs, context)
        val view = LayoutInflater.from(context).inflate(R.layout.mediaplayer_widget_container, this, true)
        initView(view)
        animHandler = AnimStateHandler(startUpCover, Looper.getMainLooper()).apply {
            // switchNextState reaches IDLE only from REVERSE, so this records each time the cover
            // animation completes a full cycle on its own.
            nextStateCallBack {
                when (it) {
                    StartUpState.IDLE -> {
                        trackMediaOnClick(EVENT_RE_ACTIVE)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Maps the host's attribute ids, found by name, to this module's R.attr ids, then reads each
     * mapped value into its field.
     */
    private fun getRemoteResource(attrs: AttributeSet, context: Context) {
        // A ViewGroup skips its own draw by default; turning that off makes the draw override
        // below run so the corner clip applies.
        setWillNotDraw(false)
        val attrMap = mapOf(
            ResourcesHelper.getAttrId(context, "openMusicTip") to R.attr.openMusicTip,
            ResourcesHelper.getAttrId(context, "guideNotifAuth") to R.attr.guideNotifAuth,
            ResourcesHelper.getAttrId(context, "containerCornerRadius") to R.attr.containerCornerRadius,
        )
        ResourcesHelper.mapAttrs(attrs, attrMap).forEach {
            when (it.key) {
                R.attr.openMusicTip -> openMusicTip = ResourcesHelper.getString(context, attrs, it.value)
                R.attr.guideNotifAuth -> guideNotifAuth = ResourcesHelper.getString(context, attrs, it.value)
                R.attr.containerCornerRadius -> containerCornerRadius =
                    ResourcesHelper.getFloat(context, attrs, it.value, -1f)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as? View)?.context?.let {
            // The drawable is resolved with the parent's context, so its colors follow the
            // parent's theme.
            background = AppCompatResources.getDrawable(it, R.drawable.color_media_container_bg)
        }

        // Clears the detach flag and cancels any pending release, so a fast detach and reattach
        // keeps the existing registration.
        isDetached.set(false)
        removeCallbacks(releaseAction)

        if (isPkgReceiverRegister.get().not()) {
            runCatching {
                // Registration runs on a worker thread; registerTask holds it so release can
                // cancel it.
                registerTask = Executors.newCachedThreadPool().submit {
                    // The task may start after the view has already detached; in that case it
                    // registers nothing.
                    if (isDetached.get()) return@submit
                    runCatching {
                        context.registerReceiver(
                            packageRemovedReceiver,
                            getPkgInstallIntentFilter(),
                            Context.RECEIVER_NOT_EXPORTED
                        )
                        // Set only after registerReceiver returns, so a failed registration leaves
                        // the flag false and the next attach tries again.
                        isPkgReceiverRegister.set(true)
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetached.set(true)
        postDelayed(releaseAction, RELEASE_DELAY_TIME)
    }

    /**
     * Runs 100 ms after detach unless a reattach cancels it.
     */
    private fun release() {
        registerTask?.cancel(true)
        // getAndSet(false) lets only one caller unregister, and only when a registration had
        // succeeded.
        if (isPkgReceiverRegister.getAndSet(false)) {
            runCatching {
                Executors.newCachedThreadPool().submit {
                    // Unregistering runs on a worker thread and any exception it throws is
                    // swallowed.
                    runCatching { context.unregisterReceiver(packageRemovedReceiver) }
                }
            }.onFailure {
                Log.e(TAG, "onDetachedFromWindow error: ${it.message}")
            }
        }
    }

    // The background is drawn inside draw before onDraw runs, so the clip is applied here.
    override fun draw(canvas: Canvas) {
        containerCornerRadius?.let {
            // Zero, negative and the -1 default fall through to an unclipped draw.
            if (it <= 0) return@let
            val path = Path().apply {
                addRoundRect(RectF(0F, 0F, width.toFloat(), height.toFloat()), it, it, Path.Direction.CW)
            }
            canvas.clipPath(path)
        }
        super.draw(canvas)
    }

    /**
     * Starts true and is refreshed by isMusicAppExist; onDataChanged rechecks the app only while
     * this is false.
     */
    private var isAppExist: Boolean = true

    private fun initView(view: View) {
        // requireViewById throws if the inflated layout lacks any of these ids.
        mediaPlayerView = view.requireViewById(R.id.media_player_pager_view)
        authorizeGuideCover = view.requireViewById(R.id.authorize_guide_cover)
        startUpCover = view.requireViewById(R.id.startup_cover)
        mediaPlayerView.addMediaController(this)

        // Taps on the guide go to the listener given to the overridden setOnClickListener.
        authorizeGuideCover.setOnClickListener {
            authGuideClickListener?.onClick(it)
        }

        startUpCover.run {
            // Dark or light Lottie file chosen once from the theme at inflation.
            val res = if (UiUtil.isDarkTheme(context))
                R.raw.music_enter_initial_state_dark
            else
                R.raw.music_enter_initial_state_light
            setAnimation(res)
        }

        // Replays cached bundles once the first layout has run, then removes itself so the replay
        // happens only once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                applyCachedData()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Each page selection is reported to the remote service with the new position and the
        // widget id.
        mediaPlayerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val bundle = Bundle()
                bundle.putString("method_page_changed", "method_page_selected")
                bundle.putInt("key_selected_position", position)
                bundle.putInt("key_widget_id", widgetId ?: -1)
                callRemoteService(bundle)
            }
        })
    }

    override fun onCardVisibilityChanged(visibility: Boolean) {
        super.onCardVisibilityChanged(visibility)
        Log.d(TAG, "onCardVisibilityChanged: $visibility")
        cardContainerVisible = visibility
        notifyMediaPlayerVisibilityChanged()
    }

    //确认Card是否显示
    private var cardContainerVisible = true

    /**
     * Example: card shown but start-up cover in front gives false; card shown and pager shown
     * gives true.
     */
    private fun notifyMediaPlayerVisibilityChanged() {
        with(mediaPlayerView) { onMediaPlayerVisibilityChanged(cardContainerVisible && mediaPlayerViewVisible) }
    }

    private fun onMediaPlayerViewShown() {
        mediaPlayerViewVisible = true
        notifyMediaPlayerVisibilityChanged()
    }

    /**
     * Every bundle is cached first, so a later applyCachedData can replay it.
     */
    override fun onDataChanged(data: Bundle) {
        MusicDataHelper.cacheData(data)

        // When a playback state is cached and the widget is not enabled or still needs
        // notification auth, only playback-state bundles are handled and metadata and positions
        // are dropped. With no cached state the bundle is handled normally.
        if (MusicDataHelper.getPlaybackState()?.let { isWidgetAvailable(it) }?.not() == true) {
            return updatePlayStateIfNotAvailable(data)
        }
        when (val parseData = MusicDataHelper.parseMusicData(data)) {
            is MusicMetaData -> {
                mediaPlayerView.updateMusicMetaData(parseData, false)
                updateSwitchIconByAction(parseData.supportPlaybackActions)
                // If the app was last seen missing, the check runs again and the layer is chosen
                // anew from the cached playback state.
                if (isAppExist.not()) {
                    isAppExist = isMusicAppExist()
                    MusicDataHelper.getPlaybackState()?.apply {
                        updateStartUpViewState(this)
                    }
                }
            }

            is MusicPlaybackState -> {
                updateMusicPlayingState(parseData.state)
            }

            is MusicPlayingPosition -> {
                setMusicPlayingPosition(parseData.playingPosition)
            }

            else -> {
                Log.e(TAG, "Unsupported data type.")
            }
        }
    }

    /**
     * Tints the previous and next layers of the pager's LayerDrawable background: full color when
     * the action is supported, 0.3 alpha otherwise. Nothing changes if the background is not a
     * LayerDrawable or a layer id is missing.
     */
    private fun updateSwitchIconByAction(supportPlaybackActions: Byte) {
        val tintPreviousIcon = { color: Int, alpha: Float ->
            val drawable =
                (mediaPlayerView.background as? LayerDrawable)?.findDrawableByLayerId(R.id.media_play_previous_icon)
            drawable?.let {
                val alphaColor = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
                DrawableCompat.setTint(DrawableCompat.wrap(it), alphaColor)
            }
        }
        val tintNextIcon = { color: Int, alpha: Float ->
            val drawable =
                (mediaPlayerView.background as? LayerDrawable)?.findDrawableByLayerId(R.id.media_play_next_icon)
            drawable?.let {
                val alphaColor = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())
                DrawableCompat.setTint(DrawableCompat.wrap(it), alphaColor)
            }
        }
        val iconColor =
            context.applicationContext.resources.getColor(R.color.color_media_switch_icon, null)

        // This exact action value tints both icons at full color and skips the per-action checks.
        if (supportPlaybackActions == 0x80.toByte()) {
            tintPreviousIcon(iconColor, 1f)
            tintNextIcon(iconColor, 1f)
            return
        }

        if (PlaybackStateAction.supportSlidePrevious(supportPlaybackActions)) {
            tintPreviousIcon(iconColor, 1f)
        } else {
            tintPreviousIcon(iconColor, SWITCH_ICON_DISABLE_ALPHA)
        }

        if (PlaybackStateAction.supportSlideNext(supportPlaybackActions)) {
            tintNextIcon(iconColor, 1f)
        } else {
            tintNextIcon(iconColor, SWITCH_ICON_DISABLE_ALPHA)
        }
    }

    /**
     * Used while the widget is unavailable: a playback state can still change which layer shows,
     * and every other parsed type is ignored.
     */
    private fun updatePlayStateIfNotAvailable(data: Bundle) {
        when (val parseData = MusicDataHelper.parseMusicData(data)) {
            is MusicPlaybackState -> {
                updateMusicPlayingState(parseData.state)
            }

            else -> {}
        }
    }

    /**
     * Sends PREVIOUS or NEXT with the pager's current page and the widget id; the remote call runs
     * on IO_SCOPE rather than the calling thread.
     */
    override fun onMusicSwitch(previous: Boolean) {
        val bundle = Bundle()
        val actionEvent = if (previous) {
            MusicControlEvent.PREVIOUS
        } else {
            MusicControlEvent.NEXT
        }
        bundle.putString(KEY_MUSIC_CONTROL_EVENT, actionEvent.event)
        bundle.putInt("key_selected_position", mediaPlayerView.getCurrentPage())
        bundle.putInt("key_widget_id", widgetId ?: -1)
        IO_SCOPE.launch { callRemoteService(bundle) }
    }

    /**
     * Same bundle shape as onMusicSwitch, carrying PLAY or PAUSE.
     */
    override fun onPlayStateSwitch(play: Boolean) {
        val bundle = Bundle()
        val actionEvent = if (play) {
            MusicControlEvent.PLAY
        } else {
            MusicControlEvent.PAUSE
        }
        bundle.putString(KEY_MUSIC_CONTROL_EVENT, actionEvent.event)
        bundle.putInt("key_selected_position", mediaPlayerView.getCurrentPage())
        bundle.putInt("key_widget_id", widgetId ?: -1)
        IO_SCOPE.launch { callRemoteService(bundle) }
    }

    /**
     * Replays the cached triple through onDataChanged in order: first, then second, then third.
     * Setters elsewhere read first as metadata and second as playback state, and null entries are
     * skipped.
     */
    private fun applyCachedData() {
        MusicDataHelper.getCachedData().run {
            first?.let { onDataChanged(it) }
            second?.let { onDataChanged(it) }
            third?.let { onDataChanged(it) }
        }
    }

    /**
     * Horizontal paging is disabled unless the state counts as connected.
     */
    private fun showMediaPlayerViewPager(state: Int, animator: Boolean) {
        onMediaPlayerViewShown()
        mediaPlayerView.disableHScroll(MusicPlaybackState.isConnected(state).not())
        if (animator) {
            // The pager is made visible at alpha 0 before the fade, so it does not flash at full
            // opacity.
            mediaPlayerView.alpha = 0f
            mediaPlayerView.visibility = View.VISIBLE
            val coverVisibilityAnimator = ObjectAnimator.ofFloat(startUpCover, "alpha", 1f, 0f)
                .apply {
                    duration = DURATION_COVER_FADE_OUT
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The cover goes GONE only after its fade ends, so it keeps drawing
                            // while it fades.
                            startUpCover.visibility = View.GONE
                        }
                    })
                }
            val mediaPlayerPagerVisibilityAnimator =
                ObjectAnimator.ofFloat(mediaPlayerView, "alpha", 0f, 1f)
                    .apply {
                        duration = DURATION_MEDIA_PLAYER_FADE_IN
                    }
            val compositeAnimator = AnimatorSet().apply {
                play(coverVisibilityAnimator).with(mediaPlayerPagerVisibilityAnimator)
                interpolator = animInterpolator
            }
            compositeAnimator.start()
        } else {
            // Without animation both covers are hidden at once.
            authorizeGuideCover.visibility = View.GONE
            startUpCover.visibility = View.GONE
            mediaPlayerView.visibility = View.VISIBLE
        }
    }

    /**
     * Priority: the auth guide if notification access is needed; else the pager, without
     * animation, if the widget is enabled and the app exists; otherwise the start-up cover, whose
     * confirm tap runs confirmClick.
     */
    private fun updateStartUpViewState(state: Int, confirmClick: () -> Unit) {
        // isWidgetEnabled can answer false while it asks the remote service; its reply calls this
        // method again with the cached state.
        val isEnabledWidget = widgetId?.let { isWidgetEnabled(it) } ?: false
        Log.d(TAG, "updateStartUpViewState isEnabledWidget: $isEnabledWidget, widgetId: $widgetId, state: $state")
        when {
            MusicPlaybackState.needNotificationAuth(state) -> {
                mediaPlayerViewVisible = false
                showAuthorizationGuideView()
            }

            isEnabledWidget && isMusicAppExist() -> {
                showMediaPlayerViewPager(state, false)
            }

            else -> {
                mediaPlayerViewVisible = false
                showStartUpView(state, confirmClick)
            }
        }
    }

    /**
     * A null package name counts as missing. The result is also stored in isAppExist.
     */
    private fun isMusicAppExist(): Boolean {
        val packageName = MusicDataHelper.getAppName()
        return (packageName != null && context.isAppExist(packageName)).apply { isAppExist = this }
    }

    /**
     * Unlike updateStartUpViewState, this ignores whether the music app is installed.
     */
    private fun isWidgetAvailable(playbackState: Int): Boolean {
        val isEnabledWidget = widgetId?.let { isWidgetEnabled(it) } ?: false
        val needNotificationAuth = MusicPlaybackState.needNotificationAuth(playbackState)
        return isEnabledWidget && needNotificationAuth.not()
    }

    /**
     * The click handler is reinstalled on every call so it sees the latest state. A running
     * animation cycle is left alone; otherwise the cover is reset to IDLE, which clears pending
     * messages and rewinds to frame 0.
     */
    private fun showStartUpView(state: Int, confirmClick: () -> Unit) {
        mediaPlayerView.disableHScroll(true)
        authorizeGuideCover.visibility = View.GONE
        mediaPlayerView.visibility = View.INVISIBLE
        startUpCover.run {
            visibility = View.VISIBLE
            alpha = 1f
        }
        onClickStartUpView(state, confirmClick)
        if (isStartUpAnimationRunning()) return
        animHandler.run {
            sendStartUpStateMessage(StartUpState.IDLE, 0)
            curStartUpState = StartUpState.IDLE
        }
    }

    private fun showAuthorizationGuideView() {
        mediaPlayerView.disableHScroll(true)
        mediaPlayerView.visibility = View.INVISIBLE
        startUpCover.visibility = View.GONE
        authorizeGuideCover.run {
            visibility = View.VISIBLE
            text = guideNotifAuth
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onClickStartUpView(state: Int, confirmPlay: () -> Unit) {
        startUpCover.setOnClickListener {
            // While the music service needs enabling or the app is missing, a tap only shows the
            // tip, when one is set, and records EVENT_IN_ACTIVE; no animation starts.
            if (MusicPlaybackState.needEnableMusicService(state) || isMusicAppExist().not()) {
                val tip = openMusicTip ?: run {
                    trackMediaOnClick(EVENT_IN_ACTIVE)
                    return@setOnClickListener
                }
                ToastUtil.showToast(context.applicationContext, tip)
                trackMediaOnClick(EVENT_IN_ACTIVE)
                return@setOnClickListener
            }

            when (animHandler.curStartUpState) {
                StartUpState.IDLE -> {
                    // switchNextState moves IDLE to FORWARD before the message is sent, so
                    // handleMessage plays forward from progress 0.
                    animHandler.sendStartUpStateMessage(animHandler.switchNextState())
                    trackMediaOnClick(EVENT_INIT_ACTIVE)
                }

                StartUpState.STANDBY -> {
                    // FINISH is set directly because switchNextState has no path to it. The FINISH
                    // message removes the REVERSE still pending from STANDBY and rewinds the
                    // cover.
                    animHandler.curStartUpState = StartUpState.FINISH
                    animHandler.sendStartUpStateMessage(StartUpState.FINISH)
                    confirmPlay()
                    trackMediaOnClick(EVENT_INIT_ALBUM)
                }

                else -> {}
            }
        }
    }

    /**
     * A cached metadata bundle takes precedence over the argument.
     */
    fun setMusicMetaData(data: MusicMetaData) {
        val musicDTO = MusicDataHelper.getCachedData().first?.let { MusicDataHelper.parseMusicData(it) }
        mediaPlayerView.updateMusicMetaData(musicDTO as? MusicMetaData ?: data, false)
    }

    fun setDisplayRatio(ratio: Float) {
        displayRatio = ratio
        mediaPlayerView.updateDisplayRatio(displayRatio)
        updateDisplayRatio(ratio)
    }

    /**
     * Scales fixed pixel sizes by ratio. Example: ratio 0.5 gives 26.5 px text and inset (81 *
     * 0.5).roundToInt() = 41 px.
     */
    private fun updateDisplayRatio(ratio: Float) {
        authorizeGuideCover.setTextSize(TypedValue.COMPLEX_UNIT_PX, 53 * ratio)

        val background = mediaPlayerView.background
        if (background is LayerDrawable) {
            val padding = (81 * ratio).roundToInt()
            val leftIndex = background.findIndexByLayerId(R.id.media_play_previous_icon)
            val rightIndex = background.findIndexByLayerId(R.id.media_play_next_icon)
            background.setLayerInsetStart(leftIndex, padding)
            background.setLayerInsetEnd(rightIndex, padding)
        }
    }

    /**
     * A cached playback state takes precedence over the argument.
     */
    fun setMusicPlayingState(state: Int) {
        val playbackState = MusicDataHelper.getCachedData().second?.let {
            MusicDataHelper.parseMusicData(it) as? MusicPlaybackState
        }?.state ?: state
        mediaPlayerView.updatePlayBackState(playbackState)
        updateStartUpViewState(playbackState)
    }

    private fun updateMusicPlayingState(state: Int) {
        mediaPlayerView.updatePlayBackState(state)
        updateStartUpViewState(state)
    }

    private fun updateStartUpViewState(state: Int) {
        // Enabling happens before the replay, so the replayed bundles are no longer dropped by the
        // availability check in onDataChanged.
        updateStartUpViewState(state) {
            recordEnabledWidget()
            applyCachedData()
            showMediaPlayerViewPager(state, true)
        }
    }

    /**
     * Marks the widget enabled in the local cache at once and tells the remote service on
     * IO_SCOPE; does nothing when widgetId is null.
     */
    private fun recordEnabledWidget() {
        widgetId?.run {
            val widgetId = this
            MusicDataHelper.setWidgetEnabled(widgetId, true)
            IO_SCOPE.launch {
                val bundle = Bundle()
                bundle.putInt(KEY_SET_ENABLED_WIDGET_ID, widgetId)
                callRemoteService(bundle)
            }
        }
    }

    /**
     * Returns the cached answer when there is one. On a miss it returns false at once and asks the
     * remote service; the reply, or false if the result is null, is cached and the layer is chosen
     * again.
     */
    private fun isWidgetEnabled(widgetId: Int): Boolean {
        MusicDataHelper.isWidgetEnabled(widgetId)?.let { return it }

        val bundle = Bundle()
        bundle.putInt(KEY_IS_WIDGET_ID_ENABLED, widgetId)
        this.forceCallRemoteService(bundle) { result ->
            val widgetEnabled = result?.getBoolean(KEY_IS_WIDGET_ID_ENABLED) ?: false
            Log.d(TAG, "CallRemote isWidgetEnabled: $widgetEnabled")
            MusicDataHelper.setWidgetEnabled(widgetId, widgetEnabled)
            MusicDataHelper.getPlaybackState()?.apply {
                updateStartUpViewState(this)
            }
        }
        return false
    }

    fun setMusicPlayingPosition(position: Int) {
        mediaPlayerView.updateMusicPosition(position)
    }

    /**
     * Does not make the container clickable; the listener is kept and run only for taps on the
     * authorization guide.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        authGuideClickListener = l
    }

    fun setWidgetId(widgetId: Int) {
        this.widgetId = widgetId
        mediaPlayerView.setWidgetId(widgetId)
    }

    fun setOpenAppListener(consumer: Consumer<Triple<View, PendingIntent, String?>>) {
        mediaPlayerView.setOpenAppListener(consumer)
    }

    /**
     * Holds the cover through a WeakReference, and messages are dropped once the cover has been
     * collected. Trace: a tap moves IDLE to FORWARD, the forward end moves it to STANDBY, REVERSE
     * is scheduled 3000 ms later, and the reverse end returns to IDLE.
     */
    class AnimStateHandler(startUpCover: LottieAnimationView, looper: Looper) : Handler(looper) {
        private val mStartUpCover = WeakReference(startUpCover)
        var curStartUpState = StartUpState.IDLE
        private var _stateChangeCallBack: (state: StartUpState) -> Unit = {}

        override fun handleMessage(msg: Message) {
            if (msg.what != MSG_ANIM_STATE_SWITCH) return
            val cover = mStartUpCover.get() ?: return
            when (msg.obj) {
                StartUpState.FORWARD -> {
                    cover.apply {
                        // Speed is made positive and progress set to 0, so the animation plays
                        // from the first frame forward.
                        if (speed < 0F) reverseAnimationSpeed()
                        progress = 0F
                    }
                }

                StartUpState.REVERSE -> {
                    // REVERSE is set here because it arrives from the STANDBY timer, not through
                    // switchNextState.
                    curStartUpState = StartUpState.REVERSE
                    cover.apply {
                        // Starting from progress 1 with negative speed plays the animation
                        // backward to the start.
                        progress = 1F
                        if (speed > 0f) reverseAnimationSpeed()
                    }
                }

                StartUpState.STANDBY -> {
                    // STANDBY plays nothing; it only schedules REVERSE after the standby delay.
                    sendStartUpStateMessage(StartUpState.REVERSE, DURATION_STANDBY_STATE)
                    return
                }

                StartUpState.IDLE, StartUpState.FINISH -> {
                    // Clears every pending message, including a scheduled REVERSE, then rewinds
                    // without playing.
                    removeCallbacksAndMessages(null)
                    cover.apply {
                        if (speed < 0F) reverseAnimationSpeed()
                        progress = 0F
                    }
                    return
                }

                else -> return
            }

            cover.apply {
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The state is read when the animation ends: FORWARD advances to STANDBY
                        // and sends it, and REVERSE moves to IDLE and restores forward speed for
                        // the next tap.
                        when (curStartUpState) {
                            StartUpState.FORWARD -> {
                                sendStartUpStateMessage(switchNextState())
                            }

                            StartUpState.REVERSE -> {
                                switchNextState()
                                if (speed < 0F) reverseAnimationSpeed()
                            }

                            else -> {}
                        }
                    }
                })
                playAnimation()
            }
        }

        /**
         * Messages are queued on the handler's looper, and the log shows the current state, not
         * the one being sent.
         */
        fun sendStartUpStateMessage(state: StartUpState, delayMs: Long = 0) {
            val message = Message.obtain().apply {
                what = MSG_ANIM_STATE_SWITCH
                obj = state
            }
            Log.d(TAG, "sendStartUpStateMessage curStartUpState: $curStartUpState")
            sendMessageDelayed(message, delayMs)
        }

        /**
         * Cycles IDLE, FORWARD, STANDBY, REVERSE and back to IDLE. It stores the new state and
         * runs the callback before returning, and it throws when called from FINISH.
         */
        fun switchNextState(): StartUpState {
            return when (curStartUpState) {
                StartUpState.IDLE -> StartUpState.FORWARD
                StartUpState.FORWARD -> StartUpState.STANDBY
                StartUpState.STANDBY -> StartUpState.REVERSE
                StartUpState.REVERSE -> StartUpState.IDLE
                StartUpState.FINISH -> throw IllegalStateException("AnimStateHandler can't switchNextState to FINIFH.")
            }.also {
                curStartUpState = it
                _stateChangeCallBack(curStartUpState)
            }
        }

        fun nextStateCallBack(callback: (state: StartUpState) -> Unit) {
            _stateChangeCallBack = callback
        }
    }

    /**
     * Relies on the enum's declaration order: true only for FORWARD, STANDBY and REVERSE.
     */
    private fun isStartUpAnimationRunning(): Boolean =
        animHandler.curStartUpState > StartUpState.IDLE && animHandler.curStartUpState < StartUpState.FINISH

    /**
     * Declaration order matters because isStartUpAnimationRunning compares these values.
     */
    enum class StartUpState {
        IDLE,
        FORWARD,
        STANDBY,
        REVERSE,
        FINISH;
    }

    //是否registered receiver
    private var isPkgReceiverRegister = AtomicBoolean(false)
    /**
     * Read by the registration task on a worker thread, so it is an AtomicBoolean.
     */
    private var isDetached = AtomicBoolean(false)

    /**
     * Package broadcasts carry a package: data URI, so the filter needs this scheme to match them.
     */
    private fun getPkgInstallIntentFilter(): IntentFilter {
        return IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. Only an add or remove of
     * the cached music app's package re-checks the layer, using the cached playback state.
     */
    private val packageRemovedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED -> {
                    val packageName = intent.data?.schemeSpecificPart
                    packageName?.let {
                        if (MusicDataHelper.getAppName() == it) {
                            MusicDataHelper.getPlaybackState()?.let { state -> updateStartUpViewState(state) }
                        }
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Uses the cached metadata for the track fields; missing fields are sent as empty strings and
     * a missing widget id as -1.
     */
    private fun trackMediaOnClick(event: Int) {
        val data = MusicDataHelper.getCachedData().first?.let {
            MusicDataHelper.parseMusicData(it)
        }?.let {
            it as? MusicMetaData
        }
        WidgetTracker.trackMediaPlayerOnClick(
            context, widgetId ?: -1, event,
            data?.musicName ?: "",
            data?.artistName ?: "",
            data?.albumName ?: "",
            data?.packageName ?: ""
        )
    }

    override fun onWidgetViewRemoved(widgetId: Int) {
    }

    /**
     * Clears the shared cache, so a later applyCachedData has nothing to replay.
     */
    override fun onAllWidgetViewRemoved() {
        MusicDataHelper.clearCachedData()
    }
}
