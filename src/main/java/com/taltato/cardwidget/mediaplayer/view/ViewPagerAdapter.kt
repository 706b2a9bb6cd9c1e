/*
 * Drives a two-page ViewPager2 for a music card widget: page 0 shows a large album cover with a
 * looping waveform, and page 1 shows a small cover, the app icon, title, artist/album text and a
 * progress bar. Callers push metadata, playback state, position, visibility and attach events
 * through the public methods, which find the bound holders (cached after the first lookup) and
 * forward to them. Covers load on IO_SCOPE, first from the metadata's own icon and then through a
 * mutex-guarded single-entry cache that prefers a high-resolution bitmap; a per-ImageView request
 * map drops results that are no longer current. Tapping a cover either launches the player app or
 * shows a play/pause overlay that fades in, holds, and fades out through a main-looper Handler
 * message, while playStateCallback receives the requested toggle. widgetId and uiRatio are read
 * when holders bind, so setWidgetId and updateDisplayRatio take effect on the next bind.
 */
package com.taltato.cardwidget.mediaplayer.view

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.taltato.cardwidget.R
import com.taltato.cardwidget.RoundCornersFrameLayout
import com.taltato.cardwidget.mediaplayer.entity.MusicPlaybackState
import com.taltato.cardwidget.mediaplayer.utils.BitmapUtil
import com.taltato.cardwidget.mediaplayer.utils.DisplayUtil
import com.taltato.cardwidget.mediaplayer.utils.MusicDataHelper
import com.taltato.cardwidget.util.UiUtil
import com.taltato.commBase.mediaplayer.entity.MusicMetaData
import com.taltato.commBase.utils.IO_SCOPE
import com.taltato.commBase.utils.WidgetTracker
import java.util.Collections
import java.util.WeakHashMap
import java.util.function.Consumer
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Pages are chosen by position: getItemViewType returns the position itself, so view type 0
 * inflates the first page and any other value inflates the second.
 */
