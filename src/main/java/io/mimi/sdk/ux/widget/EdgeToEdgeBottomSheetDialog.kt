/*
 * Bottom sheet dialog that draws behind the system bars and then uses window insets to move its
 * content clear of them. When it is attached, it stops the window and Material's container and
 * coordinator from fitting system windows. It then moves the container's top margin down by the
 * top bar inset. The bottom inset is added to the padding of the content view, or of a child that
 * carries the offset tag. When the dialog is shown, the sheet is made transparent, optionally
 * stretched to full height, expanded and given the draggable setting.
 */
package io.mimi.sdk.ux.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.mimi.sdk.ux.R
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

internal class EdgeToEdgeBottomSheetDialog(
    context: Context,
) : BottomSheetDialog(context, R.style.MimiBottomSheetDialogTheme) {

    /**
     * Both flags are read only when the dialog is shown, so they must be set before show, as the
     * fragment does in onCreateDialog.
     */
    var isFullHeight: Boolean = false
    var isDraggable: Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        findViewById<View>(com.google.android.material.R.id.container)?.run {
            fitsSystemWindows = false
            // The margin passed in was captured when the listener was installed, so repeated inset
            // passes give the same top margin, for example 0 + 24 = 24, instead of growing.
            doOnApplyWindowInsets { view, windowInsets, _, margin ->
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                val topOffset = margin.top +
                        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top

                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    topOffset,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                view.layoutParams = layoutParams
            }
        }
        findViewById<View>(com.google.android.material.R.id.coordinator)?.fitsSystemWindows = false
    }

    override fun onStart() {
        super.onStart()
        setOnShowListener {
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.setBackgroundResource(android.R.color.transparent)

                if (isFullHeight) {
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.requestLayout()
                }
                val behavior = BottomSheetBehavior.from(it)
                // Starting expanded skips the collapsed peek state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = isDraggable
            }
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // A descendant with the offset tag takes the bottom inset. Without one, the whole content
        // view is padded.
        view.findViewWithTag<View?>(
            context.getString(R.string.mimi_edge_to_edge_offset_view_root_tag)
        )?.let { addBottomInsets(it) } ?: addBottomInsets(view)
    }

    // Extends the bottom padding of the target by the system bar inset.
    private fun addBottomInsets(target: View) = target.apply {
        target.doOnApplyWindowInsets { view, windowInsets, padding, _ ->
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            val bottomOffset =
                padding.bottom + windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            setPadding(target.paddingLeft, target.paddingTop, target.paddingRight, bottomOffset)
            view.layoutParams = layoutParams
        }
    }

}

private fun View.doOnApplyWindowInsets(windowInsetsListener: (view: View, windowInsets: WindowInsetsCompat, padding: Insets, margin: Insets) -> Unit) {
    // Padding and margins are captured once here, before any insets are applied, so the listener
    // always starts from the original values.
    val paddingInsets = Insets.of(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val marginInsets = Insets.of(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        windowInsetsListener(view, windowInsets, paddingInsets, marginInsets)
        // The insets are returned unchanged, so they are not consumed here.
        windowInsets
    }

    // Insets reach only attached views, so they are requested again on each attach, and at once if
    // the view is already attached.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = view.requestApplyInsets()
        override fun onViewDetachedFromWindow(view: View) = Unit
    })

    if (isAttachedToWindow) {
        requestApplyInsets()
    }
}
