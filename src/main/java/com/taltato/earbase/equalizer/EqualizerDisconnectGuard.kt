/*
 * Watches one earbud device and, while it is disconnected, keeps an alert over the equalizer page
 * that the user can only close by confirming, which finishes the page. The singleton holds the
 * observed device, a weak reference to the host activity, the current dialog and an optional
 * overlay-close hook. startObserving replaces the previous binding and registers a callback on the
 * device. onDisconnected hops to the UI thread, closes guide overlays, then shows the dialog one
 * frame later. onConnected or stopObserving closes it again.
 */
package com.taltato.earbase.equalizer

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.ear.R
import com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import java.lang.ref.WeakReference

/**
 * Shows a disconnect alert over the equalizer page while the observed device is disconnected,
 * and dismisses it again when the device reconnects.
 */
object EqualizerDisconnectGuard {
    private const val TAG = "EqualizerDisconnectGuard"

    private var observedDevice: TWSDevice? = null
    /**
     * Held weakly so this process-wide object does not keep a finished activity alive.
     */
    private var hostActivityRef: WeakReference<FragmentActivity>? = null
    private var alertDialog: ConfirmMsgDialog? = null
    /**
     * Guards against stacking a second alert when disconnect fires repeatedly. It is set before
     * the dialog is shown and cleared by every close path.
     */
    @Volatile private var dialogShowing = false
    /**
     * Caller-supplied hook run before the alert appears. It is cleared only by a stopObserving
     * call that also closes the dialog.
     */
    private var priorityOverlayDismiss: (() -> Unit)? = null

    /** True while [activity] is the observed host and is not finishing. */
    fun shouldKeepAlive(activity: Activity): Boolean {
        val host = hostActivityRef?.get()
        return host != null && host === activity && !host.isFinishing
    }

    fun setPriorityOverlayDismiss(dismiss: (() -> Unit)?) {
        priorityOverlayDismiss = dismiss
    }

    fun startObserving(activity: FragmentActivity, device: TWSDevice?) {
        // Passing false unregisters the previous device but leaves an open alert and the overlay
        // hook in place, so rebinding does not close a visible alert.
        stopObserving(dismissDialog = false)
        hostActivityRef = WeakReference(activity)
        // With no device the host is still recorded, but no callback is registered, so no alert
        // can appear.
        if (device == null) return
        observedDevice = device
        device.register(disconnectObserver)
        com.taltato.base.util.Logger.i("EqualizerDisconnectGuard startObserving")
    }

    fun stopObserving(dismissDialog: Boolean = true) {
        if (dismissDialog) {
            dismissAlert()
            alertDialog = null
            dialogShowing = false
            priorityOverlayDismiss = null
        }
        observedDevice?.unregister(disconnectObserver)
        observedDevice = null
        hostActivityRef = null
    }

    private val disconnectObserver = object : TWSDevice.Callback {
        override fun onConnected() {
            dismissAlert()
        }

        override fun onDisconnected() {
            presentAlert()
        }

        override fun onUpdate(cmdType: Int, data: Message) = Unit

        override fun onError(code: Int, message: String?) = Unit
    }

    private fun presentAlert() {
        val activity = hostActivityRef?.get() ?: return
        activity.runOnUiThread {
            if (activity.isFinishing || dialogShowing) return@runOnUiThread
            // The dialog's show call and decorView access need a ComponentActivity. Any other host
            // type is only logged.
            val host = activity as? ComponentActivity
            if (host == null) {
                com.taltato.base.util.Logger.i("EqualizerDisconnectGuard unsupported host ${activity::class.java.simpleName}")
                return@runOnUiThread
            }

            // Close any guide overlays first, then show the alert on a later frame.
            dismissPriorityOverlays(activity)
            // Posting to the decor view delays the alert until after the overlay dismissals have
            // been processed.
            host.window.decorView.post {
                // This is checked again because another disconnect or a finish can happen between
                // queueing and running this frame.
                if (activity.isFinishing || dialogShowing) return@post
                showDisconnectDialog(host)
            }
        }
    }

    private fun showDisconnectDialog(activity: ComponentActivity) {
        val model = ConfirmMsgViewModel().apply {
            title.set(activity.getString(R.string.sheet_disconnect_tip))
            msg.set(activity.getString(R.string.sheet_disconnect_desc))
            positionBtn.set(activity.getString(R.string.sheet_understand))
            negativeVisible.set(false)
            cancelAble.set(false)
        }
        dialogShowing = true
        com.taltato.base.util.Logger.i("EqualizerDisconnectGuard present disconnect alert")
        ConfirmMsgDialog().also { dialog ->
            alertDialog = dialog
            // Per its log line, the first callback handles confirm. It resets state and finishes
            // the page unless it is already finishing. The last callback only resets state.
            dialog.show(activity, model, {
                dialogShowing = false
                alertDialog = null
                if (!activity.isFinishing) {
                    com.taltato.base.util.Logger.i("EqualizerDisconnectGuard confirm -> finish EQ page")
                    activity.finish()
                }
            }, {}, {
                dialogShowing = false
                alertDialog = null
            })
        }
    }
    private fun dismissPriorityOverlays(activity: FragmentActivity) {
        // Each strategy is wrapped so that a failing dismissal cannot stop the alert from being
        // shown. The two booleans are used only for the log line.
        runCatching { priorityOverlayDismiss?.invoke() }
        val byRef = runCatching { EqualiserGuideDialog.dismissShowingForDisconnectPriority() }.getOrDefault(false)
        val byScan = runCatching { dismissEqualiserGuideDialogs(activity.supportFragmentManager) }.getOrDefault(false)
        com.taltato.base.util.Logger.i("EqualizerDisconnectGuard dismiss guide overlays byRef=$byRef byScan=$byScan")
    }

    private fun dismissEqualiserGuideDialogs(root: FragmentManager): Boolean {
        fun dismissIn(manager: FragmentManager): Boolean {
            var changed = false
            // The list is copied because dismissing fragments changes manager.fragments while it
            // is being walked.
            ArrayList(manager.fragments).forEach { fragment ->
                when {
                    fragment is EqualiserGuideDialog -> {
                        runCatching { fragment.dialog?.dismiss() }
                        runCatching { fragment.dismissAllowingStateLoss() }
                        changed = true
                    }
                    fragment is DialogFragment && (
                        fragment.tag == "eq_guide_dialog" ||
                            fragment.tag == "guide_dialog"
                        ) -> {
                        runCatching { fragment.dialog?.dismiss() }
                        runCatching { fragment.dismissAllowingStateLoss() }
                        changed = true
                    }
                }
                // Only added fragments are searched recursively, so guide dialogs nested in child
                // managers are found as well.
                if (fragment.isAdded && dismissIn(fragment.childFragmentManager)) {
                    changed = true
                }
            }
            // This runs the queued dismissals now, so the dialogs are gone before the alert is
            // posted.
            if (changed) runCatching { manager.executePendingTransactions() }
            return changed
        }

        return dismissIn(root)
    }

    private fun dismissAlert() {
        val activity = hostActivityRef?.get()
        // State is reset even when no dialog exists, so a later disconnect can present again.
        val doDismiss = {
            alertDialog?.let { dialog ->
                if (dialog.isShowing()) {
                    com.taltato.base.util.Logger.i("EqualizerDisconnectGuard dismiss disconnect alert (reconnect)")
                    dialog.dismiss()
                }
            }
            alertDialog = null
            dialogShowing = false
        }
        if (activity != null) {
            activity.runOnUiThread { doDismiss() }
        } else {
            doDismiss()
        }
    }
}
