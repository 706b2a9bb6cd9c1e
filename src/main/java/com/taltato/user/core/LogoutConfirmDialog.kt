/*
 * Bottom popup that asks the user to confirm logging out, then reports the outcome to the hosting
 * activity as its result code and closes that activity. Cancel only dismisses the popup; continue
 * reads the user from the shared ProfileViewModel.
 */
package com.taltato.user.core

import android.app.Activity
import android.widget.PopupWindow

import com.taltato.base.popupwindow.ForBottomPopupWindow as BasePopupDialog

import com.taltato.user.R
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.databinding.LogOutConfirmDialogBinding

class LogoutConfirmDialog(private val profileModel: ProfileViewModel) : BasePopupDialog<LogOutConfirmDialogBinding>(R.layout.log_out_confirm_dialog) {
    override fun onCreate(activity: Activity, popupWindow: PopupWindow, binding: LogOutConfirmDialogBinding) {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnContinue.setOnClickListener {
            val user = profileModel.user.get()
            // Short-circuits when no user is held: there is nothing to log out, so the result is
            // RESULT_OK without calling logout. Otherwise logout's boolean picks RESULT_OK or
            // RESULT_CANCELED.
            if (user == null || UserManager.getInstance().logout(user)) {
                activity.setResult(Activity.RESULT_OK)
            } else {
                activity.setResult(Activity.RESULT_CANCELED)
            }
            popupWindow.dismiss()
            activity.finish()
        }
    }
}
