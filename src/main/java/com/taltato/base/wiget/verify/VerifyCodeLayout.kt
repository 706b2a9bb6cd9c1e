/*
 * Builds a verification-code input out of one transparent EditText, which fills the layout and
 * takes the keystrokes, while the layout draws a row of underline frames and the typed digits on
 * its own canvas. The text watcher copies each change into inputCode and moves mCurIndex. It then
 * sets each frame drawable to selected or normal and tells the listener onInput, or onFinish once
 * the length reaches mCodeLength. The init block must read attributes and fill in defaults before
 * initEditText, initTextPaint and initStateListDrawable run, because the length filter, the paint
 * and the number of frame drawables all depend on those values. setErrorStatus raises a flag that
 * only lasts for the next onDraw pass.
 */
package com.taltato.base.wiget.verify

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.taltato.base.util.ext.dp2px
import com.taltato.ear.R

/**
 * Letter spacing in ems, applied to mCodeTextPaint.
 */
const val TEXT_LETTER_SPACING = 0.01f

class VerifyCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reused by drawCodeText to receive the measured bounds of each digit before it is drawn.
     */
    private var mTextRect: Rect

    private var mCodeTextPaint: TextPaint? = null
    private var mInputMethodManager: InputMethodManager

    /**
     * -1 marks "not set" and init replaces it with a default. Color.WHITE as an Int is also -1, so
     * an explicit white attribute is treated as unset; the default is white too, so the result is
     * the same.
     */
    private var mCodeTextColor: Int = -1
    private var mCodeTextSize: Int = -1
    private var mFrameWidth: Int = -1
    private var mFrameHeight: Int = -1
    private var mLineHeight: Int = -1
    private var mFramePadding: Int = -1
    private var mErrorId: Int = R.drawable.verify_code_edit_bg_error
    private var mNormalId: Int = R.drawable.verify_code_edit_bg_normal
    private var mSelectId: Int = R.drawable.verify_code_edit_bg_filled
    /**
     * Any value of zero or below becomes DEFAULT_CODE_LENGTH in init.
     */
    private var mCodeLength: Int = -1
    /**
     * -1 means frameDrawable builds a StateListDrawable from mNormalId and mSelectId instead of
     * loading one resource.
     */
    private var mFrameDrawableId: Int = -1

    var inputView: EditText? = null
        private set
    /**
     * One drawable per frame, keyed 0 until mCodeLength. Each index gets its own instance, so the
     * selected state can be set for each frame separately.
     */
    private val mInputDrawable = SparseArrayCompat<Drawable>()
    private var mCurIndex = 0
    private var mLastIndex = 0
    private var mErrorBoolean = false
    private var mBeforeCount = 0
    private var mAfterCount = 0
    private var mChangeCount = 0
    private var mFromPaste = false
    private var mOnInputEventListener: OnInputEventListener? = null
    /**
     * Mirrors the EditText text. onTextChanged compares it with the new text before overwriting
     * it, to tell a deletion from an insertion.
     */
    var inputCode: String = ""
        private set

    /**
     * Starts true, so calling setShowKeyboard(true) before any other call changes nothing.
     */
    private var mShowSystemKeyboard: Boolean = true

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Must run before inputCode is reassigned. Example: "123" becomes "12", 3 > 2, so
            // isDelete is true.
            val isDelete = inputCode.length > s.length
            mLastIndex = mCurIndex
            if (!TextUtils.isEmpty(s)) {
                inputCode = s.toString()
                // Worked with length 4: typing to "123" gives 3; deleting from "123" to "12" gives
                // 1; "1234" gives 4, which the next line clamps to 3.
                mCurIndex = if (isDelete) inputCode.length - 1 else inputCode.length
                // keep the cursor on the last frame once every frame is filled
                mCurIndex = if (mCurIndex == mCodeLength) mCurIndex - 1 else mCurIndex
            } else {
                mCurIndex = 0
                inputCode = ""
            }
            // Frames with an index below the typed length become selected and the rest normal.
            setDrawableState(inputCode.length)
            // Fires on every change that leaves the text full, so setting the same full code again
            // reports onFinish again. Deletions and clearing report onInput.
            if (inputCode.length == mCodeLength) {
                mOnInputEventListener?.onFinish()
            } else {
                mOnInputEventListener?.onInput()
            }
            invalidate()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    init {

        // getIndex walks only the attributes actually present, so absent ones keep their field
        // initializers.
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeLayout)
        val n = a.indexCount
        if (n > 0) {
            for (index in 0 until n) {
                val attr = a.getIndex(index)
                when (attr) {
                    R.styleable.VerifyCodeLayout_codeTextColor -> {
                        mCodeTextColor = a.getColor(attr, Color.WHITE)
                    }
                    R.styleable.VerifyCodeLayout_codeTextSize -> {
                        mCodeTextSize = a.getDimensionPixelSize(attr, -1)
                    }
                    R.styleable.VerifyCodeLayout_frameWidth -> {
                        mFrameWidth = a.getDimensionPixelSize(attr, -1)
                    }
                    R.styleable.VerifyCodeLayout_frameHeight -> {
                        mFrameHeight = a.getDimensionPixelSize(attr, -1)
                    }
                    R.styleable.VerifyCodeLayout_framePadding -> {
                        mFramePadding = a.getDimensionPixelOffset(attr, -1)
                    }
                    R.styleable.VerifyCodeLayout_codeLength -> {
                        mCodeLength = a.getInt(attr, -1)
                    }
                    R.styleable.VerifyCodeLayout_frameDrawableId -> {
                        mFrameDrawableId = a.getResourceId(attr, -1)
                    }
                    R.styleable.VerifyCodeLayout_normal -> {
                        mNormalId = a.getResourceId(attr, R.drawable.verify_code_edit_bg_normal)
                    }
                    R.styleable.VerifyCodeLayout_select -> {
                        mSelectId = a.getResourceId(attr, R.drawable.verify_code_edit_bg_filled)
                    }
                    R.styleable.VerifyCodeLayout_error -> {
                        mErrorId = a.getResourceId(attr, R.drawable.verify_code_edit_bg_error)
                    }
                }
            }
        }
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        a.recycle()

        if (mCodeTextColor == -1) {
            mCodeTextColor = DEFAULT_TEXT_COLOR
        }
        if (mCodeTextSize == -1) {
            mCodeTextSize = context.dp2px(DEFAULT_TEXT_SIZE)
        }
        if (mFrameWidth == -1) {
            mFrameWidth = context.dp2px(DEFAULT_FRAME_SIZE)
        }
        if (mFrameHeight == -1) {
            // Without a frameHeight attribute the frames are square.
            mFrameHeight = mFrameWidth
        }
        if (mFramePadding == -1) {
            mFramePadding = context.dp2px(DEFAULT_FRAME_PADDING)
        }
        if (mCodeLength <= 0) {
            mCodeLength = DEFAULT_CODE_LENGTH
        }
        // The underline thickness has no attribute and is always 2dp.
        mLineHeight = context.dp2px(DEFAULT_LINE_HEIGHT)
        mTextRect = Rect()
        mInputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initEditText()
        initTextPaint()
        initStateListDrawable()
        setWillNotDraw(false)
    }

    // invisible EditText that receives the typed digits; the frames are drawn in onDraw
    private fun initEditText() {
        inputView = EditText(context)
        inputView?.addTextChangedListener(mTextWatcher)
        inputView?.isCursorVisible = false
        ViewCompat.setBackground(inputView!!, ColorDrawable(Color.TRANSPARENT))
        inputView?.setTextColor(Color.TRANSPARENT)
        // Caps the text at mCodeLength characters, so inputCode never exceeds the number of frame
        // drawables and setDrawableState stays in range.
        inputView?.filters = arrayOf(InputFilter.LengthFilter(mCodeLength))
        inputView?.isFocusable = true
        inputView?.showSoftInputOnFocus = true
        inputView?.isFocusableInTouchMode = true
        inputView?.requestFocus()
        inputView?.inputType = InputType.TYPE_CLASS_NUMBER
        inputView?.setSingleLine()
        addView(inputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Returns early when nothing changes. false switches the input type to TYPE_NULL, and true
     * restores TYPE_CLASS_NUMBER.
     */
    fun setShowKeyboard(showSystemKeyboard: Boolean) {
        if(mShowSystemKeyboard == showSystemKeyboard) return
        mShowSystemKeyboard = showSystemKeyboard
        if(mShowSystemKeyboard) {
            inputView!!.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            inputView!!.inputType = InputType.TYPE_NULL
        }
    }

    fun setText(text: CharSequence?) {
        // Goes through the EditText, so the length filter trims the text and the watcher updates
        // the frames and notifies the listener, just as for typing.
        inputView?.setText(text)
    }

    private fun initTextPaint() {
        mCodeTextPaint = TextPaint()
        mCodeTextPaint?.color = mCodeTextColor
        mCodeTextPaint?.isAntiAlias = true
        mCodeTextPaint?.textSize = mCodeTextSize.toFloat()
        mCodeTextPaint?.letterSpacing = TEXT_LETTER_SPACING
        mCodeTextPaint?.textAlign = Paint.Align.CENTER
        mCodeTextPaint?.typeface = ResourcesCompat.getFont(context, R.font.lettera_monoll_light)
    }

    /**
     * Builds a new drawable on each access, which gives every frame its own instance.
     */
    private val frameDrawable: Drawable
        get() {
            return if (mFrameDrawableId == -1) {
                val stateListDrawable = StateListDrawable()
                stateListDrawable.addState(STATE_NORMAL, ContextCompat.getDrawable(context, mNormalId))
                stateListDrawable.addState(STATE_SELECTED, ContextCompat.getDrawable(context, mSelectId))
                stateListDrawable
            } else {
                // A custom frame resource is used as loaded; the !! throws if it resolves to null.
                ContextCompat.getDrawable(context, mFrameDrawableId)!!
            }
        }

    /**
     * Must run after mCodeLength is final. setDrawableState(0) starts every frame in the normal
     * state.
     */
    private fun initStateListDrawable() {
        for (index in 0 until mCodeLength) {
            mInputDrawable.put(index, frameDrawable)
        }
        mCurIndex = 0
        mLastIndex = 0
        setDrawableState(0)
    }

    fun setOnNumberInputListener(eventListener: OnInputEventListener?) {
        mOnInputEventListener = eventListener
    }

    /**
     * onDraw clears the flag after one pass, so the error look lasts only until the next redraw,
     * such as the next keystroke.
     */
    fun setErrorStatus() {
        mErrorBoolean = true
        invalidate()
    }

    private fun setDrawableState(currentIndex: Int) {
        // Accepts 0 through the drawable count. Example with 4 frames and currentIndex 2: frames 0
        // and 1 become selected, and frames 2 and 3 become normal.
        if (currentIndex >= 0 && currentIndex <= mInputDrawable.size()) {
            val count = mInputDrawable.size()
            for (index in 0 until count) {
                if (index >= currentIndex) {
                    mInputDrawable[index]!!.state = STATE_NORMAL
                } else {
                    mInputDrawable[index]!!.state = STATE_SELECTED
                }
            }
            // When full, the loop has already selected every frame; this sets the last one to
            // selected again.
            if (currentIndex == mCodeLength) {
                mInputDrawable[currentIndex - 1]!!.state = STATE_SELECTED
            }
        }
    }

    /**
     * Marks every frame selected, skipping those already in that state.
     */
    private fun setLeftDrawableState() {
        for (index in 0 until mCodeLength) {
            val drawable = mInputDrawable[index]
            if (drawable != null && drawable.state != STATE_SELECTED) {
                drawable.state = STATE_SELECTED
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Checks this layout's own visibility flag, not changedView's, so the keyboard is hidden
        // only when this layout itself is not VISIBLE.
        if (this.visibility != VISIBLE) {
            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Without an exact height it shrinks to a single frame, so the digits and bottom line fit
        // exactly.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = mFrameHeight
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            // Worked with defaults: 4 × 50dp + 3 × 14dp = 242dp.
            width = mCodeLength * mFrameWidth + (mCodeLength - 1) * mFramePadding
        }
        // With a non-negative size as the child dimension, the EditText is measured at exactly the
        // layout's size, so it covers every frame.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, height)
        inputView!!.measure(childWidthSpec, childHeightSpec)
        setMeasuredDimension(width, height)
    }

    private fun indexOfCode(index: Int): String {
        if (TextUtils.isEmpty(inputCode))
            return ""
        // An empty string makes drawCodeText skip frames with no digit typed yet.
        return if (index < 0 || index > inputCode.length - 1) "" else inputCode[index].toString()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0
        var right = mFrameWidth
        val size = mInputDrawable.size()
        // each frame is a line along the bottom edge, frames separated by mFramePadding
        for (i in 0 until size) {
            // While the error flag is set, every frame draws a fresh mErrorId drawable instead of
            // its own state drawable.
            val drawable: Drawable = if (size == mCodeLength && mErrorBoolean) {
                ContextCompat.getDrawable(context, mErrorId)!!
            } else {
                mInputDrawable[i]!!
            }
            // Only a strip mLineHeight tall along the bottom edge is drawn. Frame i starts at i ×
            // (mFrameWidth + mFramePadding); with defaults, frame 2 spans 128dp to 178dp.
            drawable.setBounds(left, measuredHeight - mLineHeight, right, measuredHeight)
            drawable.draw(canvas)
            // The digit is centred on the whole view height, not on the underline.
            drawCodeText(canvas, drawable.bounds, measuredHeight, indexOfCode(i))
            left = right + mFramePadding
            right = left + mFrameWidth
        }
        mErrorBoolean = false
    }

    private fun drawCodeText(canvas: Canvas, bound: Rect, height: Int, text: String) {
        if (!TextUtils.isEmpty(text)) {
            mCodeTextPaint!!.getTextBounds(text, 0, text.length, mTextRect)
            // The paint is centre-aligned, so x is the frame's centre. The baseline is half the
            // height plus half the glyph height; for example, a height of 50px and a glyph 22px
            // tall give 25 + 11 = 36.
            canvas.drawText(
                text,
                bound.centerX().toFloat(),
                height / 2 + mTextRect.height() / 2f,
                mCodeTextPaint!!
            )
        }
    }

    companion object {
        /**
         * A negative attribute id matches drawables that are not selected.
         */
        private val STATE_NORMAL = intArrayOf(-android.R.attr.state_selected)
        private val STATE_SELECTED = intArrayOf(android.R.attr.state_selected)

        private const val DEFAULT_FRAME_SIZE = 50f
        private const val DEFAULT_TEXT_COLOR = Color.WHITE
        private const val DEFAULT_TEXT_SIZE = 30f
        private const val DEFAULT_FRAME_PADDING = 14f
        private const val DEFAULT_LINE_HEIGHT = 2f
        private const val DEFAULT_CODE_LENGTH = 4
    }

    /**
     * onInput is reported for every change that leaves the code short, including deletions;
     * onFinish is reported when it is full.
     */
    interface OnInputEventListener {
        fun onInput()
        fun onFinish()
    }
}
