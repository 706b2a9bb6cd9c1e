/*
 * Turns layout attributes into view changes through data binding adapters: sizes, margins and
 * padding rescaled from a design canvas, visibility with or without a fade, text spans, fonts and
 * colors, images from resources, URIs or URLs, throttled clicks and a copy context menu. Many
 * attributes have two overloads, one for a plain value and one for an ObservableField, and data
 * binding picks between them by the bound expression's type. The scaling adapters share one
 * pattern: they compute a ratio, either from the screen against DESIGN_WIDTH or DESIGN_HEIGHT or
 * from getDesignDensityParams, multiply each requested value by it, and treat a sentinel or zero
 * as "leave unchanged". The only shared mutable state is clickTime, used by every view bound
 * through the onClick adapters, and view.tag, which copyText and goneUnlessAnimation both write
 * and goneUnlessAnimation reads as its first-bind flag.
 */
package com.taltato.base.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.taltato.base.util.ext.checkIsSmallModel
import com.taltato.base.util.ext.copyMac
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.dpByDesign2px
import com.taltato.base.util.ext.getDesignDensityParams
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.base.util.ext.getNdotFont55
import com.taltato.base.util.ext.getNdotFont57
import com.taltato.base.util.ext.getNtype82
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.util.ext.firstUpper
import com.taltato.base.util.ext.setLineTextHeight
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.ContextMenuListener
import com.taltato.base.wiget.HighlyAdaptableConstraintLayout
import com.taltato.base.wiget.HighlyAdaptableRelativeLayout
import com.taltato.base.wiget.RoundLinearLayout
import com.taltato.base.wiget.RoundTextView
import com.taltato.ear.R
import com.taltato.earbase.control.entity.ControlRadius
import com.taltato.link.utils.Logger

object BindingAdapter {
    /**
     * Time in milliseconds of the last click that unSafeClick let through; starting at 0 means the
     * first click is never treated as a repeat.
     */
    private var clickTime = 0L
    /**
     * Width of the repeat window: a second tap 60 ms after an accepted one is dropped, one 100 ms
     * or more later passes.
     */
    const val CLICK_TIME_DELAY = 100L
    /**
     * textSecondTable measures this prefix in the view's paint and uses its width as the indent
     * for wrapped lines, so continuation lines line up under the text that follows a "1. " style
     * number.
     */
    private const val WHAT_STR = "1. "
    /**
     * Design canvas size in dp; setHeightAdapt and adjustNavigationBar divide a screen height in
     * dp by DESIGN_HEIGHT, and setWidthAdapt divides the screen width in dp by DESIGN_WIDTH,
     * giving the ratio applied to every design value.
     */
    const val DESIGN_HEIGHT = 920f
    const val DESIGN_WIDTH = 414f
    /**
     * Sentinel meaning "attribute not given" for viewAdaptWithDesign; it is compared with exact
     * float equality, so any other value, including 0, is applied.
     */
    private const val DEFAULT_DESIGN = -0.0001f
    private const val DEFAULT_SCALE = -0.0001f
    /**
     * Bottom margin in design dp used when checkIsSmallModel reports true or when the navigation
     * bar height comes back as 0; DEFAULT_BOTTOM_MARGIN is the extra gap added above a real
     * navigation bar.
     */
    const val DEFAULT_BOTTOM = 26f
    const val DEFAULT_BOTTOM_MARGIN = 24f
    const val VIEWPAGER_WIDTH = 304

