/*
 * Shows the radio settings screen. It obtains a RadioSettingViewModel, binds that model and the
 * activity (as event handler) into the layout, and sets the action bar subtitle. The switch
 * handlers below are reached through that binding. Each logs the new state, and when a switch is
 * turned on it builds and shows a RadioServiceTermDialog with that service's terms text.
 */
package com.taltato.elekid.control

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.util.logger
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.ActivityRadioSettingBinding

class RadioSettingActivity : BaseActivity<ActivityRadioSettingBinding>() {
    /**
     * Assigned in createContentConfig, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RadioSettingViewModel

    override fun createContentConfig(contentConfig: BaseConfig) {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so the switch states held in its ObservableFields survive
        // rotation.
        viewModel =
            ViewModelProvider(this)[RadioSettingViewModel::class.java]

        contentConfig.setLayoutId(R.layout.elekid_control_operation_activity)
            .addVariable(
                BR.viewModel,
                viewModel
            )
            .addVariable(
                BR.eventHandler,
               this
            )
        contentConfig.setLayoutId(R.layout.activity_radio_setting)
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.radio_setting_title))
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // The handler is also set directly on the generated binding, so layout click expressions
        // can reach the onClick methods below.
        mBinding.eventHandler = this
    }

    fun onClickSpotifySwitch(viewModel: RadioSettingViewModel, checked: Boolean) {
        "onClickSpotifySwitch checked:$checked".logger()
        // Only turning the switch on opens the terms dialog; turning it off just logs.
        if (checked) {
            val dialog = RadioServiceTermDialog.Builder()
                .setTitle(getString(R.string.spotify_dialog_title))
                .setMessage(getString(R.string.spotify_dialog_desc))
                .setPositiveButtonText(getString(R.string.user_continue))
                .setNegativeButtonText(getString(R.string.cancel))
                .setPositiveAction {
                }
                .setNegativeAction {
                }
                .build()

            dialog.show(this)
        }

    }

    fun onClickNothingNewsSwitch(viewModel: RadioSettingViewModel, checked: Boolean) {
        "onClickNothingNewsSwitch checked:$checked".logger()
        if (checked) {
            val dialog = RadioServiceTermDialog.Builder()
                .setTitle(getString(R.string.terms_of_service_title))
                .setMessage(getString(R.string.terms_of_service_desc))
                .setPositiveButtonText(getString(R.string.user_agreement_continue))
                .setNegativeButtonText(getString(R.string.no_thanks))
                .setPositiveAction {
                }
                .setNegativeAction {
                }
                .build()

            dialog.show(this)
        }
    }

    /**
     * Unlike the two handlers above, this one takes no checked state and only logs the click.
     */
    fun onClickNewsReportSwitch(
        viewModel: RadioSettingViewModel,
    ) {
        "onClickNewsReportSwitch".logger()
    }

}
