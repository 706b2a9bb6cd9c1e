/*
 * Builds a settings row that inflates one layout holding three alternative sub-layouts (plain
 * title, title with message and arrow, title with switch) and shows only the one picked by the
 * style_type XML attribute. Construction reads the styled attributes once, hides the unused
 * sub-layouts and fills the chosen one. Afterwards the data-binding adapters in the companion
 * forward bound values to the private setters. Every setter goes through the nullable binding, so
 * calls made when nothing was inflated do nothing. Switch click handling is shared state, set
 * first by XML flags and later by switchNeedClick bindings.
 */
package com.taltato.base.wiget

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.taltato.ear.R
import com.taltato.ear.databinding.DeviceDetailViewBinding

class DeviceDetailItemView : ConstraintLayout {
    companion object {
        /**
         * These are compared against the integer read from style_type; any other value leaves all
         * three sub-layouts hidden and fills none of them.
         */
        const val DEFAULT_TYPE = 0
        const val ARROW_TYPE = 1
        const val SWITCH_TYPE = 2

        @JvmStatic
        @BindingAdapter("switchChecked")
        fun setSwitchCheck(view: DeviceDetailItemView, checked: Boolean?) {
            // A null binding value counts as false, so an unset switchChecked unchecks the switch.
            view.setSwitchCheck(checked == true)
        }

        @JvmStatic
        @BindingAdapter("switchNeedClick")
        fun setSwitchNeedClick(view: DeviceDetailItemView, need: Boolean?) {
            view.setSwitchNeedClick(need == true)
        }

        @JvmStatic
        @BindingAdapter("unLineClick")
        fun setUnLineClickListener(view: DeviceDetailItemView, click: OnClickListener?) {
            // A null listener leaves any listener already on the underlined text in place rather
            // than clearing it.
            click?.let {
                view.mBinding?.switchStyle?.underText?.setOnClickListener(it)
            }
        }

        @JvmStatic
        @BindingAdapter("switchClick")
        fun setSwitchClickListener(view: DeviceDetailItemView, click: OnClickListener?) {
            click ?: return
            view.setSwitchClick(click)
        }

        @JvmStatic
        @BindingAdapter("switchCheckChange")
        fun setSwitchCheckChangeListener(
            view: DeviceDetailItemView,
            change: CompoundButton.OnCheckedChangeListener?
        ) {
            change ?: return
            view.setSwitchChangeCheck(change)
        }

        /**
         *
         * 是否显示分割线
         */
        @JvmStatic
        @BindingAdapter("titleLineGone")
        fun setTitleLineGone(view: DeviceDetailItemView, show: Boolean?) {
            // True shows the divider; false or null hides it.
            view.setTitleLineGone(show == true)
        }

        /**
         * Bound to arrowStyleTitle, but this overload drives the same update badge as the
         * firmwareUpdate adapter below, and null means hide.
         */
        @JvmStatic
        @BindingAdapter("arrowStyleTitle")
        fun setFirmwareUpdate(view: DeviceDetailItemView, update: Boolean?) {
            view.setFirmwareUpdate(update == true)
        }

        @JvmStatic
        @BindingAdapter("firmwareUpdate")
        fun setFirmwareUpdate(view: DeviceDetailItemView, update: ObservableField<Boolean>?) {
            // Returns without touching the badge when the field or its value is null, so the badge
            // keeps its previous state.
            view.setFirmwareUpdate(update?.get() ?: return)
        }

        @JvmStatic
        @BindingAdapter("arrowStyleMsg")
        fun setArrowMsg(view: DeviceDetailItemView, msg: String?) {
            // Null or empty messages are ignored, so the text set from msg_string at inflation
            // stays.
            if (!msg.isNullOrEmpty()) view.setArrowMsg(msg)
        }
    }

    /**
     * Null until inflation, and it stays null in edit mode.
     */
    private var mBinding: DeviceDetailViewBinding? = null

    // 当前类型
    private var viewType: Int = 0

