/*
 * Shows a bottom confirmation popup with a title, a positive button and a negative button, built
 * on ForBottomPopupWindow with the bottom_alert_dialog layout. Texts and style flags are fixed at
 * construction. onCreate copies them into the binding, and each show overload stores the click
 * actions before opening the popup. A click on either button dismisses first and then runs that
 * button's action. The dismiss hook runs the negative action as well.
 */
package com.taltato.base.popupwindow

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.taltato.ear.R
import com.taltato.ear.databinding.BottomAlertDialogBinding

class BottomAlertDialog(
    val title: String,
    val positive: String,
    val negative: String,
    private val positiveColor: Int? = null,
    val largeTitle: String? = null,//大标题
    val isBody: Boolean = false,
    val isAllWhite: Boolean = false
)
    : ForBottomPopupWindow<BottomAlertDialogBinding>(R.layout.bottom_alert_dialog) {

    /**
     * Every resource id is turned into a string or color once, here. A null isBody or isAllWhite
     * becomes false through the == true checks.
     */
    constructor(context: Context, titleRes:Int, positiveRes:Int, negativeRes:Int, positiveColorRes:Int? = null, largeTitleRes: Int? = null, isBody: Boolean? = false, isAllWhite: Boolean? = false) : this(
        context.getString(titleRes),
        context.getString(positiveRes),
        context.getString(negativeRes),
        positiveColorRes?.let{ ContextCompat.getColor(context, it) },
        largeTitleRes?.let { context.getString(it) },
        isBody == true,
        isAllWhite == true
    )

    /**
     * Both actions are replaced on each show call and read only on a click or in the dismiss hook,
     * so the latest show decides what runs.
     */
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null


    override fun onCreate(activity: Activity, popupWindow: PopupWindow, binding: BottomAlertDialogBinding) {
        binding.tvTitle.text = title
        binding.btPositive.text = positive
        binding.btNegative.text = negative
        // Body and title get the same text; isBody only chooses which of the two views is visible.
        binding.tvBody.text = title
        // 大标题显示
        if (!largeTitle.isNullOrEmpty()) {
            binding.tvLargeTitle.visibility = View.VISIBLE
            binding.tvLargeTitle.text = largeTitle
            // When a large title is present, the small title is restyled as body text so the large
            // title stands out.
            binding.tvTitle?.setTextAppearance(
                activity,
                androidx.appcompat.R.style.Base_TextAppearance_AppCompat_Body2
            )
        }
        if (isBody) {
            binding.tvBody.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.GONE
        }
        // Without a color, the button keeps the tint set by the layout.
        if (positiveColor != null) {
            binding.btPositive.backgroundTintList = ColorStateList.valueOf(positiveColor)
        }
        if (isAllWhite) {
            binding.btPositive.setTextColor(ContextCompat.getColor(activity, R.color.nt_F0F2F2))
        }
        binding.btPositive.setOnClickListener { _ ->
            dismiss()
            positiveAction?.run { invoke() }
        }
        binding.btNegative.setOnClickListener { _ ->
            dismiss()
            negativeAction?.run { invoke() }
        }
    }

    override fun dismissListener() {
        negativeAction?.run { invoke() }
    }

    /**
     * 使右侧按钮可用或者不可用
     */
    fun setPositiveEnable(context: Context, isEnable: Boolean, positiveColorRes: Int) {
        // binding is read with safe calls, so while it is null this method changes nothing. The
        // tint always comes from positiveColorRes, while the text color follows the state:
        // color_surface_87 when enabled, nt_surface_38 when disabled.
        binding?.btPositive?.isEnabled = isEnable
        val color = ContextCompat.getColor(context, positiveColorRes)
        binding?.btPositive?.backgroundTintList = ColorStateList.valueOf(color)
        if (isEnable) {
            binding?.btPositive?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_surface_87
                )
            )
        } else {
            binding?.btPositive?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.nt_surface_38
                )
            )
        }
    }

    /**标题二选一选项弹窗*/
    fun show(activity: ComponentActivity, positiveAction: () -> Unit) {
        // Clears any negative action left by an earlier two-action show, so closing this dialog
        // runs only what this call passed.
        negativeAction = null
        this.positiveAction = positiveAction
        show(activity)
    }

    fun show(activity: ComponentActivity, negativeAction: () -> Unit, positiveAction: () -> Unit) {
        this.negativeAction = negativeAction
        this.positiveAction = positiveAction
        show(activity)
    }

}
