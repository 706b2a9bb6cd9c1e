/*
 * Shows a bottom popup for personalised sound that binds itself and a PersonalisedSoundViewModel
 * taken from the host activity. The on/off switch, the preset tabs and the intensity seek bar send
 * user actions to the view model, and the typeSelected, typeLoadSuccess and secondProgressLiveData
 * observers push state back into the tabs and the bar. Tabs are rebuilt from each loaded MimiData
 * and cannot switch by touch, so their selection is set from typeSelected. Most user actions also
 * call addScore, and both showing and dismissing the popup call GooglePlayScoreUtil.startControl.
 */
package com.taltato.ear.twos.equalizer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.databinding.EarTwosPersonalisedItemBinding
import com.taltato.ear.databinding.EarTwosPersonalisedSoundDialogBinding
import com.taltato.ear.two.mimi.MimiData
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel
import com.taltato.earbase.score.GooglePlayScoreUtil

class PersonalisedSoundDialog : ForBottomPopupWindow<EarTwosPersonalisedSoundDialogBinding>(R.layout.ear_twos_personalised_sound_dialog) {

    /**
     * Host activity, kept for string lookup and for starting the profile screen; null until
     * onCreate runs.
     */
    var context: ComponentActivity? = null
    /**
     * Obtained through ViewModelProvider on the host activity, so the activity and this popup
     * share one instance; null before onCreate.
     */
    var viewModel: PersonalisedSoundViewModel? = null

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: EarTwosPersonalisedSoundDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        context = activity as AppCompatActivity

        viewModel = ViewModelProvider(activity).get(PersonalisedSoundViewModel::class.java)
        binding.eventHandler = this
        binding.viewModel = viewModel

        // Built once here and reused for every switch click, so it carries the selected device MAC
        // as read when onCreate ran.
        val bundle = Bundle().apply {
            putString("device_address", SpUtils.selectDeviceMac)
        }
        binding.personalisedSwitch.setOnClickListener {
            // The checked state is read at click time, and toggleSwitch receives its inverse.
            val isChecked = binding.personalisedSwitch.isChecked
            Logger.i("personalisedSwitch setOnClickListener  $isChecked")
            addScore(true)
            viewModel?.toggleSwitch(!isChecked, bundle)
        }