    // 当前标题
    private var titleStr: String = ""

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Returns before inflating, so in the layout editor mBinding stays null and every setter
        // becomes a no-op.
        if (isInEditMode) return
        // 获取自定义参数集合
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceDetailView, defStyleAttr, 0)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The inflated layout is attached as children of this ConstraintLayout.
        mBinding = DataBindingUtil.inflate<DeviceDetailViewBinding>(layoutInflater, R.layout.device_detail_view, this, true)

        // 当前类型
        viewType = typedArray.getInt(R.styleable.DeviceDetailView_style_type, DEFAULT_TYPE)
        // 当前标题
        titleStr = typedArray.getString(R.styleable.DeviceDetailView_title_string) ?: ""
        // Sub-layout visibility depends on viewType, so this must run after style_type is read.
        setRootViewShow()
        when (viewType) {
            DEFAULT_TYPE -> initDefaultTypeView(typedArray)
            ARROW_TYPE -> initArrowTypeView(typedArray)
            SWITCH_TYPE -> initSwitchTypeView(typedArray)
        }

        // Recycled only after the type-specific helper has read its attributes; the array must not
        // be read after this.
        typedArray.recycle()
    }

    private fun initDefaultTypeView(typedArray: TypedArray) {
        val titleLineShow = typedArray.getBoolean(R.styleable.DeviceDetailView_title_line, false)
        mBinding?.defaultStyle?.title?.text = titleStr
        mBinding?.defaultStyle?.titleLine?.visibility = if (titleLineShow) View.VISIBLE else View.GONE
    }

    private fun initArrowTypeView(typedArray: TypedArray) {

        mBinding?.arrowStyle?.title?.text = titleStr

        val hasMsg = typedArray.getBoolean(R.styleable.DeviceDetailView_has_msg, false)
        val hasArrow = typedArray.getBoolean(R.styleable.DeviceDetailView_has_arrow, false)

        if (hasMsg) {
            val msgStr = typedArray.getString(R.styleable.DeviceDetailView_msg_string) ?: ""
            mBinding?.arrowStyle?.msg?.visibility = View.VISIBLE
            mBinding?.arrowStyle?.msg?.text = msgStr
        } else {
            mBinding?.arrowStyle?.msg?.visibility = View.GONE
        }
        mBinding?.arrowStyle?.arrowInput?.visibility = if (hasArrow) View.VISIBLE else View.GONE
    }

    private fun initSwitchTypeView(typedArray: TypedArray) {

        mBinding?.switchStyle?.title?.text = titleStr

        val msgStr = typedArray.getString(R.styleable.DeviceDetailView_msg_string) ?: ""
        mBinding?.switchStyle?.msg?.text = msgStr

        // Underlines the whole msg_under_line text; an absent attribute gives an empty string and
        // a span of length 0.
        val unLine = typedArray.getString(R.styleable.DeviceDetailView_msg_under_line) ?: ""
        val content = SpannableString(unLine)
        val underlineSpan = UnderlineSpan()
        content.setSpan(underlineSpan, 0, content.length, 0)

        mBinding?.switchStyle?.underText?.text = content

        // Kept hidden until setSwitchNeedClick(true) shows it.
        mBinding?.switchStyle?.underText?.visibility = View.GONE

        val cover = typedArray.getBoolean(R.styleable.DeviceDetailView_switch_cover, false)

        /**
         *
         * 这个值如果是true 点击Switch会回调，直接执行操作，否则会走点击控件点击事件
         */
        switchCoverFirst = typedArray.getBoolean(R.styleable.DeviceDetailView_switch_cover_first, false)
        // Receives true when either flag is set; for example, switch_cover false and
        // switch_cover_first true gives true.
        mBinding?.switchStyle?.switchView?.setNeedClick(cover || switchCoverFirst)
    }

    private fun setRootViewShow() {
        mBinding?.defaultStyle?.root?.visibility = if (viewType == DEFAULT_TYPE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding?.arrowStyle?.root?.visibility = if (viewType == ARROW_TYPE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding?.switchStyle?.root?.visibility = if (viewType == SWITCH_TYPE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     *
     * 这个值如果是true 点击Switch会回调，直接执行操作，否则会走点击控件点击事件
     */
    var switchCoverFirst = false

    private fun setSwitchNeedClick(need: Boolean) {
        // Inverts need for both setNeedClick and switchCoverFirst. With need true, it shows the
        // underlined text, passes false and removes any click listener from the switch. With need
        // false, it hides the text and passes true but keeps an existing listener.
        mBinding?.switchStyle?.switchView?.setNeedClick(!need)
        mBinding?.switchStyle?.underText?.visibility = if (need) {
            View.VISIBLE
        } else {
            View.GONE
        }

        switchCoverFirst = !need
        if(need){
            mBinding?.switchStyle?.switchView?.setOnClickListener(null)
        }
    }

    private fun setFirmwareUpdate(update: Boolean) {
        mBinding?.arrowStyle?.updateIv?.visibility = if (update) {
            // When update is true, the badge takes this row's own current visibility value rather
            // than a fixed constant.
            visibility
        } else {
            View.GONE
        }
    }

    private fun setArrowMsg(title: String) {
        // Overwrites the arrow-style message even if has_msg hid it; visibility is not changed
        // here.
        mBinding?.arrowStyle?.msg?.text = title
    }

    private fun setTitleLineGone(show: Boolean) {
        mBinding?.defaultStyle?.titleLine?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Acts on the switch sub-layout even when another style is showing, since all three
     * sub-layouts are inflated.
     */
    fun setSwitchCheck(checked: Boolean) {
        mBinding?.switchStyle?.switchView?.isChecked = checked
    }

    fun setSwitchChangeCheck(change: CompoundButton.OnCheckedChangeListener) {
        mBinding?.switchStyle?.switchView?.setOnCheckedChangeListener(change)
    }

    fun setSwitchClick(click: OnClickListener) {
        mBinding?.switchStyle?.switchView?.setOnClickListener(click)
    }

    /**
     * Property initializers, including switchCoverFirst = false, run before each constructor body,
     * so the value initSwitchTypeView assigns is not overwritten.
     */
    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }
}
