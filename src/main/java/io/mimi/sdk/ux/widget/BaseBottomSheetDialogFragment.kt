/*
 * Base bottom sheet fragment that shows EdgeToEdgeBottomSheetDialog in place of the standard
 * dialog and inflates a shared bottom sheet layout as its view. Subclasses override isDraggable
 * and fullHeight, which are copied onto the dialog when it is created. They can also assign
 * backPressHandler to handle the back key.
 */
package io.mimi.sdk.ux.widget

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.mimi.sdk.ux.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    protected open val isDraggable: Boolean = true

    protected open val fullHeight = false

    /**
     * Returning true marks the back press as handled. The default returns false, so the dialog
     * keeps its normal back behaviour.
     */
    protected var backPressHandler: () -> Boolean = { false }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.mimi_fragment_dialog_bottom_sheet,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = EdgeToEdgeBottomSheetDialog(requireContext())
        // The dialog created by the superclass is not used; the edge-to-edge dialog is returned instead.
        super.onCreateDialog(savedInstanceState)
        setupBackNavigationHandling(bottomSheetDialog)
        attachBehavior(bottomSheetDialog)
        return bottomSheetDialog
    }

    private fun attachBehavior(dialog: EdgeToEdgeBottomSheetDialog) {
        dialog.isDraggable = isDraggable
        dialog.isFullHeight = fullHeight
    }

    private fun setupBackNavigationHandling(dialog: Dialog) {
        dialog.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
                backPressHandler.invoke()
            } else false
        }
    }

}
