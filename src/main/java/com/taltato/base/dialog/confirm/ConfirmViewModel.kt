/*
 * Holds the observable texts and sure-button colours for a confirm dialog, with resetViewModel
 * filling in the reset-controls strings. Colours are resolved through AppGlobals.get() both at
 * construction and in enableBtn, so the app context must exist before either runs, or the !!
 * throws.
 */
package com.taltato.base.dialog.confirm

import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.taltato.base.util.AppGlobals
import com.taltato.ear.R

class ConfirmViewModel {
    //确定按钮名称
    var positionBtn = ObservableField("")
    var negativeBtn =
        ObservableField("")
    //标题
    var title = ObservableField("")

    // 按钮属性
    var sureButtonColor = ObservableInt(
        ContextCompat.getColor(AppGlobals.get()!!, R.color.nt_D71921)
    )
    /**
     * The initial colours come from different resources than the ones enableBtn(true) sets, so the
     * first enable call changes them.
     */
    var sureButtonTextColor = ObservableInt(
        ContextCompat.getColor(AppGlobals.get()!!, R.color.nt_F0F2F2)
    )
    var sureButtonEnable = ObservableBoolean(true)
    // 是否显示第二个按钮
    val showSecondBt = ObservableField(true)
    // 高亮的关键字
    var highLightKeys: IntArray = intArrayOf()
    // 高亮后触发对应的事件
    var highLightAction: ((action:String, key:Int)->Unit)? = null
    // 内容id
    var contentRes: Int = 0

    /**
     * Returns the same instance for chaining; only the title and button labels change.
     */
    fun resetViewModel(context: Resources):ConfirmViewModel{
        return this.apply {
            title.set(context.getString(R.string.control_reset_title))
            positionBtn.set(context.getString(R.string.control_reset_controls))
            negativeBtn.set(context.getString(R.string.cancel))
        }
    }

    /**
     * Unlike ConfirmMsgViewModel.enableBtn, this overwrites both colours on every call, so any
     * colour set earlier is replaced.
     */
    fun enableBtn(enable: Boolean) {
        sureButtonEnable.set(enable)
        if (enable) {
            sureButtonColor.set(
                ContextCompat.getColor(
                    AppGlobals.get()!!,
                    R.color.nt_F0F2F2_06080A
                )
            )
            sureButtonTextColor.set(
                ContextCompat.getColor(
                    AppGlobals.get()!!,
                    R.color.nt_06080A_F0F2F2
                )
            )
        } else {
            sureButtonColor.set(
                ContextCompat.getColor(
                    AppGlobals.get()!!,
                    R.color.nt_1AF0F2F2_6106080A
                )
            )
            sureButtonTextColor.set(
                ContextCompat.getColor(
                    AppGlobals.get()!!,
                    R.color.nt_61F0F2F2_6106080A
                )
            )
        }
    }
}
