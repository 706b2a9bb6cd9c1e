/*
 * Runs a fragment's runtime permission flow. requestPermission stores the permissions and request
 * code, and the never-ask-again check and the retry dialog reuse them. The deprecated fragment API
 * is used, so results arrive in the fragment's onRequestPermissionsResult.
 */
package io.mimi.sdk.testflow.steps.setup.environmentmeter

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permission requests of a step's fragment, and the dialogs that explain a denial.
 */
internal class PermissionController(private val fragment: Fragment) {

    /**
     * Empty before the first request, so userCheckNeverAskAgain then returns true: none over an
     * empty array is true.
     */
    private var requestedPermissions: Array<out String> = emptyArray()
    private var requestCode = 0

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    @Suppress("DEPRECATION")
    fun requestPermission(permissions: Array<out String>, requestCode: Int) {
        requestedPermissions = permissions
        this.requestCode = requestCode
        fragment.requestPermissions(permissions, requestCode)
    }

    /**
     * After a denial, no rationale to show means the user chose "don't ask again".
     */
    fun userCheckNeverAskAgain(): Boolean =
        requestedPermissions.none { fragment.shouldShowRequestPermissionRationale(it) }

    fun showPermissionExplanation(data: ExplanationData, onCancel: () -> Unit) =
        showDialog(data, data.requestPermissionActionString, onCancel) {
            // Retrying repeats the last request with the same permissions and code, so the same
            // result handling runs again.
            requestPermission(requestedPermissions, requestCode)
        }

    fun showSettingsExplanation(data: ExplanationData, onCancel: () -> Unit) =
        showDialog(data, data.openSettingsActionString, onCancel) {
            val context = fragment.requireContext()
            // Opens the app details settings screen through a package URI built from this app's
            // package name.
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }

    private fun showDialog(data: ExplanationData, action: Int, onCancel: () -> Unit, onAction: () -> Unit) {
        // Each button runs its callback; dismissing the dialog with back or an outside tap runs
        // neither.
        AlertDialog.Builder(fragment.requireContext(), io.mimi.sdk.ux.R.style.Dialog_Mimi)
            .setTitle(data.title)
            .setMessage(data.message)
            .setNegativeButton(data.cancelActionString) { _, _ -> onCancel() }
            .setPositiveButton(action) { _, _ -> onAction() }
            .show()
    }
}