    /**
     * Writes both sides of the existing layout params in place without calling requestLayout, so
     * the square size takes effect at the next layout pass; layoutParams must already be set,
     * otherwise this fails with a NullPointerException.
     */
    @JvmStatic
    @BindingAdapter("setSquareSize")
    fun setSquareWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = width
        layoutParams.width = width
    }

    /**
     * Same in-place update as setSquareWidth with separate values; both attributes must be present
     * because requireAll defaults to true.
     */
    @JvmStatic
    @BindingAdapter("setViewWidth", "setViewHeight")
    fun setViewSize(view: View, setViewWidth: Int, setViewHeight: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = setViewHeight
        layoutParams.width = setViewWidth
    }

    /**
     * Scales size, margins and padding from design units by the ratio from getDesignDensityParams;
     * a parameter left at DEFAULT_DESIGN keeps the view's current value, and
     * designScreenWidthEqualsHeight replaces width and height with a single square size.
     */
    @BindingAdapter(
        value = [
            "designWidth",
            "designHeight",
            "designMarginTop",
            "designMarginBottom",
            "designMarginStart",
            "designMarginEnd",
            "designPaddingTop",
            "designPaddingBottom",
            "designPaddingStart",
            "designPaddingEnd",
            "designBaseWidth", //base with or height
            "designCompatFolded",
            "designScreenWidthEqualsHeight",
            "designScale",
            "designAdjustFold",
        ], requireAll = false
    )
    @JvmStatic
    fun viewAdaptWithDesign(
        view: View,
        designWidth: Float = DEFAULT_DESIGN,
        designHeight: Float = DEFAULT_DESIGN,
        designMarginTop: Float = DEFAULT_DESIGN,
        designMarginBottom: Float = DEFAULT_DESIGN,
        designMarginStart: Float = DEFAULT_DESIGN,
        designMarginEnd: Float = DEFAULT_DESIGN,
        designPaddingTop: Float = DEFAULT_DESIGN,
        designPaddingBottom: Float = DEFAULT_DESIGN,
        designPaddingStart: Float = DEFAULT_DESIGN,
        designPaddingEnd: Float = DEFAULT_DESIGN,
        designBaseWidth: Boolean = true,
        designCompatFolded: Boolean = false,
        designScreenWidthEqualsHeight: Boolean = false,
        designScale: Float = DEFAULT_SCALE,
        designAdjustFold: Boolean = false,
    ) {
        val context = view.context
        // getDesignDensityParams is given the fold and base-axis flags; its first value is used as
        // a pixel size for the square case and its second as the multiplier for every design
        // value.
        val designDensityParams = getDesignDensityParams(context, designCompatFolded, designBaseWidth)
        val squareSize = designDensityParams.first
        val radio = designDensityParams.second
        // The cast requires MarginLayoutParams; a view whose parent supplies plain
        // ViewGroup.LayoutParams fails here with ClassCastException.
        val params: MarginLayoutParams = view.layoutParams as MarginLayoutParams
        if (designScreenWidthEqualsHeight) {
            params.height = squareSize
            params.width = squareSize
        } else {
            // Example: designHeight 48 with radio 2.5 gives 120 px; toInt truncates, so 48 with
            // radio 2.63 gives 126 rather than 126.24.
            if (designHeight != DEFAULT_DESIGN) {
                params.height = (designHeight * radio).toInt()
            }
            if (designWidth != DEFAULT_DESIGN) {
                params.width = (designWidth * radio).toInt()
            }
        }
        // Shrinks the drawn view uniformly when the 414 design width converted by dpByDesign2px is
        // at least the screen width; scaleX and scaleY change rendering only, not the measured
        // size or the margins.
        if (designAdjustFold) {
            val width = dpByDesign2px(view.context, 366f)
            val realWidth = dpByDesign2px(view.context, 414f)
            val screenWidth = ScreenUtils.getScreenWidth()
            Logger.i { "screenWidth $screenWidth,realWidth $realWidth" }
            if (realWidth >= screenWidth) {
                // The 1f forces float division; width 900 on a 1000 px screen gives 0.9, while
                // integer division would give 0 and scale the view to nothing.
                val value = width * 1f / screenWidth
                view.scaleX = value
                view.scaleY = value
            }
        }
        if (designMarginStart != DEFAULT_DESIGN) {
            params.marginStart = (designMarginStart * radio).toInt()
        }
        if (designMarginEnd != DEFAULT_DESIGN) {
            params.marginEnd = (designMarginEnd * radio).toInt()
        }
        if (designMarginBottom != DEFAULT_DESIGN) {
            params.bottomMargin = (designMarginBottom * radio).toInt()
        }
        if (designMarginTop != DEFAULT_DESIGN) {
            params.topMargin = (designMarginTop * radio).toInt()
        }
        // Reassigning through setLayoutParams, rather than only mutating, makes the view request a
        // new layout with the changed size and margins.
        view.layoutParams = params
        // Padding goes through setPaddingRelative, so designPaddingStart and designPaddingEnd
        // follow the layout direction; any side left at DEFAULT_DESIGN keeps its current padding.
        val paddingTop = getTransformValue(designPaddingTop, view.paddingTop, radio)
        val paddingBottom = getTransformValue(designPaddingBottom, view.paddingBottom, radio)
        view.setPaddingRelative(
            getTransformValue(designPaddingStart, view.paddingStart, radio),
            paddingTop,
            getTransformValue(designPaddingEnd, view.paddingEnd, radio),
            paddingBottom
        )
    }

    /**
     * Used for all four padding sides despite the parameter names: returns the current padding for
     * the sentinel, otherwise the design value times the ratio, truncated; 12 with 2.5 gives 30.
     */
    private fun getTransformValue(designPaddingEnd: Float, paddingEnd: Int, targetDensity: Float): Int {
        if (designPaddingEnd == DEFAULT_DESIGN) return paddingEnd
        return (designPaddingEnd * targetDensity).toInt()
    }

    // Clicks within CLICK_TIME_DELAY of the last accepted click are treated as repeats
    fun unSafeClick(view: View): Boolean {
        // Example: with the last accepted click at 1000, a tap at 1050 satisfies both bounds and
        // is a repeat, while a tap at 1100 fails the first bound and is accepted. The second bound
        // lets a click through when clickTime lies in the future, such as after the clock moves
        // back.
        if (clickTime > System.currentTimeMillis() - CLICK_TIME_DELAY && clickTime <= System.currentTimeMillis()) {
            return true
        }
        // Only accepted clicks move the window; rejected taps leave clickTime alone, so taps at
        // 1000, 1050, 1090 and 1110 let the last one through.
        clickTime = System.currentTimeMillis()
        return false
    }


    /**
     * Replaces the standard android:onClick binding so every bound listener passes through
     * unSafeClick; because clickTime is shared, a tap on one view also blocks taps on other views
     * within the window. A null listener still installs a click listener, which also makes the
     * view clickable.
     */
    @JvmStatic
    @BindingAdapter("android:onClick")
    fun onClick(view: View, clickWrap: View.OnClickListener?) {
        view.setOnClickListener {
            if (!unSafeClick(view)) {
                clickWrap?.onClick(view)
            }
        }
    }

    /**
     * ViewGroup overload with identical behaviour; data binding picks the most specific parameter
     * type, so views typed as ViewGroup in the layout use this one.
     */
    @JvmStatic
    @BindingAdapter("android:onClick")
    fun onClick(view: ViewGroup, clickWrap: View.OnClickListener?) {
        view.setOnClickListener {
            if (!unSafeClick(view)) {
                clickWrap?.onClick(view)
            }
        }
    }

    /**
     * Gives the view a long-press context menu that shows the value and offers Copy; the menu
     * callbacks and the value are handed to the hosting BaseActivity through
     * setContextMenuListener, and choosing Copy ends in copyMac with the string passed to
     * onContextItemSelected.
     */
    @JvmStatic
    @BindingAdapter("copyText")
    fun copyText(view: View, value: String?) {
        // Does nothing for a null or empty value, or when the view's context is not itself a
        // BaseActivity, so a view inflated with a wrapped context gets no menu.
        if (value.isNullOrEmpty() || view.context !is BaseActivity<*>) return
        val activity = view.context as BaseActivity<*>
        activity.unregisterForContextMenu(view)
        activity.registerForContextMenu(view)
        // The tag now holds the value, which goneUnlessAnimation would also read as "already
        // initialised" if that adapter is bound on the same view.
        view.tag = value
        val contextMenuListener = object : ContextMenuListener {
            override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
                // The first item only displays the value and is disabled so it cannot be picked;
                // the second item shows the system Copy string and carries the raw value in
                // titleCondensed.
                menu?.add(GROUP_MAC, VALUE_ID, VALUE_ORDER, value)?.isEnabled = false
                menu?.add(GROUP_MAC, COPY_ID, COPY_ORDER, android.R.string.copy)?.titleCondensed = value
            }

            override fun onContextItemSelected(copyValue: String) {
                copyMac(activity, copyValue)
            }

        }
        activity.setContextMenuListener(contextMenuListener, value)
    }

    /**
     * Observable variant: the menu items read value.get() each time the menu opens, so they show
     * the latest text, while setContextMenuListener receives the text as it was at bind time, or
     * "" if null. The tag holds the ObservableField itself, not a string.
     */
    @JvmStatic
    @BindingAdapter("copyText")
    fun copyText(view: View, value: ObservableField<String>?) {
        if (value == null || value.get().isNullOrEmpty() || view.context !is BaseActivity<*>) return
        val activity = view.context as BaseActivity<*>
        activity.unregisterForContextMenu(view)
        activity.registerForContextMenu(view)
        view.tag = value
        val contextMenuListener = object : ContextMenuListener {
            override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
                menu?.add(GROUP_MAC, VALUE_ID, VALUE_ORDER, value.get())?.isEnabled = false
                menu?.add(GROUP_MAC, COPY_ID, COPY_ORDER, android.R.string.copy)?.titleCondensed = value.get()
            }

            override fun onContextItemSelected(copyValue: String) {
                copyMac(activity, copyValue)
            }

        }
        activity.setContextMenuListener(contextMenuListener, value.get() ?: "")
    }

    /**
     * Both items share group 0; the value item orders before Copy because VALUE_ORDER is Menu.NONE
     * and COPY_ORDER is one higher, and the IDs sit 9999 and 10000 above Menu.FIRST.
     */
    private const val GROUP_MAC = 0
    private const val VALUE_ID = Menu.FIRST + 9999
    private const val COPY_ID = Menu.FIRST + 10000
    private const val VALUE_ORDER = Menu.NONE
    private const val COPY_ORDER = Menu.NONE + 1

    /**
     * Four cases: a null field clears the background, a field holding 0 clears it, a field holding
     * null enters the first branch where let skips and the background stays as it was, and any
     * other value is loaded as a drawable resource.
     */
    @JvmStatic
    @BindingAdapter("srcBackground")
    fun srcBackground(view: View, imageRes: ObservableField<Int>?) {
        if (imageRes != null && (imageRes.get() == null || imageRes.get() != 0)) {
            imageRes.get()?.let { view.background = ContextCompat.getDrawable(view.context, it) }
        } else {
            view.background = null
        }
    }

    /**
     * A null field or a null bitmap clears the image.
     */
    @JvmStatic
    @BindingAdapter("srcBitmap")
    fun srcBitmap(view: ImageView, imageBitmap: ObservableField<Bitmap>?) {
        if (imageBitmap?.get() == null) view.setImageBitmap(null)
        else view.setImageBitmap(imageBitmap.get())
    }

    /**
     * Applies a hanging indent: the first line starts at 0 and every wrapped line is indented by
     * the measured width of WHAT_STR, so text such as "1. Step" wraps under "Step". The width uses
     * the paint's text size at bind time; null text leaves the current text.
     */
    @JvmStatic
    @BindingAdapter("textSecondTable")
    fun textSecondTable(textView: TextView, text: String?) {
        text?.let {
            val ss = SpannableString(it)
            val margin = textView.paint.measureText(WHAT_STR).toInt()
            val what = LeadingMarginSpan.Standard(0, margin)
            // The span covers the whole string, so the indent applies to every paragraph in it.
            ss.setSpan(what, 0, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = ss
        }
    }

    /**
     * Same as the String overload, reading the field once; a null field or value leaves the
     * current text.
     */
    @JvmStatic
    @BindingAdapter("textSecondTable")
    fun textSecondTable(textView: TextView, text: ObservableField<String>?) {
        text?.get()?.let {
            val ss = SpannableString(it)
            val margin = textView.paint.measureText(WHAT_STR).toInt()
            val what = LeadingMarginSpan.Standard(0, margin)
            ss.setSpan(what, 0, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = ss
        }
    }

    /**
     * Underlines the whole string; null text leaves the view's current text untouched rather than
     * clearing it.
     */
    @JvmStatic
    @BindingAdapter("textUnderLine")
    fun textUnderLine(textView: TextView, text: String?) {
        text?.let {
            val ss = SpannableString(it)
            val what = UnderlineSpan()
            ss.setSpan(what, 0, ss.length, 0)
            textView.text = ss
        }
    }

    /**
     * ObservableField version of textUnderLine with the same whole-string underline.
     */
    @JvmStatic
    @BindingAdapter("textUnderLine")
    fun textUnderLine2(textView: TextView, text: ObservableField<String>?) {
        text?.get()?.let {
            // A null value is skipped, since SpannableString does not accept it.
            val ss = SpannableString(it)
            val what = UnderlineSpan()
            ss.setSpan(what, 0, ss.length, 0)
            textView.text = ss
        }
    }

    /**
     * Null counts as not selected.
     */
    @JvmStatic
    @BindingAdapter("viewSelected")
    fun viewSelected(view: View, selected: Boolean?) {
        view.isSelected = selected == true
    }

    /**
     * Shows the radio selector drawable on the end side, which follows layout direction, at its
     * intrinsic size; null or false removes all four compound drawables, including any set
     * elsewhere.
     */
    @JvmStatic
    @BindingAdapter("chatGptOption")
    fun chatGptOption(view: TextView, show: Boolean?) {
        if (show == true) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_control_radio_selector
                ),
                null
            )
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }


    /**
     * Observable variant; a null field or value deselects the view.
     */
    @JvmStatic
    @BindingAdapter("viewSelected")
    fun viewSelected(view: View, selected: ObservableField<Boolean>?) {
        view.isSelected = selected?.get() == true
    }

    /**
     * The Boolean is never read: each time the bound value changes, a TYPE_VIEW_CLICKED
     * accessibility event is sent 100 ms later through the view's message queue.
     */
    @JvmStatic
    @BindingAdapter("announceForAccessibility")
    fun announceForAccessibility(view: View, selected: ObservableField<Boolean>?) {
        view.postDelayed({ view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED) }, 100L)
    }

    /**
     * Null counts as hidden, so the view stays GONE until the value is true.
     */
    @JvmStatic
    @BindingAdapter("goneUnless")
    fun goneUnless(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /**
     * Acts only for true and only under ConstraintLayout.LayoutParams; false or null leaves any
     * earlier margin in place, and other parent types are ignored. requestLayout is needed because
     * the params are changed in place.
     */
    @JvmStatic
    @BindingAdapter("setMarginTopHeight")
    fun setMarginTopHeight(view: View, margin: Boolean?) {
        if (margin == true) {
            val layoutParams = view.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = getStatusBarHeight(view.context.resources)
                view.requestLayout()
            }
        }
    }

    /**
     * The first binding on a view, detected by a null tag, sets visibility at once so the initial
     * state does not animate; later bindings fade over VISIBLE_DURATION. A tag already set, for
     * instance by copyText, skips the instant path.
     */
    @JvmStatic
    @BindingAdapter("goneUnlessAnimation")
    fun goneUnlessAnimation(view: View, visible: Boolean?) {
        if (view.tag == null) {
            view.tag = "animation"
            view.visibility = if (visible == true) View.VISIBLE else View.GONE
        } else {
            if (visible == true) {
                view.visibility = View.VISIBLE
                // Alpha is reset to 0 before fading in, so a view that was already visible turns
                // transparent and fades back each time true is bound again.
                view.alpha = 0f
                ViewCompat.animate(view).alpha(1f).setDuration(VISIBLE_DURATION).setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

                    // End and cancel both pin the final visibility, so a fade cut short still
                    // leaves the view shown.
                    override fun onAnimationEnd(view: View) {
                        view.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(view: View) {
                        view.visibility = View.VISIBLE
                    }

                })
            } else {
                // The view stays visible while fading to 0 and becomes GONE only when the
                // animation ends or is cancelled, so it keeps its layout space during the 300 ms.
                ViewCompat.animate(view).alpha(0f).setDuration(VISIBLE_DURATION).setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {

                    }

                    override fun onAnimationEnd(view: View) {
                        view.visibility = View.GONE
                    }

                    override fun onAnimationCancel(view: View) {
                        view.visibility = View.GONE

                    }
                })
            }
        }
    }

    /**
     * Observable variant of goneUnless; a null field or value hides the view.
     */
    @JvmStatic
    @BindingAdapter("goneUnless")
    fun goneUnless2(view: View, visible: ObservableField<Boolean>?) {
        view.visibility = if (visible?.get() == true) View.VISIBLE else View.GONE
    }

    /**
     * Like goneUnless, but INVISIBLE keeps the view's layout space while hidden.
     */
    @JvmStatic
    @BindingAdapter("invisibleUnless")
    fun invisibleUnless(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter("invisibleUnless")
    fun invisibleUnless2(view: View, visible: ObservableField<Boolean>?) {
        view.visibility = if (visible?.get() == true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fade length in milliseconds for both directions of goneUnlessAnimation.
     */
    private const val VISIBLE_DURATION: Long = 300

    /**
     * Null or 0 clears the image; any other value is treated as a resource ID and loaded by Glide
     * into the view.
     */
    @JvmStatic
    @BindingAdapter("glideRes")
    fun setGlideRes(view: ImageView, imageRes: Int?) {
        if (imageRes == null || imageRes == 0) {
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(imageRes).into(view)
        }
    }

    /**
     * A null field or URI clears the image; otherwise Glide loads the URI.
     */
    @JvmStatic
    @BindingAdapter("glideFile")
    fun setGlideFile(view: ImageView, imageUri: ObservableField<Uri>?) {
        val uri = imageUri?.get()
        if (uri == null) {
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(uri).into(view)
        }
    }

    /**
     * The value is used directly as an ARGB color, not looked up as a resource; null and 0 both
     * give transparent (0).
     */
    @JvmStatic
    @BindingAdapter("setRvBackgroundColor")
    fun setRvBackgroundColor(view: RoundTextView, colorRes: Int?) {
        if (colorRes == null || colorRes == 0) {
            view.setBackgroundColor(0)
        } else {
            view.setBackgroundColor(colorRes)
        }
    }

    /**
     * Unlike setRvBackgroundColor, the value here is a color resource ID resolved through
     * ContextCompat.getColor; a null field, a null value or 0 gives a transparent background.
     */
    @JvmStatic
    @BindingAdapter("setRoundTextBackgroundColor")
    fun setRvBackgroundColor2(view: RoundTextView, colorRes: ObservableField<Int>?) {
        if (colorRes == null || colorRes.get() == null || colorRes.get() == 0) {
            view.setBackgroundColor(0)
        } else {
            colorRes.get()?.let {
                view.setBackgroundColor(ContextCompat.getColor(view.context, it))
            }
        }
    }

    /**
     * Resolves a color resource; null or 0 makes the background transparent.
     */
    @BindingAdapter("viewBackground")
    @JvmStatic
    fun viewBackground(view: View, colorRes: Int?) {
        if (colorRes == null || colorRes == 0) {
            view.setBackgroundColor(0)
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
        }
    }

    /**
     * A null field or 0 clears to transparent; a field holding null reaches the else branch, where
     * let skips and the background stays as it was.
     */
    @BindingAdapter("viewBackground")
    @JvmStatic
    fun viewBackground(view: View, colorRes: ObservableField<Int>?) {
        if (colorRes == null || colorRes.get() == 0) {
            view.setBackgroundColor(0)
        } else {
            colorRes.get()?.let { view.setBackgroundColor(ContextCompat.getColor(view.context, it)) }
        }
    }

    /**
     * Scales size, margins and top/bottom padding by screen height against DESIGN_HEIGHT. Null and
     * 0 both mean "leave as is", and so does any value whose scaled pixel size comes out 0, so a
     * margin cannot be forced to 0 through these attributes.
     */
    @BindingAdapter(
        value = [
            "setWidth",
            "setHeight",
            "setMarginTop",
            "setMarginBottom",
            "setPaddingTop",
            "setPaddingBottom",
            "sizeChange",
            "setMarginStart",
            "setMarginEnd",
            "setMarginLeft",
            "setMarginRight"
        ],
        requireAll = false
    )
    @JvmStatic
    fun setHeightAdapt(
        view: View, setWidth: Int?, setHeight: Int?,
        setMarginTop: Int?, setMarginBottom: Int?,
        setPaddingTop: Int?,
        setPaddingBottom: Int?, sizeChange: Boolean,
        setMarginStart: Int?, setMarginEnd: Int?,
        setMarginLeft: Int?, setMarginRight: Int?
    ) {
        val width = setWidth ?: 0
        val height = setHeight ?: 0
        val marginTop = setMarginTop ?: 0
        val marginBottom = setMarginBottom ?: 0
        val paddingTop = setPaddingTop ?: 0
        val paddingBottom = setPaddingBottom ?: 0
        // checkIsSmallModel's second value divided by its third is truncated to a whole number and
        // then divided by DESIGN_HEIGHT. Example: 2400 and 2.75 give 872.7, truncated to 872, so
        // radio is 872/920 ≈ 0.948 and setHeight 100 reaches dp2px as 94.8.
        val triple = checkIsSmallModel(view.context)
        val realHeight = (triple.second / (triple.third)).toInt() * 1f
        val radio = realHeight / DESIGN_HEIGHT
        val layoutParams = view.layoutParams
        // Every value is scaled here even when unset; results of 0 are filtered out by the checks
        // and helpers below.
        val setWidthRadio = dp2px(view.context, width * radio)
        val setHeightRadio = dp2px(view.context, height * radio)
        val setMarginTopRadio = dp2px(view.context, marginTop * radio)
        val setMarginBottomRadio = dp2px(view.context, marginBottom * radio)
        val startRadio = setMarginStart ?: 0
        val endRadio = setMarginEnd ?: 0
        val leftRatio = setMarginLeft ?: 0
        val rightRadio = setMarginRight ?: 0
        val setMarginStartRadio = dp2px(view.context, startRadio * radio)
        val setMarginEndRadio = dp2px(view.context, endRadio * radio)
        val setMarginLeftRadio = dp2px(view.context, leftRatio * radio)
        val setMarginRightRadio = dp2px(view.context, rightRadio * radio)
        val setPaddingTopRadio = getPaddingInternal(paddingTop, view, radio, view.paddingTop)
        val setPaddingBottomRadio = getPaddingInternal(paddingBottom, view, radio, view.paddingBottom)
        if (setWidthRadio != 0) {
            layoutParams.width = setWidthRadio
        }
        if (setHeightRadio != 0) {
            layoutParams.height = setHeightRadio
        }
        setMarginTopOrBottom(setMarginTopRadio, true, layoutParams)
        setMarginTopOrBottom(setMarginBottomRadio, false, layoutParams)
        setMarginStartOrEnd(setMarginStartRadio, true, layoutParams)
        setMarginStartOrEnd(setMarginEndRadio, false, layoutParams)
        setMarginLeftOrRight(setMarginLeftRadio, true, layoutParams)
        setMarginLeftOrRight(setMarginRightRadio, false, layoutParams)
        // Only top and bottom padding change; the current start and end padding are passed back in
        // as left and right.
        view.setPadding(view.paddingStart, setPaddingTopRadio, view.paddingEnd, setPaddingBottomRadio)
        // Reassigning the params requests a new layout with the mutated values.
        view.layoutParams = layoutParams
    }

    /**
     * Width-based counterpart of setHeightAdapt: the ratio is the screen width in dp, truncated,
     * over DESIGN_WIDTH, and there are no left/right margin attributes. Zero and null again mean
     * "leave as is".
     */
    @BindingAdapter(
        value =
        [
            "setWidthOfWidth",
            "setHeightOfWidth",
            "setMarginTopOfWidth",
            "setMarginBottomOfWidth",
            "setPaddingTopOfWidth",
            "setPaddingBottomOfWidth",
            "sizeChangeOfWidth",
            "setMarginStartOfWidth",
            "setMarginEndOfWidth"
        ], requireAll = false
    )
    @JvmStatic
    fun setWidthAdapt(
        view: View,
        setWidthOfWidth: Int?,
        setHeightOfWidth: Int?,
        setMarginTopOfWidth: Int?,
        setMarginBottomOfWidth: Int?,
        setPaddingTopOfWidth: Int?,
        setPaddingBottomOfWidth: Int?,
        sizeChangeOfWidth: Boolean,
        setMarginStartOfWidth: Int?,
        setMarginEndOfWidth: Int?
    ) {
        val width: Int = setWidthOfWidth ?: 0
        val height: Int = setHeightOfWidth ?: 0
        val marginTop: Int = setMarginTopOfWidth ?: 0
        val marginBottom: Int = setMarginBottomOfWidth ?: 0
        val paddingTop: Int = setPaddingTopOfWidth ?: 0
        val paddingBottom: Int = setPaddingBottomOfWidth ?: 0
        // Example: a 1080 px screen at density 2.625 gives 411.4 dp, truncated to 411, so radio is
        // 411/414 ≈ 0.993.
        val realWidth = (ScreenUtils.getScreenWidth() / view.resources.displayMetrics.density).toInt() * 1f
        val radio = realWidth / DESIGN_WIDTH
        // The ratio is computed now, but the layout changes run in a posted message after the
        // current binding pass returns, and layoutParams and padding are read at that later time.
        view.post {
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            val setWidthRadio = dp2px(view.context, width * radio)
            val setHeightRadio = dp2px(view.context, (height * radio).toFloat())
            val setMarginTopRadio = dp2px(view.context, (marginTop * radio).toFloat())
            val setMarginBottomRadio = dp2px(view.context, (marginBottom * radio).toFloat())
            val startRadio: Int = setMarginStartOfWidth ?: 0
            val endRadio: Int = setMarginEndOfWidth ?: 0
            val setMarginStartRadio = dp2px(view.context, (startRadio * radio).toFloat())
            val setMarginEndRadio = dp2px(view.context, (endRadio * radio).toFloat())
            val setPaddingTopRadio = getPaddingInternal(paddingTop, view, radio, view.paddingTop)
            // Same rule as getPaddingInternal written inline: 0 keeps the current bottom padding.
            val setPaddingBottomRadio = if (paddingBottom != 0) dp2px(view.context, paddingBottom * radio) else view.paddingBottom
            if (setWidthRadio != 0) {
                layoutParams.width = setWidthRadio
            }
            if (setHeightRadio != 0) {
                layoutParams.height = setHeightRadio
            }
            setMarginTopOrBottom(setMarginTopRadio, true, layoutParams)
            setMarginTopOrBottom(setMarginBottomRadio, false, layoutParams)
            setMarginStartOrEnd(setMarginStartRadio, true, layoutParams)
            setMarginStartOrEnd(setMarginEndRadio, false, layoutParams)
            view.setPadding(view.paddingStart, setPaddingTopRadio, view.paddingEnd, setPaddingBottomRadio)
            view.layoutParams = layoutParams
        }

    }

    /**
     * A requested 0 keeps defaultValue, the view's current padding on that side; otherwise the
     * value times radio goes through dp2px. The parameter name is used for bottom padding too.
     */
    private fun getPaddingInternal(paddingTop: Int, view: View, radio: Float, defaultValue: Int): Int {
        return if (paddingTop != 0) dp2px(view.context, paddingTop * radio) else defaultValue
    }

    /**
     * Zero means "no change", and params that are not MarginLayoutParams are left untouched
     * without error; setMarginStartOrEnd and setMarginLeftOrRight follow the same two rules.
     */
    private fun setMarginTopOrBottom(margin: Int, isTop: Boolean, params: ViewGroup.LayoutParams) {
        if (margin == 0) {
            return
        }
        if (params is ViewGroup.MarginLayoutParams) {
            if (isTop) {
                params.topMargin = margin
            } else {
                params.bottomMargin = margin
            }
        }
    }

    private fun setMarginStartOrEnd(margin: Int, isStart: Boolean, params: ViewGroup.LayoutParams) {
        if (margin == 0) {
            return
        }
        if (params is ViewGroup.MarginLayoutParams) {
            if (isStart) {
                params.marginStart = margin
            } else {
                params.marginEnd = margin
            }
        }
    }

    private fun setMarginLeftOrRight(margin: Int, isLeft: Boolean, params: ViewGroup.LayoutParams) {
        if (margin == 0) {
            return
        }
        if (params is ViewGroup.MarginLayoutParams) {
            if (isLeft) {
                params.leftMargin = margin
            } else {
                params.rightMargin = margin
            }
        }
    }

    /**
     * Like setRvBackgroundColor, the value is an ARGB color used as is; null or 0 makes the text
     * transparent.
     */
    @JvmStatic
    @BindingAdapter("setRvTestColor")
    fun setRvTestColor(view: RoundTextView, colorRes: Int?) {
        if (colorRes == null || colorRes == 0) {
            view.setTextColor(0)
        } else {
            view.setTextColor(colorRes)
        }
    }

    /**
     * Resolves a color resource ID; null or 0 sets color 0, which is fully transparent text.
     */
    @BindingAdapter("textResColor")
    @JvmStatic
    fun textResColor(view: AppCompatTextView, colorRes: Int?) {
        if (colorRes == null || colorRes == 0) {
            view.setTextColor(0)
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, colorRes))
        }
    }

    /**
     * Unlike the Int overload, a null field, a null value or 0 does nothing and keeps the previous
     * text color.
     */
    @BindingAdapter("textResColor")
    @JvmStatic
    fun textResColor(view: AppCompatTextView, colorRes: ObservableField<Int>?) {
        if (colorRes?.get() != null && colorRes.get() != 0) {
            colorRes.get()?.let {
                view.setTextColor(ContextCompat.getColor(view.context, it))
            }
        }
    }

    /**
     * Any non-null value, true or false, makes the layout run updateView; the value itself is
     * ignored, so flipping it is what triggers a refresh. A null field or value does nothing.
     */
    @BindingAdapter("freshHighlyView")
    @JvmStatic
    fun freshHighlyView(view: HighlyAdaptableConstraintLayout, fresh: ObservableField<Boolean>?) {
        if (fresh?.get() == null) {
            return
        }
        view.updateView()
    }

    /**
     * Plain Boolean variant: only null is skipped.
     */
    @BindingAdapter("freshHighlyView")
    @JvmStatic
    fun freshHighlyView(view: HighlyAdaptableConstraintLayout, fresh: Boolean?) {
        if (fresh == null) {
            return
        }
        view.updateView()
    }

    /**
     * Same refresh trigger for HighlyAdaptableRelativeLayout under its own attribute name.
     */
    @BindingAdapter("freshHighRelativelyView")
    @JvmStatic
    fun freshHighlyView(view: HighlyAdaptableRelativeLayout, fresh: ObservableField<Boolean>?) {
        if (fresh?.get() == null) {
            return
        }
        view.updateView()
    }

    @BindingAdapter("freshHighRelativelyView")
    @JvmStatic
    fun freshHighlyView(view: HighlyAdaptableRelativeLayout, fresh: Boolean?) {
        if (fresh == null) {
            return
        }
        view.updateView()
    }

    /**
     * The field itself must be non-null; 0 clears the image, and any other value, a null one
     * included, is handed to Glide.
     */
    @BindingAdapter("glideRes")
    @JvmStatic
    fun setGlideRes(view: ImageView, imageRes: ObservableField<Int>) {
        if (imageRes.get() == 0) {
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(imageRes.get()).into(view)
        }
    }

    /**
     * A null field, a null value or 0 clears the image; otherwise the resource is set directly
     * without Glide.
     */
    @BindingAdapter("srcRes")
    @JvmStatic
    fun setRes(view: ImageView, imageRes: ObservableField<Int>?) {
        if (imageRes?.get() == null || imageRes.get() == 0) {
            view.setImageDrawable(null)
        } else {
            imageRes.get()?.let { view.setImageResource(it) }
        }
    }

    /**
     * Requires both attributes, since requireAll defaults to true. A URI wins over a resource, and
     * no Glide is used: the URI is opened through the ContentResolver and decoded at full size on
     * the thread running the binding.
     */
    @BindingAdapter("glideUri", "glideResource")
    @JvmStatic
    fun glideResOrUri(
        view: ImageView,
        uri: ObservableField<Uri>?,
        imageRes: ObservableField<Int>?,
    ) {
        val hasUri = uri?.get() != null
        val hasRes = imageRes?.get() != null && imageRes.get() != 0
        if (hasUri) {
            Logger.i { "glideResOrUri hasUri $hasUri ${uri?.get()}" }
            // Any failure while opening or decoding is only printed, and the previous image stays.
            kotlin.runCatching {
                uri?.get()?.run {
                    val stream = view.context.contentResolver.openInputStream(this)
                    val bitmap = BitmapFactory.decodeStream(stream)
                    stream?.close()
                    // A null result from decodeStream, as for an unreadable image, clears the
                    // image view.
                    view.setImageBitmap(bitmap)
                }
            }.onFailure { it.printStackTrace() }
        } else if (hasRes) {
            Logger.i { "glideResOrUri hasRes $hasRes ${imageRes?.get()}" }
            imageRes?.get()?.let { view.setImageResource(it) }
        } else {
            view.setImageDrawable(null)
        }
    }


    /**
     * Int variant: null or 0 clears, anything else is set as a resource.
     */
    @BindingAdapter("srcRes")
    @JvmStatic
    fun setRes(view: ImageView, imageRes: Int?) {
        if (imageRes == null || imageRes == 0) {
            view.setImageDrawable(null)
        } else {
            view.setImageResource(imageRes)
        }
    }

    /**
     * A null or empty URL leaves the previous image in place rather than clearing it, unlike
     * glideRes and srcRes.
     */
    @BindingAdapter("glideUrl")
    @JvmStatic
    fun setGlideUrl(view: ImageView, imageUrl: String?) {
        if (Logger.debug) {
            Logger.d { "unknown_widget String url:$imageUrl" }
        }
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(view).load(imageUrl).into(view)
        }
    }

    /**
     * Observable variant with the same rule: nothing is loaded when the field or its value is null
     * or empty.
     */
    @BindingAdapter("glideUrl")
    @JvmStatic
    fun setGlideUrl(view: ImageView, imageUrl: ObservableField<String>?) {
        if (Logger.debug) {
            Logger.d { "unknown_widget url:$imageUrl" }
        }
        if (!imageUrl?.get().isNullOrEmpty()) {
            Glide.with(view).load(imageUrl?.get()).into(view)
        }
    }

    /**
     * On API levels above 28 the resource is set directly; on older levels Glide decodes it at the
     * view's size, or, before the view has been measured (width or height 0), downsampled with
     * AT_MOST. A null field, a null value or 0 clears the image, and exceptions are caught and
     * logged.
     */
    @JvmStatic
    @BindingAdapter("setGlideImg")
    fun setGlideImg(view: ImageView, imageRes: ObservableField<Int>?) {
        try {
            if (imageRes?.get() == null || imageRes.get() == 0) {
                view.setImageDrawable(null)
            } else {
                if (Build.VERSION.SDK_INT > 28) {
                    imageRes.get()?.let { view.setImageResource(it) }
                } else {
                    val viewWidth: Int = view.width
                    val viewHeight: Int = view.height
                    if (viewWidth > 0 && viewHeight > 0) {
                        Glide.with(view).load(imageRes.get()).override(viewWidth, viewHeight).into(view)
                    } else {
                        Glide.with(view).load(imageRes.get()).downsample(DownsampleStrategy.AT_MOST).into(view)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("setGlideImg:" + e.message)
        }
    }

    /** The bindings also pass the resource itself, not an observable of it. */
    @JvmStatic
    fun setGlideImg(view: ImageView, imageRes: Int?) = setGlideImgInt(view, imageRes)

    /**
     * Same branches as setGlideImg for a plain Int, but without the try/catch, so an exception
     * reaches the caller.
     */
    @JvmStatic
    @BindingAdapter("setGlideImgInt")
    fun setGlideImgInt(view: ImageView, imageRes: Int?) {
        if (imageRes == null || imageRes == 0) {
            view.setImageDrawable(null)
        } else {
            if (Build.VERSION.SDK_INT > 28) {
                imageRes.let { view.setImageResource(it) }
            } else {
                val viewWidth: Int = view.width
                val viewHeight: Int = view.height
                if (viewWidth > 0 && viewHeight > 0) {
                    Glide.with(view).load(imageRes).override(viewWidth, viewHeight).into(view)
                } else {
                    Glide.with(view).load(imageRes).downsample(DownsampleStrategy.AT_MOST).into(view)
                }
            }
        }

    }


    /**
     * 只用透明度表现view是否可点击，不改变其clickable属性
     */
    @BindingAdapter("fakeClickable")
    @JvmStatic
    fun setFakeClickable(view: View, clickable: Boolean) {
        view.alpha = if (clickable) ALPHA_ENABLE else ALPHA_DISABLE
    }

    /**
     * Opacity used for the disabled look; setFakeClickable switches between it and ALPHA_ENABLE.
     */
    private const val ALPHA_DISABLE = 0.38f
    private const val ALPHA_ENABLE = 1f

    /**
     * The value is a line height in dp, converted with dp2px before setLineTextHeight; null leaves
     * the line height unchanged.
     */
    @JvmStatic
    @BindingAdapter("textLineHeight")
    fun textLineHeight(view: TextView, lineHeight: Int?) {
        if (lineHeight != null) {
            setLineTextHeight(view, dp2px(view.context, lineHeight))
        }

    }

    /**
     * Any non-null value, true or false, rewrites the text. It works on whatever text the view
     * holds when this adapter runs, lowercasing the whole string before firstUpper, so "HELLO
     * World" is passed on as "hello world"; empty text is left alone.
     */
    @JvmStatic
    @BindingAdapter("firstUp")
    fun firstTestUp(textView: TextView, isNeed: Boolean?) {
        isNeed?.let {
            if (textView.text.isNotEmpty()) {
                val source = textView.text.toString().lowercase()
                textView.text = firstUpper(source)
            }
        }
    }

    /**
     * HEAD rounds the top corners with 16 dp and the bottom ones with 4 dp, END does the reverse,
     * CENTER uses 4 dp all round, and any other value uses 16 dp all round; null leaves the
     * corners unchanged.
     */
    @JvmStatic
    @BindingAdapter("controlRadius")
    fun viewRadius(view: RoundLinearLayout, direction: ControlRadius?) {
        direction?.apply {
            val radius = dp2px(view.context, 16f)
            val smallR = dp2px(view.context, 4f)
            when (this) {
                ControlRadius.HEAD -> {
                    view.delegate.setCornerRadiusTL(radius)
                    view.delegate.setCornerRadiusTR(radius)
                    view.delegate.setCornerRadiusBL(smallR)
                    view.delegate.setCornerRadiusBR(smallR)
                }
                ControlRadius.CENTER -> {
                    view.delegate.setCornerRadiusTL(smallR)
                    view.delegate.setCornerRadiusTR(smallR)
                    view.delegate.setCornerRadiusBL(smallR)
                    view.delegate.setCornerRadiusBR(smallR)
                }
                ControlRadius.END -> {
                    view.delegate.setCornerRadiusTL(smallR)
                    view.delegate.setCornerRadiusTR(smallR)
                    view.delegate.setCornerRadiusBL(radius)
                    view.delegate.setCornerRadiusBR(radius)
                }
                else -> {
                    view.delegate.setCornerRadiusTL(radius)
                    view.delegate.setCornerRadiusTR(radius)
                    view.delegate.setCornerRadiusBL(radius)
                    view.delegate.setCornerRadiusBR(radius)
                }

            }
        }

    }

    @JvmStatic
    @BindingAdapter("customProgressDrawable")
    fun customProgressDrawable(view: ProgressBar, drawableResId: ObservableInt?) {
        // A null ObservableInt leaves the current progress drawable.
        drawableResId?.apply {
            // Resource ID 0 means no drawable and is skipped.
            if (get() != 0) view.progressDrawable = ContextCompat.getDrawable(view.context, get())
        }

    }

    /**
     * Sets the bottom margin from the navigation bar. Nothing happens unless noMarginBottom is
     * non-null and the params are MarginLayoutParams, so binding sizeBottomChange alone changes
     * nothing.
     */
    @JvmStatic
    @BindingAdapter(
        value = [
            "adjustNavigationBar",
            "sizeBottomChange"
        ],
        requireAll = false
    )
    fun adjustNavigationBar(view: View?, noMarginBottom: Boolean?, sizeChange: Boolean?) {
        if (view != null) {
            val layoutParams = view.layoutParams
            if (noMarginBottom != null && layoutParams is MarginLayoutParams) {
                val triple: Triple<Boolean, Int, Float> = checkIsSmallModel(view.context)
                // Same ratio as setHeightAdapt: checkIsSmallModel's second value over its third,
                // truncated, then over DESIGN_HEIGHT.
                val realHeight = (triple.second.toFloat() / triple.third).toInt() * 1f
                val radio = realHeight / DESIGN_HEIGHT
                // When checkIsSmallModel's first value is true, the margin is the fixed
                // DEFAULT_BOTTOM scaled by radio, whatever the navigation bar.
                if (triple.first) {
                    layoutParams.bottomMargin = dp2px(view.context, DEFAULT_BOTTOM, radio)
                } else {
                    // Otherwise the margin is the navigation bar height plus DEFAULT_BOTTOM_MARGIN
                    // scaled by radio, and the extra is dropped when noMarginBottom is true.
                    // Example: a 126 px bar with noMarginBottom false gives 126 plus dp2px(24,
                    // radio); a bar height of 0 is replaced by scaled DEFAULT_BOTTOM.
                    var bottomHeight: Int = getNavigationBarHeight(view.context)
                    Logger.i { "adjustNavigationBar $bottomHeight $noMarginBottom" }
                    val bottomExtraHeight = if (noMarginBottom == true) {
                        0
                    } else {
                        dp2px(view.context, DEFAULT_BOTTOM_MARGIN, radio)
                    }
                    if (bottomHeight == 0) {
                        bottomHeight = dp2px(view.context, DEFAULT_BOTTOM, radio)
                    }
                    layoutParams.bottomMargin = bottomHeight + bottomExtraHeight
                }
                view.layoutParams = layoutParams
            }
        }
    }


    /**
     * Plain helper called from code, not a binding adapter: sets a fixed DEFAULT_BOTTOM_MARGIN
     * through dp2px with no design ratio, for MarginLayoutParams only.
     */
    fun adjustNotNavigationBar(view: View?) {
        if (view != null) {
            val layoutParams = view.layoutParams
            if (layoutParams is MarginLayoutParams) {
                layoutParams.bottomMargin = dp2px(view.context, DEFAULT_BOTTOM_MARGIN)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * requireAll is false, so ndotNoFilter may be omitted and then arrives as null. The second
     * flag passed to getNdotFont55 is true only when ndotNoFilter is explicitly false. Unselected
     * or null falls back to Typeface.DEFAULT.
     */
    @JvmStatic
    @BindingAdapter(
        value = [
            "ndotFont55Normal",
            "ndotNoFilter"
        ],
        requireAll = false
    )
    fun ndotFont55Normal(view: TextView, isSelected: Boolean?, ndotNoFilter: Boolean?) {
        if (isSelected == true) {
            view.setTypeface(view.context.getNdotFont55(false, ndotNoFilter == false), Typeface.NORMAL)
        } else {
            view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    /**
     * Selected uses getNdotFont55(true); otherwise the default typeface.
     */
    @JvmStatic
    @BindingAdapter("ndotFont55")
    fun ndotFont55(view: TextView, isSelected: Boolean?) {
        if (isSelected == true) {
            view.setTypeface(view.context.getNdotFont55(true), Typeface.NORMAL)
        } else {
            view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    /**
     * Unselected switches to the bundled lettera_monoll_regular font and turns all-caps off; the
     * selected path leaves the all-caps setting as it is.
     */
    @JvmStatic
    @BindingAdapter("nType82")
    fun nType82(view: TextView, isSelected: Boolean?) {
        if (isSelected == true) {
            view.setTypeface(getNtype82(view.context, view), Typeface.NORMAL)
        } else {
            view.setTypeface(ResourcesCompat.getFont(view.context, R.font.lettera_monoll_regular), Typeface.NORMAL)
            view.isAllCaps = false
        }
    }

    /**
     * Same pattern as nType82 with getNdotFont57(true).
     */
    @JvmStatic
    @BindingAdapter("ndotFont57")
    fun ndotFont57(view: TextView, isSelected: Boolean?) {
        if (isSelected == true) {
            view.setTypeface(view.context.getNdotFont57(true), Typeface.NORMAL)
        } else {
            view.setTypeface(ResourcesCompat.getFont(view.context, R.font.lettera_monoll_regular), Typeface.NORMAL)
            view.isAllCaps = false
        }
    }

    /**
     * Unlike ndotFont55Normal, both attributes are required here because requireAll defaults to
     * true, and the unselected path does not reset all-caps.
     */
    @JvmStatic
    @BindingAdapter("ndotFont57Normal", "ndotNoFilter")
    fun ndotFont57Normal(view: TextView, isSelected: Boolean?, ndotNoFilter: Boolean?) {
        if (isSelected == true) {
            view.setTypeface(view.context.getNdotFont57(false, ndotNoFilter == false), Typeface.NORMAL)
        } else {
            view.setTypeface(ResourcesCompat.getFont(view.context, R.font.lettera_monoll_regular), Typeface.NORMAL)
        }
    }

    /**
     * Animated progress change via setProgress(int, boolean), available from API 24.
     */
    @JvmStatic
    @BindingAdapter("progressAnimation")
    fun progressAnimation(view: SeekBar, progress: Int) {
        view.setProgress(progress, true)
    }


    /**
     * Switches between the selected and normal play-list icons.
     */
    @JvmStatic
    @BindingAdapter("playSelect")
    fun playIv(imageView: ImageView, select: Boolean) {
        if (select) {
            val drawable = R.drawable.play_list_selected
            imageView.setImageResource(drawable)
        } else {
            val drawable = R.drawable.play_list_normal
            imageView.setImageResource(drawable)
        }
    }

    /**
     * A null value in the field shows the normal icon.
     */
    @JvmStatic
    @BindingAdapter("playSelect")
    fun playIv(imageView: ImageView, select: ObservableField<Boolean>) {
        if (select.get() == true) {
            val drawable = R.drawable.play_list_selected
            imageView.setImageResource(drawable)
        } else {
            val drawable = R.drawable.play_list_normal
            imageView.setImageResource(drawable)
        }
    }

    /**
     * Uniform auto-sizing between 4 sp and max sp in 2 sp steps; the second call replaces the
     * default range set by the first. max must be larger than 4, otherwise TextViewCompat rejects
     * the configuration.
     */
    @JvmStatic
    @BindingAdapter("eqSizeAdpater")
    fun adapterEqSize(textView: TextView, max: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            textView,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView, 4, max, 2, TypedValue.COMPLEX_UNIT_SP
        )
    }

    @JvmStatic
    @BindingAdapter("adpaterSize")
    fun adapterTextSize(textView: TextView, max: Int) {
    }
}
