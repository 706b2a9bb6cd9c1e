/*
 * Shows a result page with no title bar. It copies a success flag and an int state code from the
 * launching Intent into OsResultBaseViewModel, then binds the view model and the activity itself
 * as eventHandler to the layout. The two click methods forward to open hooks that are empty here,
 * so subclasses supply the button actions.
 */
package com.taltato.earbase.result

import androidx.lifecycle.ViewModelProvider
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.OsResultBaseActivityBinding

open class OsResultBaseActivity :
    BaseActivity<OsResultBaseActivityBinding>() {

    companion object {
        /**
         * Intent extra keys: a missing SUCCESS reads as false and a missing STATE_CODE as 0.
         */
        const val STATE_CODE = "STATE_CODE"
        const val SUCCESS = "SUCCESS"
    }

    lateinit var viewModel: OsResultBaseViewModel

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.setNoTitle()
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(OsResultBaseViewModel::class.java)
        val success = intent.getBooleanExtra(SUCCESS, false)
        val stateCode = intent.getIntExtra(STATE_CODE, 0)
        // The extras are copied in before the view model is passed to the layout as a binding
        // variable.
        viewModel.successVisible.set(success)
        viewModel.stateCode.set(stateCode)
        contentConfig.setLayoutId(R.layout.os_result_base_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    fun onClickLeftButton() {
        leftClickImp()
    }

    fun onClickRightButton() {
        rightClickImp()
    }

    open fun leftClickImp() {

    }

    open fun rightClickImp() {

    }

    override fun isSystemPage(): Boolean {
        return true
    }
}
