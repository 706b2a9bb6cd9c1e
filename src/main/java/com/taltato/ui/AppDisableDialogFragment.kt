/*
 * Shows a bottom sheet prompt whose positive button opens the account service's details settings
 * and whose negative button only closes it. onCreateDialog builds the themed sheet, and
 * onViewCreated fills the inflated layout. On dismissal, the fragment arguments decide whether the
 * host activity also finishes.
 */
package com.taltato.ui

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taltato.account.AccountServiceManager
import com.taltato.account.service.manager.R
import android.content.DialogInterface

class AppDisableDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read on each access, not cached. A missing arguments bundle or a missing key both give true,
     * so a fragment built with the plain constructor finishes its activity.
     */
    private val finishActivityOnDismiss: Boolean
        get() = arguments?.getBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS, true) ?: true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Wrapping the context applies the sheet theme to this dialog only, leaving the host
        // activity's theme unchanged.
        val themedContext = ContextThemeWrapper(requireContext(), R.style.AccountManagerBottomSheetBaseTheme)
        return BottomSheetDialog(themedContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.enable_app_prompt_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.nt_account_disable_title)
        view.findViewById<TextView>(R.id.msg)?.text = getString(R.string.nt_account_disable_content)

        view.findViewById<TextView>(R.id.tv_positive)?.apply {
            text = getString(R.string.go_to_settings)
            setOnClickListener {
                dismissAndFinish()
                AccountServiceManager.getAccountService(requireContext())
                    .gotoDetailsSettings(requireContext())
            }
        }

        view.findViewById<Button>(R.id.tv_negative)?.apply {
            setOnClickListener { dismissAndFinish() }
        }
    }

    private fun dismissAndFinish() {
        dismiss()
        if (finishActivityOnDismiss) {
            activity?.finish()
        }
    }

    /**
     * Runs for every dismissal, including swipes and outside taps that skip the buttons, so those
     * also finish the activity when the flag is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (finishActivityOnDismiss) {
            activity?.finish()
        }
    }

    companion object {
        const val TAG = "AppDisableDialogFragment"
        private const val ARG_FINISH_ACTIVITY_ON_DISMISS = "arg_finish_activity_on_dismiss"

        /**
         * The default of true matches the getter's fallback, so newInstance() and the plain
         * constructor behave alike.
         */
        fun newInstance(finishActivityOnDismiss: Boolean = true): AppDisableDialogFragment {
            return AppDisableDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_FINISH_ACTIVITY_ON_DISMISS, finishActivityOnDismiss)
                }
            }
        }
    }
}
