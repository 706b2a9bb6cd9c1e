/*
 * Builds a toolbar-like row in code inside a ConstraintLayout. A square back icon is pinned to the
 * start, a single-line title spans the width, and an optional square icon is pinned to the end,
 * all vertically centered. The init block first reads every styled attribute, falling back to app
 * resources, then recycles the TypedArray and creates and adds the child views. The tint list
 * resolved there is kept so that setBackIcon can tint a replacement back icon the same way, while
 * setTitle only replaces the label text.
 */
package com.taltato.smart.base.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.taltato.smart.base.R

class ActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val label: TextView
    val back: ImageView
    /**
     * Null when no right_icon attribute was given, because this view is only created during
     * construction.
     */
    val rightIcon: ImageView?
    val backTint: ColorStateList?
    private val rightTint: ColorStateList?

    fun setBackIcon(@DrawableRes resId: Int) {
        // If the id resolves to no drawable, the current back icon stays in place.
        val icon = ContextCompat.getDrawable(context, resId)
        icon?.let {
            val wrappedIcon = DrawableCompat.wrap(icon)
            wrappedIcon.setTintList(backTint)
            back.setImageDrawable(wrappedIcon)
        }
    }

    /**
     * Does nothing when the view was created without right_icon, because rightIcon is then null.
     */
    fun setRightIcon(@DrawableRes resId: Int) {
        val icon = ContextCompat.getDrawable(context, resId)
        icon?.let {
            val wrappedIcon = DrawableCompat.wrap(icon)
            rightIcon?.setImageDrawable(wrappedIcon)
        }
    }

    fun setTitle(title: String?) {
        label.text = title
    }

    init {
        back = ImageView(context)
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ActionView, defStyleAttr, 0)
        val iconSize = attributes.getDimensionPixelSize(
            R.styleable.ActionView_icon_size, resources.getDimensionPixelSize(
                R.dimen.icon_size_new
            )
        )
        var backDrawable = attributes.getDrawable(R.styleable.ActionView_back_icon)
        if (backDrawable == null) {
            backDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_left)
        }
        backTint = attributes.getColorStateList(R.styleable.ActionView_back_tint)
            ?: ContextCompat.getColorStateList(context, R.color.text_primary)
        val labelTextAppearance = attributes.getResourceId(
            R.styleable.ActionView_title_appearance, R.style.Base_TextAppearance_Headline6
        )
        val labelText = attributes.getString(R.styleable.ActionView_title)
        val titleColor = attributes.getColor(
            R.styleable.ActionView_title_color,
            ContextCompat.getColor(context, R.color.text_primary)
        )
        val titleSize = attributes.getDimension(
            R.styleable.ActionView_title_size, resources.getDimension(
                R.dimen.label_text_size
            )
        )
        val titleGravity = attributes.getInt(R.styleable.ActionView_android_gravity, Gravity.CENTER_VERTICAL)
        val right = attributes.getDrawable(R.styleable.ActionView_right_icon)
        rightTint = attributes.getColorStateList(R.styleable.ActionView_right_tint)
            ?: ContextCompat.getColorStateList(context, R.color.text_primary)
        val iconPadding = attributes.getDimensionPixelSize(
            R.styleable.ActionView_icon_padding, resources.getDimensionPixelSize(
                R.dimen.default_margin
            )
        )
        val titlePadding = attributes.getDimensionPixelSize(
            R.styleable.ActionView_title_padding, resources.getDimensionPixelSize(
                R.dimen.default_margin
            )
        )
        // Every value needed later has already been copied into a local, because the TypedArray
        // must not be read after recycle().
        attributes.recycle()
        back.scaleType = ImageView.ScaleType.CENTER_INSIDE
        back.background =
            ContextCompat.getDrawable(context, R.drawable.ripple_icon_borderless)
        backDrawable?.let {
            val icon = DrawableCompat.wrap(it)
            icon.setTintList(backTint)
            back.setImageDrawable(icon)
        }
        // The back icon is a square of iconSize pixels, vertically centered and inset from the
        // start edge by iconPadding.
        val leftLayoutParams = LayoutParams(iconSize, iconSize)
        leftLayoutParams.topToTop = LayoutParams.PARENT_ID
        leftLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
        leftLayoutParams.startToStart = LayoutParams.PARENT_ID
        leftLayoutParams.marginStart = iconPadding
        addView(back, leftLayoutParams)
        // The text appearance id is passed as the default style resource. The explicit size, color
        // and gravity set below override whatever that style defines.
        label = TextView(context, null, 0, labelTextAppearance)
        // getDimension already returned pixels, so the size is applied in px to avoid scaling it a
        // second time as sp.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        label.setTextColor(titleColor)
        label.setSingleLine()
        label.ellipsize = TextUtils.TruncateAt.END
        label.gravity = titleGravity
        label.text = labelText
        // Both sides reserve room for an icon, its padding on either side, and titlePadding, so
        // the title stays centered whether or not the end icon exists. For example, iconSize 24,
        // iconPadding 16 and titlePadding 8 give 64 px of margin on each side.
        val titleMargin = iconPadding + iconSize + iconPadding + titlePadding
        val labelLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        labelLayoutParams.topToTop = LayoutParams.PARENT_ID
        labelLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
        labelLayoutParams.setMargins(titleMargin, 0, titleMargin, 0)
        addView(label, labelLayoutParams)
        rightIcon = if (right == null) {
            null
        } else {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                background =
                    ContextCompat.getDrawable(context, R.drawable.ripple_icon_borderless)
                val rightDrawable = DrawableCompat.wrap(right)
                rightDrawable.setTintList(rightTint)
                setImageDrawable(rightDrawable)
                val rightLayoutParams = LayoutParams(iconSize, iconSize)
                rightLayoutParams.topToTop = LayoutParams.PARENT_ID
                rightLayoutParams.bottomToBottom = LayoutParams.PARENT_ID
                rightLayoutParams.endToEnd = LayoutParams.PARENT_ID
                rightLayoutParams.marginEnd = iconPadding
                // Inside apply, this is the new ImageView, but addView resolves to the enclosing
                // ActionView, so the icon becomes the ActionView's child.
                addView(this, rightLayoutParams)
            }
        }
    }
}
