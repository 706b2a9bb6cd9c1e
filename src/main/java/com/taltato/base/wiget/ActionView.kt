/*
 * A title bar view that inflates a data-bound layout into itself and reads its ActionView XML
 * attributes once, in init, to set the back icon, title, right icon and their accessibility
 * descriptions. After that, callers change the inner views directly or through the setters. The
 * binding gets this view as its data, so layout expressions can read ndotFont and refresh when it
 * changes. The setters write text and contentDescription together so screen readers match what is
 * shown.
 */
package com.taltato.base.wiget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.taltato.base.util.LOGD
import com.taltato.base.util.NothingOSUtil
import com.taltato.base.util.ext.getNtype82
import com.taltato.base.util.ext.isCurrentLanguageChinese
import com.taltato.ear.R
import com.taltato.ear.databinding.ActionViewLayoutBinding

class ActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var back: ImageView
    var titleTextView: TextView

    // Renamed getter avoids clashing with View.getRight()
    @get:JvmName("getRight_2")
    var right: ImageView
    var right2: ImageView
    var subtitle: TextView
    var osSubtitle: TextView
    /**
     * Comes from the right_tint attribute, or from the nt_F0F2F2_87 color resource when that
     * attribute is absent.
     */
    private val rightTint: ColorStateList?
    var rightLabel: TextView
    var rightParent: View

    /**
     * The bound layout observes this flag, so set() restyles the view through the binding. It
     * starts as true.
     */
    val ndotFont = ObservableField(true)

    init {

        // Every value is copied into a local before recycle() below, because the TypedArray cannot
        // be read after it is recycled.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ActionView, defStyle, 0
        )

        val backIcon = typedArray.getResourceId(
            R.styleable.ActionView_back_icon, R.drawable.ic_back_black
        )
        val title = typedArray.getString(R.styleable.ActionView_title)
        val backDesc = typedArray.getString(R.styleable.ActionView_back_icon_desc)
        val rightDesc = typedArray.getString(R.styleable.ActionView_right_icon_desc)
        val gravity = typedArray.getInt(R.styleable.ActionView_android_gravity, Gravity.CENTER_VERTICAL)
        // 0 means the attribute is unset, and it is still passed to setImageResource at the end of
        // init.
        val rightIcon = typedArray.getResourceId(R.styleable.ActionView_right_icon, 0)
        rightTint = typedArray.getColorStateList(R.styleable.ActionView_right_tint) ?: ContextCompat
            .getColorStateList(context, R.color.nt_F0F2F2_87)
        typedArray.recycle()

        // attachToRoot is true, so the layout root becomes a child of this ConstraintLayout.
        val layout = DataBindingUtil
            .inflate<ActionViewLayoutBinding>(
                LayoutInflater.from(context),
                R.layout.action_view_layout,
                this,
                true
            )
        layout.data = this
        back = layout.backIv
        titleTextView = layout.title
        subtitle = layout.subtitle as TextView
        osSubtitle = layout.osSubtitle as TextView
        right = layout.rightIv
        right2 = layout.rightIv2
        rightLabel = layout.rightLabel
        rightParent = layout.rightIvPatent as View

        back.setImageResource(backIcon)
        // A missing or empty description keeps whatever the layout already set.
        if (!backDesc.isNullOrEmpty()) {
            back.contentDescription = backDesc
        }
        if (!rightDesc.isNullOrEmpty()) {
            right.contentDescription = rightDesc
        }

        // The title is forced to one line ending in an ellipsis, and its gravity defaults to
        // CENTER_VERTICAL when the attribute is unset.
        titleTextView.isSingleLine = true
        titleTextView.ellipsize = TextUtils.TruncateAt.END
        titleTextView.gravity = gravity
        titleTextView.text = title
        titleTextView.contentDescription = title

        right.setImageResource(rightIcon)
    }

    /**
     * Puts the same text on subtitle and osSubtitle. subtitle is shown only while osSubtitle is
     * hidden, and osSubtitle's own visibility is never changed here. Null or empty text returns
     * without touching either view.
     */
    fun setTitle2(text: String?) {
        if (text != null && text.isNotEmpty()) {
            subtitle.text = text
            subtitle.contentDescription = context.getString(R.string.header_prefix, text)
            if (osSubtitle.isVisible) {
                subtitle.isVisible = false
            } else {
                subtitle.isVisible = true
            }
            osSubtitle.text = text
            osSubtitle.contentDescription = context.getString(R.string.header_prefix, text)
            val ntype82 = getNtype82(context, subtitle)
            subtitle.typeface = ntype82
            osSubtitle.typeface = ntype82
            // Auto-size applies only when the OS check is false and the language is Chinese. The
            // range 26 to 32 sp in steps of 2 lets the text pick 26, 28, 30 or 32 sp to fit. The
            // defaults call enables uniform mode first, and then the range replaces the default
            // sizes.
            if (!NothingOSUtil.isNothingOS() && isCurrentLanguageChinese()) {
                LOGD("set text size")
                TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    subtitle,
                    26,
                    32,
                    2,
                    TypedValue.COMPLEX_UNIT_SP
                )
                TextViewCompat.setAutoSizeTextTypeWithDefaults(osSubtitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    osSubtitle,
                    26,
                    32,
                    2,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
        }
    }

    fun setRightLabel(label: String) {
        rightLabel.text = label
        rightLabel.contentDescription = label
        rightLabel.isVisible = true
    }

    /**
     * Unlike init, this leaves gravity and line settings alone, and null clears both the text and
     * the description.
     */
    fun setTitle(text: String?) {
        titleTextView.contentDescription = text
        titleTextView.text = text
    }

    /**
     * 0 changes nothing. If the resource yields no drawable, the old image stays, but the
     * description is still replaced with back_desc, overriding any back_icon_desc attribute.
     */
    fun setBackIcon(res: Int) {
        if (res == 0) {
            return
        }
        val drawable = ContextCompat.getDrawable(context, res)
        if (drawable != null) {
            back.setImageDrawable(drawable)
        }
        back.contentDescription = context.getString(R.string.back_desc)
    }

    /**
     * 0 hides the icon with GONE rather than clearing it, and any other id shows it. setRightIcon2
     * does the same for right2.
     */
    fun setRightIcon(res: Int) {
        if (res == 0) {
            right.isGone = true
            return
        }
        right.setImageResource(res)
        right.isVisible = true
    }

    fun setRightIcon2(res: Int) {
        if (res == 0) {
            right2.isGone = true
            return
        }
        right2.setImageResource(res)
        right2.isVisible = true
    }

    fun setRightIconVisible(visible: Boolean) {
        right.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightIcon2Visible(visible: Boolean) {
        right2.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * True only when both the icon and rightParent are VISIBLE, so INVISIBLE counts as hidden.
     * Ancestors above rightParent are not checked.
     */
    val isRightIconVisible: Boolean get() {
        return right.visibility == VISIBLE && rightParent.visibility == VISIBLE
    }

    val isRightIcon2Visible: Boolean get() {
        return right2.visibility == VISIBLE && rightParent.visibility == VISIBLE
    }

    /**
     * Stores need into ndotFont, which notifies the bound layout.
     */
    fun setNotNdotFont(need: Boolean) {
        ndotFont.set(need)
    }

}