        // Mirrors the selected preset into typeItemSelected and selects the tab whose tag equals
        // it; tags are the TYPE_ constants set by the add methods, and if none matches, no tab is
        // selected here.
        viewModel?.typeSelected?.observe(activity) { selected ->
            viewModel?.typeItemSelected?.set(selected)
            for (i in 0 until binding.tabPersonal.tabCount) {
                val tab = binding.tabPersonal.getTabAt(i)
                if (tab?.tag == selected) {
                    binding.tabPersonal.selectTab(tab, true)
                }
            }
        }
        // Each load removes all tabs, then adds softer, recommend and richer in that order when
        // their flags are set, each pre-selected when it matches the current typeSelected; null
        // data hides all three labels and the tab row.
        viewModel?.typeLoadSuccess?.observe(activity) { data: MimiData? ->
            data?.let {
                viewModel?.tabTypeVisible?.set(!it.presetIsNull)
                binding.tabPersonal.removeAllTabs()
                if (it.isShowSofter) {
                    binding.tvSofter.visibility = View.VISIBLE
                    val tabSelect = viewModel?.typeSelected?.value == PersonalisedSoundViewModel.TYPE_SOFTER
                    addSofter(activity, binding, tabSelect)
                } else {
                    binding.tvSofter.visibility = View.GONE
                }
                if (it.isShowRecommend) {
                    binding.tvRecommend.visibility = View.VISIBLE
                    val tabSelect = viewModel?.typeSelected?.value == PersonalisedSoundViewModel.TYPE_RECOMMEND
                    addRecommend(activity, binding, tabSelect)
                } else {
                    binding.tvRecommend.visibility = View.GONE
                }
                if (it.isShowRicher) {
                    binding.tvRicher.visibility = View.VISIBLE
                    val tabSelect = viewModel?.typeSelected?.value == PersonalisedSoundViewModel.TYPE_RICHER
                    addRicher(activity, binding, tabSelect)
                } else {
                    binding.tvRicher.visibility = View.GONE
                }
            } ?: run {
                binding.tvSofter.visibility = View.GONE
                binding.tvRecommend.visibility = View.GONE
                binding.tvRicher.visibility = View.GONE

                viewModel?.tabTypeVisible?.set(false)
            }
            // Runs on both paths, so the popup height is re-measured after labels and tabs appear
            // or disappear.
            updateHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        viewModel?.secondProgressLiveData?.observe(activity) {
            // Posted so the bar is laid out and its width and height are measured before they are
            // read.
            binding.seekBar.post {
                // 2级背景宽是 100, 圆角 1级 seekbar 是 100 高的一半
                val progressWidth = binding.seekBar.width
                val progressHeight = binding.seekBar.height
                // Corner radius in progress units out of 100, equal to half the bar height divided
                // by pixels per unit; for example, width 400 and height 20 give 10 / 4 = 2.5.
                val progressrRadio = 1f * progressHeight / 2 / (1f * progressWidth / 100)
                // seekbar 有效进度宽度是去除两边圆角后的宽度
                val effectProgressWidth = 100 - 2 * progressrRadio

                val currentProgress = viewModel?.profileProgress?.get() ?: 0

                // 实际该显示的二级背景进度
                val progress =
                    (progressrRadio + (effectProgressWidth * 1.0f / 100) * currentProgress).toInt()
                // With a radius of 2.5 the usable width is 95, so a stored progress of 50 gives
                // 2.5 + 0.95 * 50 = 50, 0 gives 2 and 100 gives 97 after truncation, keeping the
                // fill inside the rounded ends.
                binding.seekBar.secondaryProgress = progress
                Logger.i("secondProgressLiveData.observe $progress")
                // Each emission installs a new listener that replaces the previous one and
                // captures the radius and usable width measured in this pass.
                binding.seekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {

                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Runs on every progress change, because fromUser is not checked.
                        addScore(true)
                        val secondaryProgress = (progressrRadio + (effectProgressWidth * 1.0f / 100 * progress)).toInt()
                        binding.seekBar.secondaryProgress = secondaryProgress//seekBar的第二进度
                        // Only the label updates while dragging; the view model gets the value
                        // when tracking stops.
                        viewModel?.profileProgressText?.set("${context?.getString(R.string.os_personalised_intensity)} $progress%")//显示数值
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // Intensity is sent once per drag, when the touch ends.
                        viewModel?.changeIntensity(seekBar.progress)
                    }
                })
            }
        }
    }

    /**
     * Passes the product id of the device matching the stored MAC, or an empty string when no
     * product is found; every caller here passes true.
     */
    fun addScore(isSuccess: Boolean) {
        GooglePlayScoreUtil.addScore(
            isSuccess,
            IOTDeviceManager.getProductByMacAddress(SpUtils.selectDeviceMac)?.productId ?: ""
        )
    }
    /**
     * The item is inflated without a parent so the tab can own it, and the tag lets the
     * typeSelected observer find this tab. A click calls changeToSofter, and the tab highlight
     * then follows typeSelected.
     */
    private fun addSofter(
        mActivity: Activity,
        mBinding: EarTwosPersonalisedSoundDialogBinding,
        tabSelect: Boolean
    ) {
        val view = DataBindingUtil.inflate<EarTwosPersonalisedItemBinding>(
            LayoutInflater.from(mActivity),
            R.layout.ear_twos_personalised_item,
            null,
            false
        )
        val tab = mBinding.tabPersonal.newTab()
        tab.tag = PersonalisedSoundViewModel.TYPE_SOFTER
        val tabCustomView = tab.setCustomView(view.root)
        tabCustomView.view.setOnTouchListener { v, event ->
            true //消耗触摸事件, tab 不会自行切换选中状态
        }

        view.ivIcon.setImageResource(R.drawable.personalised_softer)
        view.root.setOnClickListener {
            viewModel?.changeToSofter()
            addScore(true)
        }
        // tabSelect is the caller's comparison with typeSelected, so a rebuilt row keeps the
        // current preset highlighted.
        mBinding.tabPersonal.addTab(tabCustomView, tabSelect)
    }

    /**
     * Built like addSofter, but tagged TYPE_RECOMMEND and routed to changeToRecommended.
     */
    private fun addRecommend(
        mActivity: Activity,
        mBinding: EarTwosPersonalisedSoundDialogBinding,
        tabSelect: Boolean
    ) {
        val view = DataBindingUtil.inflate<EarTwosPersonalisedItemBinding>(
            LayoutInflater.from(mActivity),
            R.layout.ear_twos_personalised_item,
            null,
            false
        )
        val tab = mBinding.tabPersonal.newTab()
        tab.tag = PersonalisedSoundViewModel.TYPE_RECOMMEND

        val tabCustomView = tab.setCustomView(view.root)
        tabCustomView.view.setOnTouchListener { v, event ->
            true //消耗触摸事件, tab 不会自行切换选中状态
        }

        view.ivIcon.setImageResource(R.drawable.personalised_recommend)
        view.root.setOnClickListener {
            viewModel?.changeToRecommended()
            addScore(true)
        }
        mBinding.tabPersonal.addTab(tabCustomView, tabSelect)
    }

    /**
     * Built like addSofter, but tagged TYPE_RICHER and routed to changeToRicher.
     */
    private fun addRicher(
        mActivity: Activity,
        mBinding: EarTwosPersonalisedSoundDialogBinding,
        tabSelect: Boolean
    ) {
        val view = DataBindingUtil.inflate<EarTwosPersonalisedItemBinding>(
            LayoutInflater.from(mActivity),
            R.layout.ear_twos_personalised_item,
            null,
            false
        )
        val tab = mBinding.tabPersonal.newTab()
        tab.tag = PersonalisedSoundViewModel.TYPE_RICHER

        val tabCustomView = tab.setCustomView(view.root)
        tabCustomView.view.setOnTouchListener { v, event ->
            true //消耗触摸事件, tab 不会自行切换选中状态
        }

        view.ivIcon.setImageResource(R.drawable.personalised_richer)
        view.root.setOnClickListener {
            viewModel?.changeToRicher()
            addScore(true)
        }
        mBinding.tabPersonal.addTab(tabCustomView, tabSelect)
    }

    /**
     * Closes this popup first; if context is still null, only the dismiss happens.
     */
    fun onClickViewProfile() {
        dismiss()
        context?.let { MimiSdkActivity.startMimiSDK(it) }
    }

    /**
     * Starts the score control on show; onDismiss makes the same call.
     */
    override fun show(activity: ComponentActivity) {
        super.show(activity)
        GooglePlayScoreUtil.startControl()
    }

    override fun onDismiss() {
        super.onDismiss()
        GooglePlayScoreUtil.startControl()
    }
}
