/*
 * Shows a screen whose action-bar subtitle comes from the TITLE extra, and on init immediately
 * opens a confirm dialog. The positive button sets SpUtils.forceJumpToMain, starts this app's
 * START_APP action in a new task and closes the screen. The negative button only closes it.
 */
package com.taltato.earbase.os.error

import android.content.Intent
import android.os.Bundle
import com.taltato.base.dialog.confirm.ConfirmViewModel
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.database.util.SpUtils
import com.taltato.ear.R
import com.taltato.ear.databinding.OsNotSupportActivityBinding

class NotSupportActivity :
    BaseActivity<OsNotSupportActivityBinding>() {

    companion object {
        const val TITLE = "title"
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.layoutId = R.layout.os_not_support_activity
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        // A missing extras bundle or a missing TITLE key gives an empty subtitle instead of null.
        contentConfig.subTitle = intent.extras?.getString(TITLE) ?: ""
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        val confirmViewModel = ConfirmViewModel()
        confirmViewModel.title.set("This feature is still in development.")
        confirmViewModel.positionBtn.set("Try it in Nothing X")
        confirmViewModel.negativeBtn.set("Go Back")
        showConfirmDialog(confirmViewModel, {
            SpUtils.forceJumpToMain = true
            // For package a.b the action string is a.b.action.START_APP, and the flag above is
            // already set when this launch happens.
            startActivity(Intent(applicationContext.packageName + ".action.START_APP").addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }, {
            finish()
        })
    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