class ViewPagerAdapter(
    private val context: Context,
    private val viewPager2: ViewPager2,
    val playStateCallback: (Boolean) -> Unit // Lambda 表达式作为回调方法
) : RecyclerView.Adapter<ViewPagerAdapter.MediaItemViewHolder>() {

    companion object {

        private const val TAG = "ViewPagerAdapter"

        /**
         * Fixed page count; together with getItemViewType returning the position, this means only
         * view types 0 and 1 ever reach onCreateViewHolder.
         */
        private const val PAGE_COUNT = 2

        // 首页播放/暂停按钮透明度动画时长
        private const val DURATION_PLAY_PAUSE_FADE_IN = 250L
        /**
         * The same curve is used for both the fade-in here and the fade-out built in
         * AnimationHandle.
         */
        private val INTERPOLATOR_PLAY_PAUSE_FADE = PathInterpolator(0.9f, 0.01f, 0.13f, 1.0f)

        // 播放/暂停按钮点击事件停留时长
        private const val DURATION_PLAY_PAUSE_HOLD = 450L
        /**
         * Overlay timeline after a tap: a 250 ms fade-in, a 450 ms hold before the fade-out
         * message fires, then a 250 ms fade-out, so the overlay becomes GONE about 950 ms after
         * the tap.
         */
        private const val DURATION_PLAY_PAUSE_FADE_OUT = 250L

        // 首页封面透明度动画时长
        private const val DURATION_PLAY_ALBUM_COVER_FADE = 350L
        /**
         * This interpolator and the 350 ms duration are set on the whole AnimatorSet that
         * crossfades the old and new covers.
         */
        private val INTERPOLATOR_ALBUM_COVER_FADE = PathInterpolator(0.9f, 0.01f, 0.13f, 1.0f)
        /**
         * Message code for the delayed overlay fade-out; handleMessage ignores any other code.
         */
        private const val ANIM_PLAY_PAUSE_FADE_OUT = 1001
    }


    /**
     * Latest metadata, written by both setMusicMetaData and updateMusicMetaData; click handlers
     * read it at click time rather than at bind time.
     */
    private var musicData: MusicMetaData? = null

    /**
     * Bound to the main looper so the delayed fade-out runs on the UI thread.
     */
    private val animHandler = AnimationHandle(Looper.getMainLooper())
    /**
     * Passed to Icon.loadDrawableAsync so that its result callbacks arrive on the main thread,
     * where albumLoadRequests is read.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 主线程 Handler

    /**
     * Gates both the waveform (it plays only while visible and playing) and progress bar updates
     * on the second page.
     */
    private var musicViewVisible: Boolean = false
    /**
     * Filled lazily by viewHolderItem1 and viewHolderItem2; once found, a holder is reused for
     * every later update, and nothing in this class resets these fields.
     */
    private var firstPageViewHolder: MediaItemViewHolder? = null
    private var secondPageViewHolder: MediaItemViewHolder? = null

    // 播放/暂停按钮点击事件透明度动画
    private var playPauseFadeInAnimation: ObjectAnimator? = null
    /**
     * Hold the latest overlay animators; each tap replaces the fade-in reference, and each handled
     * fade-out message replaces the fade-out reference.
     */
    private var playPauseFadeOutAnimation: ObjectAnimator? = null

    /**
     * While false, playWaveformAnim does nothing, so visibility or state changes cannot start the
     * waveform on a detached widget.
     */
    private var isAttachToWindow = false

    /**
     * Stays -1 until setWidgetId is called; it is passed to the tracker and used as the
     * MusicDataHelper key for the last shown track.
     */
    private var widgetId = -1

    /**
     * Scale applied to hard-coded pixel sizes whenever a holder binds.
     */
    private var uiRatio: Float = 1f

    /**
     * Receives the ViewPager2 as the source view, the launch PendingIntent and the package name;
     * when set, it takes over opening the app in openApp.
     */
    private var openAppConsumer: Consumer<Triple<View, PendingIntent, String?>>? = null

    /**
     * 缓存上次一展示的封面icon
     */
    private val latestAlbumIconMap: MutableMap<Int, Icon> = Collections.synchronizedMap(mutableMapOf())

    // Latest cover request per view, read and written on the main thread only.
    private val albumLoadRequests = WeakHashMap<ImageView, MusicMetaData>()

    /**
     * Replaces the metadata and rebinds both pages, so each holder's bind runs with firstBind =
     * true and the first page shows the cover without a crossfade.
     */
    fun setMusicMetaData(data: MusicMetaData) {
        this.musicData = data
        notifyDataSetChanged()
    }

    /**
     * viewType equals the adapter position, so 0 yields the first-page layout and 1 the second.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.mediaplayer_first_item, parent, false)
            FirstPageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.mediaplayer_second_item, parent, false)
            SecondPageViewHolder(view)
        }
    }

    /**
     * Both pages bind the same metadata; the position is not needed because each holder type knows
     * its own page.
     */
    override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
        holder.bind(musicData)
    }

    /**
     * Delivers up to two drawables for one request: first the metadata's own albumIcon, loaded
     * synchronously on IO and handed to the main thread, then the icon from getDesiredAlbumIcon,
     * loaded asynchronously with the callback on mainHandler. Each delivery is dropped unless
     * albumLoadRequests still maps this view to this exact object (===), so a newer request for
     * the same view wins even if an older load finishes later.
     */
    private fun loadAlbumDrawable(
        imageView: ImageView,
        data: MusicMetaData,
        defaultIconResId: Int,
        callback: (Drawable) -> Unit
    ) {
        // Written before launching, so any earlier coroutine still running for this view fails its
        // identity check from now on.
        albumLoadRequests[imageView] = data
        IO_SCOPE.launch {
            // Icon.loadDrawable blocks, which is why it runs inside the IO coroutine; a null icon
            // or a null result skips this first delivery.
            data.albumIcon?.loadDrawable(imageView.context)?.let {
                withContext(Dispatchers.Main) {
                    if (albumLoadRequests[imageView] === data) callback.invoke(it)
                }
            }

            // The elvis below applies only when getDesiredAlbumIcon returns null, because
            // loadDrawableAsync on a non-null icon yields Unit; the default drawable is set
            // directly and never passes through callback, so it is not tinted.
            getDesiredAlbumIcon(data)?.loadDrawableAsync(imageView.context, { drawable ->
                if (albumLoadRequests[imageView] === data) callback.invoke(drawable)
            }, mainHandler)
                ?: // 获取不到专辑封面图标，展示默认的封面图标
                withContext(Dispatchers.Main) {
                    // Guarded too, so a late fallback cannot overwrite the cover of a newer
                    // request.
                    if (albumLoadRequests[imageView] === data) {
                        imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, defaultIconResId))
                    }
                }
        }
    }

    /**
     * Fades the given overlay from alpha 0 to 1, and when that ends, queues the delayed fade-out,
     * which later sets it to GONE.
     */
    private fun startPlayPauseCoverAnimation(objectView: View): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(objectView, "alpha", 0f, 1f).apply {
            duration = DURATION_PLAY_PAUSE_FADE_IN
            interpolator = INTERPOLATOR_PLAY_PAUSE_FADE
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The hold delay starts only after the fade-in ends, so the overlay is fully
                    // visible for 450 ms.
                    animHandler.sendFadeOutMsg(objectView, DURATION_PLAY_PAUSE_HOLD)
                }
            })
            start()
        }
        playPauseFadeInAnimation = animator
        return animator
    }

    /**
     * Main-looper handler that runs the second half of the overlay animation when its delayed
     * message arrives.
     */
    inner class AnimationHandle(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == ANIM_PLAY_PAUSE_FADE_OUT) {
                // A non-View payload is ignored rather than thrown.
                val objectView = msg.obj as? View
                if (objectView != null) {
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(objectView, "alpha", 1.0f, 0.0f).apply {
                        duration = DURATION_PLAY_PAUSE_FADE_OUT
                        interpolator = INTERPOLATOR_PLAY_PAUSE_FADE
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: android.animation.Animator) {
                                // Both tap handlers return early while their overlay is VISIBLE,
                                // so switching to GONE here is what accepts the next tap.
                                objectView.visibility = View.GONE
                            }
                        })
                    }

                    animator.start()
                    playPauseFadeOutAnimation = animator
                }
            }
        }

        /**
         * Queues the fade-out for v after delay milliseconds; the View travels in msg.obj.
         */
        fun sendFadeOutMsg(v: View, delay: Long) {
            // Message.obtain reuses a pooled Message instead of allocating one.
            val msg = Message.obtain()
            msg.what = ANIM_PLAY_PAUSE_FADE_OUT
            msg.obj = v
            this.sendMessageDelayed(msg, delay)
        }
    }

    private fun getViewHolder(position: Int): MediaItemViewHolder? {
        // Reaches into ViewPager2's internal RecyclerView, which is its first child, and asks it
        // for the holder bound at the given adapter position. It is null while that page is not
        // attached.
        return ((viewPager2.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? MediaItemViewHolder).also {
            // Callers use ?. on the result, so a missing page only skips that page for the current
            // update.
            if (it == null) {
                Log.e(TAG, "getViewHolder == null, position: $position")
            }
        }
    }

    /**
     * Forwards with firstBind left false, so the first page crossfades when the track identity
     * changed.
     */
    fun updateMusicMetaData(data: MusicMetaData) {
        musicData = data
        viewHolderItem1()?.updateMusicMetaData(data)
        viewHolderItem2()?.updateMusicMetaData(data)
    }

    /**
     * Only the second page has a progress bar, hence the cast.
     */
    fun updateMusicPosition(progress: Int) {
        (viewHolderItem2() as? SecondPageViewHolder)?.updateMusicPosition(progress)
    }

    fun updatePlayBackState(playState: Int) {
        viewHolderItem1()?.updatePlayBackState(playState)
        viewHolderItem2()?.updatePlayBackState(playState)
    }

    /**
     * The flag is stored before forwarding because both holders read musicViewVisible inside
     * onVisibilityChanged.
     */
    fun onVisibilityChanged(cardVisible: Boolean) {
        musicViewVisible = cardVisible
        viewHolderItem1()?.onVisibilityChanged()
        viewHolderItem2()?.onVisibilityChanged()
    }

    private fun viewHolderItem1(): MediaItemViewHolder? {
        // Returns the cached holder or looks it up once and caches it; a null lookup is not
        // cached, so the next call tries again.
        return firstPageViewHolder ?: getViewHolder(0)?.apply { firstPageViewHolder = this }
    }

    private fun viewHolderItem2(): MediaItemViewHolder? {
        return secondPageViewHolder ?: getViewHolder(1)?.apply {
            secondPageViewHolder = this
        }
    }

    override fun getItemCount() = PAGE_COUNT

    override fun getItemViewType(position: Int) = position

    /**
     * Cancels the waveform; with isAttachToWindow false, later playWaveformAnim calls cannot
     * restart it until onAttached.
     */
    fun onDetached() {
        isAttachToWindow = false
        (viewHolderItem1() as? FirstPageViewHolder)?.cancelWaveFormAnimation()
    }

    /**
     * The flag must be set before resuming, since playWaveformAnim returns immediately while it is
     * false.
     */
    fun onAttached() {
        isAttachToWindow = true
        (viewHolderItem1() as? FirstPageViewHolder)?.resumeWaveFormAnimation()
    }

    /**
     * Inner class, so holders read adapter state such as widgetId, musicData, uiRatio and the
     * handlers directly.
     */
    abstract inner class MediaItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * firstBind defaults to false for updates; bind passes true.
         */
        abstract fun updateMusicMetaData(musicMetaData: MusicMetaData?, firstBind: Boolean = false)

        abstract fun bind(musicMetaData: MusicMetaData?)

        abstract fun updatePlayBackState(playState: Int)

        open fun onVisibilityChanged() {}

        abstract fun onAlbumArtClick()

        abstract fun updateDisplayRatio(ratio: Float)

        /**
         * Uses the PendingIntent path only when startWithPkgName is false and the metadata carries
         * a launchPendingIntent; that path records a click through the tracker first. Every other
         * case, including null metadata, goes to the package launch intent.
         */
        fun openApp(context: Context, musicData: MusicMetaData?, startWithPkgName: Boolean) {
            if (!startWithPkgName && musicData?.launchPendingIntent != null) {
                trackMediaPlayerOnOpenApp(context, widgetId, musicData)
                // Consumer.accept returns Unit, so requestedView is null only when no consumer is
                // set, and only then does the code fall back to the package launch intent.
                val requestedView = openAppConsumer?.accept(
                    Triple(
                        viewPager2,
                        musicData.launchPendingIntent!!,
                        musicData.packageName
                    )
                )

                requestedView ?: doStartApplicationWithPackageName(context, musicData.packageName)
            } else {
                doStartApplicationWithPackageName(context, musicData?.packageName)
            }
        }

        /**
         * 启动包名对应的应用程序
         */
        private fun doStartApplicationWithPackageName(context: Context, packageName: String?) {
            // A null package name or no launch intent for it does nothing; any exception from
            // startActivity is logged, not thrown.
            packageName?.let { name ->
                kotlin.runCatching {
                    context.packageManager.getLaunchIntentForPackage(name)?.apply {
                        // Starting an activity from a non-Activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK; this assignment replaces any flags already on
                        // the intent.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(this)
                    }
                }.onFailure {
                    Log.e(TAG, "doStartApplicationWithPackageName error: $it")
                }
            }
        }

        /**
         * Records nothing for null metadata; null artist, album or package values are sent as
         * empty strings.
         */
        private fun trackMediaPlayerOnOpenApp(context: Context, widgetId: Int, mediaData: MusicMetaData?) {
            mediaData?.let { data ->
                WidgetTracker.trackMediaPlayerOnClick(
                    context,
                    widgetId,
                    8,
                    data.musicName,
                    data.artistName ?: "",
                    data.albumName ?: "",
                    data.packageName ?: ""
                )
            }
        }
    }

    /**
     * The large-cover page: albumCover1 sits under albumCover0 for crossfades, albumCoverDefault
     * covers the no-icon case, and an overlay and waveform are drawn on top.
     */
    inner class FirstPageViewHolder(itemView: View) : MediaItemViewHolder(itemView) {
        private val playPauseCoverLayout: FrameLayout = itemView.requireViewById(R.id.play_pause_cover_layout)
        val albumCover0: ImageView = itemView.requireViewById(R.id.music_album_cover_state_0) // 封面icon 0，当icon有变动时，它将作为上一个icon的目标状态icon
        /**
         * Receives the previous cover during a crossfade, fades out, and ends GONE.
         */
        val albumCover1: ImageView = itemView.requireViewById(R.id.music_album_cover_state_1)
        private val albumCoverDefault: ImageView = itemView.requireViewById(R.id.music_album_cover_default)

        private val musicWaveformAnim: LottieAnimationView = itemView.requireViewById(R.id.music_waveform)
        private val playPauseIcon: ImageView = itemView.requireViewById(R.id.play_pause_icon)

        /**
         * Raw state from the last updatePlayBackState, used for the connected check on tap.
         */
        private var playState: Int = 0

        private var isPlaying: Boolean = false

        /**
         * The tag links the item view back to this holder; the Lottie file is picked by theme
         * once, when the holder is created.
         */
        init {
            itemView.tag = this
            musicWaveformAnim.setAnimation(
                if (UiUtil.isDarkTheme(musicWaveformAnim.context)) {
                    R.raw.music_waveform_play_dark
                } else {
                    R.raw.music_waveform_play_light
                }
            )
            // Loops until playWaveformAnim pauses it or cancelWaveFormAnimation cancels it.
            musicWaveformAnim.repeatCount = LottieDrawable.INFINITE
        }

        /**
         * Passes firstBind = true so no crossfade runs, reinstalls click listeners, and applies
         * the current uiRatio.
         */
        override fun bind(musicMetaData: MusicMetaData?) {
            updateMusicMetaData(musicMetaData, true)
            onAlbumArtClick()
            updateDisplayRatio(uiRatio)
        }

        /**
         * Ignores taps while the overlay is showing; when disconnected, launches the app by
         * package name, skipping the PendingIntent and the tracker. Otherwise it shows the pause
         * drawable if playing or the play drawable if not, starts the overlay animation, and
         * passes the negated playing flag to playStateCallback.
         */
        private fun performAlbumArtClick(adapter: ViewPagerAdapter) {
            if (playPauseCoverLayout.visibility == View.VISIBLE) return
            if (!MusicPlaybackState.isConnected(playState)) {
                openApp(adapter.context, adapter.musicData, true)
                return
            }

            val drawable: Drawable? = if (MusicPlaybackState.isPlaying(playState)) {
                AppCompatResources.getDrawable(adapter.context, R.drawable.music_first_item_pause_icon)
            } else {
                AppCompatResources.getDrawable(adapter.context, R.drawable.music_first_item_play_icon)
            }

            playPauseIcon.setImageDrawable(drawable)
            playPauseCoverLayout.visibility = View.VISIBLE
            adapter.startPlayPauseCoverAnimation(playPauseCoverLayout)
            adapter.playStateCallback.invoke(!isPlaying)
        }

        /**
         * Installs the same handler on all three cover views so whichever is visible responds.
         */
        override fun onAlbumArtClick() {
            albumCoverDefault.setOnClickListener {
                performAlbumArtClick(this@ViewPagerAdapter)
            }

            albumCover0.setOnClickListener {
                performAlbumArtClick(this@ViewPagerAdapter)
            }

            albumCover1.setOnClickListener {
                performAlbumArtClick(this@ViewPagerAdapter)
            }
        }

        /**
         * Re-evaluates play or pause for the new visibility without re-extracting the tint.
         */
        override fun onVisibilityChanged() {
            playWaveformAnim(false)
        }

        /**
         * Null metadata leaves the page unchanged.
         */
        override fun updateMusicMetaData(musicMetaData: MusicMetaData?, firstBind: Boolean) {
            if (musicMetaData == null) return
            runAlbumCoverAnimation(musicMetaData, firstBind)
        }

        /**
         * Only a BitmapDrawable is sampled, so null or other drawables leave the current tint in
         * place. The palette is built from the bottom-left corner, up to 137 px wide and 126 px
         * tall; for a 300x300 bitmap that is x 0..137 and y 174..300. The resulting color is
         * applied to every Lottie layer.
         */
        fun tintWaveFormColor(albumIcon: Drawable?) {
            val defaultColor: Int = context.resources.getColor(
                R.color.color_music_waveform_default,
                null
            )

            // Takes the first swatch that exists in the order dominant, light muted, dark muted,
            // vibrant, and uses its body text color rather than the swatch color; if none exists,
            // it uses the default color.
            fun getTintColor(i: Int, palette: Palette): Int {
                val swatch: Palette.Swatch? =
                    palette.dominantSwatch ?: palette.lightMutedSwatch ?: palette.darkMutedSwatch ?: palette.vibrantSwatch

                return swatch?.bodyTextColor ?: i
            }

            // Posted through viewPager2 so palette work starts on a later main-loop pass;
            // Palette.generate with a listener computes in the background and calls back on the
            // main thread.
            viewPager2.post {
                if (albumIcon is BitmapDrawable) {
                    albumIcon.bitmap.let { bitmap ->
                        Palette.from(bitmap)
                            .setRegion(
                                0,
                                Math.max(bitmap.height - 126, 0),
                                kotlin.math.min(137, bitmap.width),
                                bitmap.height
                            )
                            .clearFilters()
                            .generate { palette ->
                                if (palette == null) return@generate
                                val tintColor = getTintColor(defaultColor, palette)
                                // KeyPath("**") matches every layer, and each call replaces the
                                // color filter callback for that path.
                                musicWaveformAnim.addValueCallback(
                                    KeyPath("**"),
                                    LottieProperty.COLOR_FILTER
                                ) {
                                    PorterDuffColorFilter(
                                        tintColor,
                                        PorterDuff.Mode.SRC_IN
                                    )
                                }
                            }
                    }
                }
            }
        }

        /**
         *  将上一个专辑封面icon保存到albumCover1中，再将最新的专辑封面icon加载到albumCover0，然后进行淡入淡出的透明度动画，实现平滑切换封面
         */
        private fun runAlbumCoverAnimation(musicMetaData: MusicMetaData, initialize: Boolean) {
            Log.d(TAG, "runAlbumCoverAnimation")
            if (!musicMetaData.hasAlbumIcon()) { // 无icon，显示默认封面icon
                // Every branch calls markMusicFlag, and isEqualLastMusic later compares against
                // MusicDataHelper.getMusicFlag for the same widgetId.
                MusicDataHelper.markMusicFlag(widgetId, musicMetaData)
                // Dropping the request entry makes any pending load for albumCover0 fail its
                // identity check, so it cannot overwrite the default state.
                albumLoadRequests.remove(albumCover0)

                albumCoverDefault.visibility = View.VISIBLE
                albumCover0.visibility = View.GONE
                albumCover0.setImageDrawable(null)
                albumCover1.visibility = View.GONE
                albumCover1.setImageDrawable(null)

                tintWaveFormColor(null)
                return
            }

            albumCoverDefault.visibility = View.GONE

            // The crossfade runs only for a changed track identity outside first bind; a rebind or
            // a repeat of the same identity simply reloads into albumCover0.
            if (!isEqualLastMusic(musicMetaData) && !initialize) {

                MusicDataHelper.markMusicFlag(widgetId, musicMetaData)

                albumCover1.apply {
                    // If albumCover0 has no drawable yet, albumCover1 is left unchanged.
                    val oldAlbumDrawable = albumCover0.drawable
                    if (oldAlbumDrawable != null) {
                        setImageDrawable(oldAlbumDrawable)
                        visibility = View.VISIBLE
                    }
                }

                loadAlbumDrawable(albumCover0, musicMetaData, R.drawable.music_album_cover_icon_default) { d ->
                    albumCover0.setImageDrawable(d)

                    // 设置Tint颜色
                    tintWaveFormColor(d)
                }

                // Made visible immediately, but fadeInAnimator starts it at alpha 0, so the new
                // cover appears gradually while it loads.
                albumCover0.visibility = View.VISIBLE

                // 不同封面icon透明度动画，平滑切换
                val fadeOutAnimator = ObjectAnimator.ofFloat(albumCover1, "alpha", 1f, 0f)
                val fadeInAnimator = ObjectAnimator.ofFloat(albumCover0, "alpha", 0f, 1f)
                val animatorSet = AnimatorSet().apply {
                    interpolator = INTERPOLATOR_ALBUM_COVER_FADE
                    duration = DURATION_PLAY_ALBUM_COVER_FADE
                    play(fadeOutAnimator).with(fadeInAnimator)
                }

                // The end state hides the old copy so only albumCover0 remains at full alpha.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        albumCover1.visibility = View.GONE
                        albumCover0.visibility = View.VISIBLE
                    }
                })
                animatorSet.start()
            } else {
                // Same-identity or first-bind path: no crossfade, and albumCover0 keeps its
                // current drawable until the new load delivers.
                MusicDataHelper.markMusicFlag(widgetId, musicMetaData)

                albumCover0.visibility = View.VISIBLE
                loadAlbumDrawable(albumCover0, musicMetaData, R.drawable.music_album_cover_icon_default) { d ->
                    albumCover0.setImageDrawable(d)

                    // 设置Tint颜色
                    tintWaveFormColor(d)
                }
            }
        }

        /**
         * Stores the state, then starts or stops the waveform and re-tints from the current cover.
         */
        override fun updatePlayBackState(playState: Int) {
            Log.d(TAG, "updatePlayBackState playState: $playState")
            this.playState = playState
            isPlaying = MusicPlaybackState.isPlaying(playState)
            playWaveformAnim()
        }

        /**
         * Does nothing while detached. Plays only when the card is visible and the track is
         * playing, and pauses and rewinds to frame 0 otherwise; calls that would not change the
         * animation are skipped through the isAnimating checks.
         */
        private fun playWaveformAnim(needTintWaveFormColor: Boolean = true) {
            if (isAttachToWindow) {
                val canPlay = musicViewVisible && isPlaying
                if (canPlay && !musicWaveformAnim.isAnimating) {
                    musicWaveformAnim.playAnimation()
                } else if (!canPlay && musicWaveformAnim.isAnimating) {
                    musicWaveformAnim.apply {
                        pauseAnimation()
                        // Rewinding to 0 makes a stopped waveform show its first frame instead of
                        // a mid-cycle frame.
                        progress = 0f
                    }
                }
                // Tinting again on each state change keeps the waveform color in line with
                // whatever albumCover0 currently shows.
                if (needTintWaveFormColor) {
                    tintWaveFormColor(albumCover0.drawable)
                }
            }
        }

        /**
         * Called from onDetached; cancelAnimation stops the loop, unlike the pause-and-rewind in
         * playWaveformAnim.
         */
        fun cancelWaveFormAnimation() {
            musicWaveformAnim.cancelAnimation()
        }

        fun resumeWaveFormAnimation() {
            playWaveformAnim()
        }

        /**
         * Scales fixed pixel sizes by ratio with roundToInt, which rounds halves up; at ratio 0.5
         * the waveform is 63x63 with 6 px margins (5.5 rounds to 6), and the default cover is
         * 95x84 (94.5 rounds to 95).
         */
        override fun updateDisplayRatio(ratio: Float) {
            musicWaveformAnim.apply {
                DisplayUtil.setViewSize(
                    this,
                    (126 * ratio).roundToInt(),
                    (126 * ratio).roundToInt()
                )

                DisplayUtil.setViewMargin(this, "layout_marginStart", (11 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginBottom", (11 * ratio).roundToInt())
            }

            albumCoverDefault.apply {
                DisplayUtil.setViewSize(
                    this,
                    (189 * ratio).roundToInt(),
                    (168 * ratio).roundToInt()
                )
            }
        }
    }

    /**
     * The detail page: small cover with its own play/pause overlay, app icon, title, artist/album
     * line and position bar.
     */
    inner class SecondPageViewHolder(itemView: View) : MediaItemViewHolder(itemView) {
        private val albumIconLayout: RoundCornersFrameLayout = itemView.requireViewById(R.id.music_album_small_icon_layout)
        private val musicNameLayout: LinearLayout = itemView.requireViewById(R.id.music_name_layout)
        private val albumSmallIcon: ImageView = itemView.requireViewById(R.id.music_album_small_icon)
        private val playPauseCover: ImageView = itemView.requireViewById(R.id.play_pause_cover)
        private val appIcon: ImageView = itemView.requireViewById(R.id.second_music_app_icon)
        private val musicName: TextView = itemView.requireViewById(R.id.music_name)
        private val artistAndAlbumName: TextView = itemView.requireViewById(R.id.artist_album_name)
        private val progressBar: ProgressBar = itemView.requireViewById(R.id.music_position_bar)

        private var isPlaying: Boolean = false

        private var playState: Int = 0

        private var currentProgress: Int = 0

        init {
            itemView.tag = this
            // Each instance adds its own page callback to viewPager2, and none is removed in this
            // class; selecting page 1 makes the title row focusable in touch mode.
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position == 1) {
                        musicNameLayout.isFocusableInTouchMode = true
                        musicName.isFocusableInTouchMode = true
                    }
                }
            })
        }

        /**
         * Binds with firstBind = true, reinstalls the cover tap listener, and applies the current
         * uiRatio.
         */
        override fun bind(musicMetaData: MusicMetaData?) {
            bindViewData(musicMetaData)
            onAlbumArtClick()
            updateDisplayRatio(uiRatio)
        }

        /**
         * Mirrors the first page's tap logic on the small cover, reading the holder's isPlaying
         * for both the drawable and the callback value.
         */
        override fun onAlbumArtClick() {
            albumSmallIcon.setOnClickListener {
                if (playPauseCover.visibility == View.VISIBLE) return@setOnClickListener
                if (!MusicPlaybackState.isConnected(playState)) {
                    openApp(context, musicData, true)
                    return@setOnClickListener
                }

                playPauseCover.setImageDrawable(
                    AppCompatResources.getDrawable(
                        playPauseCover.context,
                        if (isPlaying) {
                            R.drawable.music_pause_small_icon
                        } else {
                            R.drawable.music_play_small_icon
                        }
                    )
                )

                playPauseCover.visibility = View.VISIBLE

                startPlayPauseCoverAnimation(playPauseCover)

                playStateCallback.invoke(!isPlaying)
            }
        }

        private fun bindViewData(musicMetaData: MusicMetaData?) {
            updateMusicMetaData(musicMetaData, true)
        }

        /**
         * Loads the app icon asynchronously on mainHandler, first showing the loaded drawable and
         * then replacing it with a bitmap colorized to the default app icon color; a null drawable
         * clears the image. Without an appIcon, the view is hidden but still gets the click
         * listener.
         */
        override fun updateMusicMetaData(musicMetaData: MusicMetaData?, firstBind: Boolean) {
            if (musicMetaData == null) return

            appIcon.apply {
                if (musicMetaData.appIcon != null) {
                    visibility = View.VISIBLE
                    musicMetaData.appIcon?.loadDrawableAsync(context, { drawable ->
                        setImageDrawable(drawable)
                        drawable?.let { d ->
                            BitmapUtil.drawableToBitmap(d)?.let { bitmap ->
                                tintAppIconColor(bitmap) { covertBitmap ->
                                    setImageBitmap(covertBitmap)
                                }
                            }
                        }
                    }, mainHandler)
                } else {
                    visibility = View.GONE
                }

                // When connected, the PendingIntent path is tried (startWithPkgName false); when
                // not, the app is started by package name.
                setOnClickListener {
                    val connected = MusicPlaybackState.isConnected(playState)
                    openApp(context, musicData, !connected)
                }
            }

            albumSmallIcon.apply {
                // Keyed by albumSmallIcon, so it does not cancel the first page's request; the
                // shared mutex and cache mean a second request for the same album reuses the
                // cached icon.
                loadAlbumDrawable(albumSmallIcon, musicMetaData, R.drawable.album_cover_small_icon) { d ->
                    setImageDrawable(d)
                }
            }


            musicName.apply {
                text = musicMetaData.musicName
                // Selection is posted, so it is set on a later main-loop pass after the new text.
                post {
                    isSelected = true
                }
            }

            // 设置内容：艺术家 + 专辑名
            setArtistAndAlbumName(musicMetaData)
        }

        /**
         * Runs synchronously on the caller's thread and invokes callback before returning.
         */
        private fun tintAppIconColor(bitmap: Bitmap, callback: (Bitmap) -> Unit) {
            val covertBitmap = BitmapUtil.colorizeBitmap(
                bitmap,
                context.resources.getColor(
                    R.color.color_app_icon_default,
                    null
                )
            )
            callback.invoke(covertBitmap)
        }

        /**
         * The second page keeps no animation tied to state; it only stores state for the next tap.
         */
        override fun updatePlayBackState(playState: Int) {
            Log.d(TAG, "updatePlayBackState playState: $playState")
            isPlaying = MusicPlaybackState.isPlaying(playState)
            this.playState = playState
        }

        /**
         * Same scaling rule as the first page; at ratio 0.5 the small cover is 92x92 with 21 px
         * margins, the app icon is 63x63 with 13 px padding, and the title text is 21 px.
         */
        override fun updateDisplayRatio(ratio: Float) {
            Log.d(TAG, "updateDisplayRatio second page ratio: $ratio")
            albumIconLayout.apply {
                DisplayUtil.setViewSize(
                    this,
                    (184 * ratio).roundToInt(),
                    (184 * ratio).roundToInt()
                )

                DisplayUtil.setViewMargin(this, "layout_marginStart", (42 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginTop", (42 * ratio).roundToInt())
            }

            appIcon.apply {
                DisplayUtil.setViewSize(
                    this,
                    (126 * ratio).roundToInt(),
                    (126 * ratio).roundToInt()
                )
                DisplayUtil.setViewPadding(
                    this,
                    (26 * ratio).roundToInt(),
                    (26 * ratio).roundToInt(),
                    (26 * ratio).roundToInt(),
                    (26 * ratio).roundToInt()
                )
                DisplayUtil.setViewMargin(this, "layout_marginTop", (11 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginEnd", (11 * ratio).roundToInt())
            }

            musicNameLayout.apply {
                DisplayUtil.setViewMargin(this, "layout_marginTop", (32 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginStart", (42 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginEnd", (42 * ratio).roundToInt())
            }

            musicName.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    42 * ratio
                )
            }

            artistAndAlbumName.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    37 * ratio
                )
            }

            progressBar.apply {
                DisplayUtil.setViewMargin(this, "layout_marginTop", (32 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginStart", (42 * ratio).roundToInt())
                DisplayUtil.setViewMargin(this, "layout_marginEnd", (42 * ratio).roundToInt())
            }
        }

        /**
         * The position is always stored but drawn only while visible; onVisibilityChanged applies
         * the stored value when the card shows again.
         */
        fun updateMusicPosition(position: Int) {
            currentProgress = position
            if (musicViewVisible) {
                progressBar.setProgress(position, true)
            }
        }

        override fun onVisibilityChanged() {
            if (musicViewVisible) {
                progressBar.setProgress(currentProgress, true)
            }
        }

        /**
         * Examples: artist "A" and album "B" give "A-B"; artist null and album "B" give "B"; both
         * null or empty give "". TextUtils.isEmpty treats null and "" alike only in the first
         * check, so artist "" with album "B" gives "-B".
         */
        private fun setArtistAndAlbumName(musicInfo: MusicMetaData) {
            artistAndAlbumName.apply {
                text = if (TextUtils.isEmpty(musicInfo.artistName) && TextUtils.isEmpty(musicInfo.albumName)) {
                    ""
                } else {
                    when {
                        musicInfo.artistName != null && musicInfo.albumName != null ->
                            "${musicInfo.artistName}-${musicInfo.albumName}"

                        musicInfo.artistName != null -> musicInfo.artistName
                        else -> musicInfo.albumName ?: ""
                    }
                }

                post {
                    isSelected = true
                }
            }
        }
    }

    /**
     * Compares this track's identity with the identity stored for this widgetId.
     */
    private fun isEqualLastMusic(newData: MusicMetaData) =
        newData.getMusicIdentity() == MusicDataHelper.getMusicFlag(widgetId)

    /**
     * Only stores the ratio; holders apply it the next time they bind.
     */
    fun updateDisplayRatio(ratio: Float) {
        this.uiRatio = ratio
    }

    /**
     * Needed before binding so tracking and track identity use the right widget.
     */
    fun setWidgetId(widgetId: Int) {
        this.widgetId = widgetId
    }

    /**
     * 按专辑标识缓存封面Icon：缓存未命中时清空缓存并加载高清封面，失败则使用[MusicMetaData]自带的Icon
     * 通过[mutex]串行执行，连续请求同一专辑封面时只加载一次
     */
    private val mutex = Mutex()
    private suspend fun getDesiredAlbumIcon(data: MusicMetaData): Icon? {
        return mutex.withLock {
            val icon = latestAlbumIconMap.get(data.getAlbumIdentity()) ?: let {
                // Clearing on every miss keeps at most one album in the map at a time.
                latestAlbumIconMap.clear()

                // A high-resolution bitmap is preferred; if none is available, the metadata's own
                // icon is used.
                getHighResolutionAlbumIcon(data) ?: data.albumIcon
            }
            // A null result is not cached, so the next call for the same album tries again.
            icon?.let { latestAlbumIconMap.put(data.getAlbumIdentity(), it) }
            icon
        }

    }

    /**
     * 获取高精度专辑封面
     */
    private suspend fun getHighResolutionAlbumIcon(data: MusicMetaData): Icon? {
        // Null URIs are dropped in the order 1, 2, 3, and which remaining URI supplies the bitmap
        // is decided by BitmapUtil.getAvailableBitmap; with no bitmap, the result is null.
        listOfNotNull(
            data.albumIconUri1,
            data.albumIconUri2,
            data.albumIconUri3
        ).let { uris ->
            BitmapUtil.getAvailableBitmap(context, uris)?.let { bitmap ->
                return Icon.createWithBitmap(bitmap)
            }
        }

        return null
    }

    /**
     * True when any icon source exists; runAlbumCoverAnimation uses this to choose between the
     * default cover and loading.
     */
    private fun MusicMetaData.hasAlbumIcon(): Boolean {
        return albumIcon != null || albumIconUri1 != null || albumIconUri2 != null || albumIconUri3 != null
    }

    /**
     * The consumer replaces any earlier one; once it is set, openApp no longer falls back to the
     * package launch on the PendingIntent path.
     */
    fun setOpenAppListener(consumer: Consumer<Triple<View, PendingIntent, String?>>) {
        this.openAppConsumer = consumer
    }
}
