/*
 * Shows a personalised sound screen for one earbud device: a switch, up to three preset tabs and
 * an intensity seek bar, all bound to PersonalisedSoundViewModel. The view model is built in
 * createContentConfig, and onInit then observes three of its LiveData streams: the selected type
 * picks the matching tab, a load result rebuilds the tabs, and a progress event places the seek
 * bar's secondary progress once the bar has a size. Taps on tabs, the switch and the end of a seek
 * bar drag go to the view model. onResume reloads data from the intent extras, and a back press
 * reports the switch state before finishing.
 */
package com.taltato.ear.two.mimi.os

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.Logger
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.EarTwoPersonalisedItemBinding
import com.taltato.ear.databinding.EarTwoPersonalisedSoundActivityBinding
import com.taltato.ear.two.core.device.IOTEarTwoOsAction
import com.taltato.ear.two.mimi.MimiSdkActivity

class PersonalisedSoundActivity : BaseActivity<EarTwoPersonalisedSoundActivityBinding>() {


    /**
     * lateinit: set in createContentConfig, so the observers in onInit and the calls in onResume
     * and onBackPressedInner depend on that having run first.
     */
    lateinit var viewModel: PersonalisedSoundViewModel

    companion object {
        /**
         * HALF, ONE and MAX feed the secondary progress maths in onInit, where MAX is treated as
         * the full seek bar scale.
         */
        const val HALF = 2f
        const val ONE = 1f
        const val MAX = 100f
        /**
         * Delay before reading the seek bar size: 10 ms when it already has a width, 100 ms when
         * its width is still 0.
         */
        const val DELAY_SHORT_TIME = 10L
        const val DELAY_TIME = 100L
    }


    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(PersonalisedSoundViewModel::class.java)
        // When the intent has no device address, an empty string is passed instead.
        viewModel.recreateProtocol(intent.getStringExtra("device_address") ?: "")
        viewModel.isSystem = true
        contentConfig
            .setLayoutId(R.layout.ear_two_personalised_sound_activity)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this@PersonalisedSoundActivity)

    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.setSubTitle(getString(R.string.ear_personalised_sound))
    }


    override fun dotShowNavbarHeightPadding(): Boolean {
        return true
    }

    override fun isSystemPage(): Boolean {
        return true
    }

    fun onClickViewProfile() {
        MimiSdkActivity.startMimiSDK(this)
    }

    fun onClickGetStarted() {
        MimiSdkActivity.startMimiSDK(this)

    }


    fun onClickChangeSwitch() {
        val check = mBinding.personalisedSwitch.isChecked
        Logger.i("personalisedSwitch setOnClickListener  $check")
        // Passes the inverse of the switch's current checked state, with the intent extras or a
        // new empty Bundle when there are none.
        viewModel.toggleSwitch(!check, intent.extras ?: Bundle())

    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        // Selects the tab whose tag equals the emitted type; the tags are set in addSofter,
        // addRecommend and addRicher. If no tab matches, the selection is left as it was.
        viewModel.typeSelected.observe(this) {
            viewModel.typeItemSelected.set(it)
            for (i in 0 until mBinding.tabPersonal.tabCount) {
                val tab: TabLayout.Tab? = mBinding.tabPersonal.getTabAt(i)
                if (tab?.tag == it) {
                    mBinding.tabPersonal.selectTab(tab, true)
                }
            }

        }

        // A null result hides all three labels and the tab row. Otherwise the tabs are rebuilt in
        // a fixed order (softer, recommended, richer), and each is selected only when typeSelected
        // already holds its type.
        viewModel.typeLoadSuccess.observe(this) { mimiData ->
            if (mimiData != null) {
                viewModel.tabTypeVisible.set(!mimiData.presetIsNull)
                // Clearing first keeps repeated load results from adding duplicate tabs.
                mBinding.tabPersonal.removeAllTabs()
                //根据数据决定 标签页 是否展示
                if (mimiData.isShowSofter) {
                    mBinding.tvSofter.isVisible = true
                    addSofter(viewModel.typeSelected.value == PersonalisedSoundViewModel.TYPE_SOFTER)
                } else {
                    mBinding.tvSofter.isVisible = false
                }
                if (mimiData.isShowRecommend) {
                    mBinding.tvRecommend.isVisible = true
                    addRecommend(viewModel.typeSelected.value == PersonalisedSoundViewModel.TYPE_RECOMMEND)
                } else {
                    mBinding.tvRecommend.isVisible = false
                }
                if (mimiData.isShowRicher) {
                    mBinding.tvRicher.isVisible = true
                    addRicher(viewModel.typeSelected.value == PersonalisedSoundViewModel.TYPE_RICHER)
                } else {
                    mBinding.tvRicher.isVisible = false
                }

            } else {
                mBinding.tvSofter.isVisible = false
                mBinding.tvRecommend.isVisible = false
                mBinding.tvRicher.isVisible = false
                viewModel.tabTypeVisible.set(false)
            }
        }

        viewModel.secondProgressLiveData.observe(this) {
            var width = mBinding.seekBar.width
            var height = mBinding.seekBar.height
            val timer =
                if (width == 0) DELAY_TIME else DELAY_SHORT_TIME

            Logger.i("before width:$width ,height $height")

            // Width and height are read again after the delay, so the first reading only chooses
            // how long to wait.
            mBinding.seekBar.postDelayed({
                width = mBinding.seekBar.width
                height = mBinding.seekBar.height

                Logger.i("after width:$width ,height $height")
                // Worked example: width 500 and height 40 give seekWidthPerOne 5, padding (40/2)/5
                // = 4 and firstProgressAreaMax 100 − 2·4 = 92. A profile progress of 50 then gives
                // 92/100·50 + 4 = 50. Progress 0 maps to 4 and 100 maps to 96, so the secondary
                // mark stays half the bar's height away from each end. All values are in progress
                // units.
                val seekWidthPerOne = width / MAX
                val padding = (height / HALF) / seekWidthPerOne
                val firstProgressAreaMax = MAX - HALF * padding
                //计算 SecondProgress 的 padding
                val paddingPixel = (ONE * firstProgressAreaMax / MAX * (viewModel.profileProgress.get()
                    ?: 0) + padding).toInt()
                mBinding.seekBar.secondaryProgress = paddingPixel

                // Each emission replaces the listener, and the new listener uses that emission's
                // padding and firstProgressAreaMax. onProgressChanged ignores fromUser, so changes
                // made in code also move the secondary mark.
                mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        //计算拖动 SecondProgress 的 padding
                        val secondPaddingPixel =
                            (padding + firstProgressAreaMax * ONE / MAX * progress).toInt()
                        mBinding.seekBar.secondaryProgress = secondPaddingPixel
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // Intensity is sent once per drag, at release, not on every step.
                        viewModel.changeIntensity(seekBar.progress)
                    }
                })
            }, timer)
        }
    }


    /**
     * The switch state is stored under KEY_VALUE_BOOLEAN in the extras (or in a new Bundle), with
     * null read as false. It goes to the router, and then to the device's personalSoundLiveData
     * only when the device found for mAddress has an IOTEarTwoOsAction. The activity finishes in
     * every case.
     */
    override fun onBackPressedInner() {
        val bundle = intent.extras ?: Bundle()
        val isOn = viewModel.personalisedSwitch.get() ?: false
        bundle.putBoolean("KEY_VALUE_BOOLEAN", isOn)
        RouterFactory.osRouter.updatePersonalSoundData(716, bundle)

        val iotDeviceOsAction =
            IOTDeviceManager.getProductByMacAddress(viewModel.mAddress)?.osAction
        Logger.i("personalisedSoundLiveData onBackPressedInner $iotDeviceOsAction")
        if (iotDeviceOsAction is IOTEarTwoOsAction) {
            Logger.i("personalisedSoundLiveData onBackPressedInner $isOn")
            iotDeviceOsAction.personalSoundLiveData.value = isOn
        }
        finish()
    }


    override fun onResume() {
        super.onResume()
        // isFirst is cleared before refreshData. The extras are passed as they are, so they may be
        // null here.
        viewModel.isFirst = false
        viewModel.refreshData(intent.extras)
    }

    /**
     * The tab's own view consumes touches, so tapping the tab does not select it by itself. A
     * click on the custom view asks the view model to change type, and the typeSelected observer
     * then selects the tab whose tag matches.
     */
    private fun addSofter(isSelected: Boolean) {
        val customViewBinding: EarTwoPersonalisedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.ear_two_personalised_item, null, false
        )
        val tab = mBinding.tabPersonal.newTab()
        tab.tag = PersonalisedSoundViewModel.TYPE_SOFTER
        tab.setCustomView(customViewBinding.root).view.setOnTouchListener { _, _ -> true }

        customViewBinding.ivIcon.setImageResource(R.drawable.os_personalised_softer)
        customViewBinding.root.setOnClickListener {
            viewModel.changeToSofter()
        }
        mBinding.tabPersonal.addTab(tab, isSelected)
    }

    /**
     * Same pattern as addSofter, with the recommended tag, icon and view model call.
     */
    private fun addRecommend(isSelected: Boolean) {
        val customViewBinding: EarTwoPersonalisedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.ear_two_personalised_item, null, false
        )
        val tab = mBinding.tabPersonal.newTab()
        tab.tag = PersonalisedSoundViewModel.TYPE_RECOMMEND
        tab.setCustomView(customViewBinding.root).view.setOnTouchListener { _, _ -> true }

        customViewBinding.ivIcon.setImageResource(R.drawable.os_personalised_recommend)
        customViewBinding.root.setOnClickListener {
            viewModel.changeToRecommended()
        }
        mBinding.tabPersonal.addTab(tab, isSelected)
    }


    /**
     * Same pattern as addSofter, with the richer tag, icon and view model call.
     */
    private fun addRicher(isSelected: Boolean) {
        val customViewBinding: EarTwoPersonalisedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.ear_two_personalised_item, null, false
        )
        val tab = mBinding.tabPersonal.newTab()
        tab.tag = PersonalisedSoundViewModel.TYPE_RICHER
        tab.setCustomView(customViewBinding.root).view.setOnTouchListener { _, _ -> true }

        customViewBinding.ivIcon.setImageResource(R.drawable.os_personalised_richer)
        customViewBinding.root.setOnClickListener {
            viewModel.changeToRicher()
        }
        mBinding.tabPersonal.addTab(tab, isSelected)
    }
}
