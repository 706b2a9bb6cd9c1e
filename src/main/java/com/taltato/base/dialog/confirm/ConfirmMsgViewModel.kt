/*
 * Holds the observable texts, visibility flags and sure-button state that the confirm-message
 * dialogs bind to. Callers fill in the fields, may call redButton, and then pass the instance to a
 * dialog's show, which calls enableBtn(activity, false). enableBtn treats a colour value of 0 as
 * unset, so colours chosen earlier are kept.
 */
package com.taltato.base.dialog.confirm

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.taltato.ear.R

class ConfirmMsgViewModel {
    //业务数据，自行定义使用
    var clickMsg: Int = 0

    //确定按钮名称
    var positionBtn = ObservableField("")

    //取消按钮名称
    var negativeBtn = ObservableField("")

    //标题
    var title = ObservableField("")

    //内容
    var msg = ObservableField("")

    /**
     * ConfirmMsgNoCancelDialog hides the title only when this holds false.
     */
    var titleVisible = ObservableField(true)

    val negativeVisible = ObservableField(true)

    // 按钮属性
    var sureButtonColor = ObservableInt(0)
    var sureButtonTextColor = ObservableInt(0)
    var sureButtonEnable = ObservableBoolean(true)

    //能否取消
    val cancelAble = ObservableBoolean(true)

    //文本中需要加粗的关键字
    val boldTextList = ArrayList<String>()

    val clickTextList = ArrayList<Int>()

    /**
     * Sets both sure-button colours from fixed resources, and does nothing when the context is
     * null. Since the dialogs' disabling call keeps non-zero colours, these colours survive it.
     */
    fun redButton(context: Context?) {
        context?.apply {
            sureButtonColor.set(ContextCompat.getColor(this, R.color.nt_red_700))
            sureButtonTextColor.set(ContextCompat.getColor(this, R.color.nt_FFFFFF))
        }
    }

    /**
     * Enabling after a disabled call replaces the disabled default colours; other non-zero values
     * are kept.
     */
    fun enableBtn(context: Context, enable: Boolean = true) {
        sureButtonEnable.set(enable)
        if (enable) {
            // Colours already set, such as by redButton, are kept; only zero values and the
            // disabled defaults get the default.
            val disabledTextColor = ContextCompat.getColor(context, R.color.nt_61F0F2F2_6106080A)
            val disabledButtonColor = ContextCompat.getColor(context, R.color.nt_1AF0F2F2_6106080A)
            // The comparison uses the colour this context resolves now. If the disabled resource
            // resolves to a different value than when it was stored, the stored value no longer
            // matches and is kept.
            if (sureButtonTextColor.get() == 0 || sureButtonTextColor.get() == disabledTextColor) {
                sureButtonTextColor.set(
                    ContextCompat.getColor(
                        context,
                        R.color.nt_06080A_F0F2F2
                    )
                )
            }
            if (sureButtonColor.get() == 0 || sureButtonColor.get() == disabledButtonColor) {
                sureButtonColor.set(ContextCompat.getColor(context, R.color.nt_F0F2F2_06080A))
            }
        } else {
            // A disabling call fills only zero colours. A button coloured by redButton therefore
            // keeps those colours while disabled, and only sureButtonEnable changes.
            if (sureButtonColor.get() == 0) {
                sureButtonColor.set(
                    ContextCompat.getColor(
                        context,
                        R.color.nt_1AF0F2F2_6106080A
                    )
                )
            }
            if (sureButtonTextColor.get() == 0) {
                sureButtonTextColor.set(
                    ContextCompat.getColor(
                        context,
                        R.color.nt_61F0F2F2_6106080A
                    )
                )
            }
        }
    }
}
