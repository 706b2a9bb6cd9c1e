/*
 * Shows a dismissible bottom-sheet info dialog with a title and body, reached from a Fragment or a
 * View through the showDisclaimer extensions. Each call creates a new manager and a new dialog,
 * inflates the info layout, fills its two text views and sets the action button to dismiss the
 * dialog.
 */
package io.mimi.sdk.profile.results.shared

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.mimi.sdk.testflow.R
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.widget.EdgeToEdgeBottomSheetDialog

private class InfoDialogManager(context: Context) {

    private val context: Context = context

    fun show(title: String = "", body: String = "") {
        val dialog = EdgeToEdgeBottomSheetDialog(context)
        val bottomSheet = dialog.layoutInflater.inflate(R.layout.mimi_dialog_info, null)
        bottomSheet.findViewById<TextView>(io.mimi.sdk.profile.R.id.titleTv)!!.text = title
        bottomSheet.findViewById<TextView>(R.id.bodyTv)!!.text = body
        bottomSheet.findViewById<TextView>(io.mimi.sdk.profile.R.id.actionBtn)!!.onTap {
            dialog.dismiss()
        }
        dialog.setContentView(bottomSheet)
        dialog.show()
    }

}

fun Fragment.showDisclaimer(title: String, body: String) {
    // requireContext throws if the fragment is not attached to a context.
    InfoDialogManager(context = requireContext()).show(title, body)
}

fun View.showDisclaimer(title: String, body: String) {
    InfoDialogManager(context = context).show(title, body)
}
