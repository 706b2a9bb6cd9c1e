/*
 * Base fragment for a firmware check-update screen. A subclass supplies the firmware view model,
 * which is bound into the layout as viewModel and whose firmwareStatus is observed here. Status 6
 * or 9 moves on to another fragment, 5 shows a latest-version text, and 4 opens a retry/cancel
 * dialog. firmwareViewModel is assigned before super.onInitContentBinding runs;
 * createContentConfig and onInit both read it.
 */
package com.taltato.earbase.ota

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.log.NTLog

abstract class BaseCheckUpdateFragment<Binding : ViewDataBinding> : BaseFragment<Binding>() {

    companion object {

        @JvmStatic
        @BindingAdapter("startProgressAnimation")
        fun startProgressAnimation(view: RelativeLayout, startProgressAnimation: Boolean) {
            view.startAnimation(
                AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.connecting_animal
                )
            )
        }

    }

    lateinit var firmwareViewModel: BaseFirmwareViewModel

    /**
     * One dialog model is kept for the fragment's life; its four text fields are overwritten
     * before each show.
     */
    private val confirmViewModel = ConfirmMsgViewModel()

    abstract fun createViewModel(): BaseFirmwareViewModel

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        // If the context is not an AppCompatActivity, the lateinit field stays unset and later
        // reads throw UninitializedPropertyAccessException.
        if (context is AppCompatActivity) {
            firmwareViewModel = createViewModel()
        }
        super.onInitContentBinding(rootBinding)
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.base_check_update_fragment)
            .addVariable(BR.viewModel, firmwareViewModel)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Observing with this ties delivery to the fragment's lifecycle.
        firmwareViewModel.firmwareStatus.observe(this) {
            when (it) {
                // download needed / install needed
                6,
                9,
                -> {
                    NTLog.i("STATE_DOWNLOAD_NEED or STATE_INSTALL_NEED")
                    firmwareViewModel.currentFragment.postValue(1)
                }

                // already on the latest version
                5 -> {
                    NTLog.i("STATE_CHECKING_LATEST_VERSION")
                    // Joins the two texts with one space, e.g. "V1.2" and "is latest" give "V1.2
                    // is latest".
                    firmwareViewModel.versionDesc.set("${firmwareViewModel.currentVersionText.get()} ${firmwareViewModel.updateNewText.get()}")
                }

                // version check failed
                4 -> {
                    // An empty product id is passed when no product matches the address.
                    GooglePlayScoreUtil.addScore(false, IOTDeviceManager.getProductByMacAddress(firmwareViewModel.address)?.productId?:"")
                    NTLog.i("STATE_CHECKING_VERSION_ERROR")
                    confirmViewModel.title.set(getString(R.string.firmware_dialog_title))
                    confirmViewModel.msg.set(getString(R.string.firmware_dialog_message))
                    confirmViewModel.positionBtn.set(getString(R.string.try_again))
                    confirmViewModel.negativeBtn.set(getString(R.string.cancel))
                    // The positive button calls serverErrorDeal; the negative one finishes the
                    // host activity if attached.
                    showConfirmMsgDialog(confirmViewModel, {
                        firmwareViewModel.serverErrorDeal()
                    }, {
                        activity?.finish()
                    })
                }
            }
        }
    }
}
