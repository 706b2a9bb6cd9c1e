/*
 * Shows a bottom popup for personalised sound that links a switch, a strip of preset-type tabs and
 * an intensity seek bar to a PersonalisedSoundViewModel scoped to the host activity. onCreate
 * binds that view model and registers three LiveData observers. typeLoadSuccess rebuilds the tabs
 * and labels, typeSelected selects the tab whose tag matches, and secondProgressLiveData lays out
 * the seek bar's secondary progress and installs its listener. User actions go back to the view
 * model through toggleSwitch, the changeTo calls and changeIntensity, and each of them also calls
 * addScore.
 */
package com.taltato.ear.two.equalizer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.taltato.ear.databinding.EarPersonalisedSoundDialogBinding
import com.taltato.ear.databinding.EarTwoPersonalisedItemBinding
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel
import com.taltato.earbase.score.GooglePlayScoreUtil

class PersonalisedSoundDialog : ForBottomPopupWindow<EarPersonalisedSoundDialogBinding>(R.layout.ear_personalised_sound_dialog) {
    var context: ComponentActivity? = null
    var viewModel: PersonalisedSoundViewModel? = null
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: EarPersonalisedSoundDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // The host must be an AppCompatActivity, or this cast throws.
        context = activity as AppCompatActivity
        // ViewModelProvider(activity) returns the activity's instance, so this popup shares state
        // with anything else in the same activity that uses this view model.
        viewModel = ViewModelProvider(activity)[PersonalisedSoundViewModel::class.java]
        binding.setEventHandler(this)
        binding.viewModel = viewModel

        // The MAC is read once, when the popup is created, and this one bundle is reused by every
        // later switch toggle.
        val bundle = Bundle()
        bundle.putString("device_address", SpUtils.getSelectDeviceMac())

        binding.personalisedSwitch.setOnClickListener {
            val check = binding.personalisedSwitch.isChecked
            addScore(true)
            Logger.info("personalisedSwitch setOnClickListener  $check")
            // The view model receives the negation of isChecked as read inside the click listener.
            viewModel?.toggleSwitch(!check, bundle)
        }

        viewModel?.typeSelected?.observe(activity) {
            viewModel?.typeItemSelected?.set(it)
            // Every tab whose tag equals the emitted type is selected. The tags are the TYPE_
            // constants set in the add methods.
            for (index in 0 until binding.tabPersonal.tabCount) {
                val tab = binding.tabPersonal.getTabAt(index)
                if (tab?.tag == it) {
                    binding.tabPersonal.selectTab(tab, true)
                }
            }
        }

        viewModel?.typeLoadSuccess?.observe(activity) {
            if (it != null) {
                viewModel?.tabTypeVisible?.set(!it.presetIsNull)
                // Tabs are cleared before being re-added, so repeated loads do not stack
                // duplicates. They always go in the order softer, recommend, richer, and each one
                // is pre-selected if it matches the current typeSelected value.
                binding.tabPersonal.removeAllTabs()
                if (it.isShowSofter) {
                    binding.tvSofter.visibility = View.VISIBLE
                    val select = viewModel?.typeSelected?.value == PersonalisedSoundViewModel.TYPE_SOFTER
                    addSofter(activity, binding, select)
                } else {
                    binding.tvSofter.visibility = View.GONE
                }
                if (it.isShowRecommend) {
                    binding.tvRecommend.visibility = View.VISIBLE
                    val select = viewModel?.typeSelected?.value == PersonalisedSoundViewModel.TYPE_RECOMMEND
                    addRecommend(activity, binding, select)
                } else {
                    binding.tvRecommend.visibility = View.GONE
                }
                if (it.isShowRicher) {
                    binding.tvRicher.visibility = View.VISIBLE
                    val select = viewModel?.typeSelected?.value == PersonalisedSoundViewModel.TYPE_RICHER
                    addRicher(activity, binding, select)
                } else {
                    binding.tvRicher.visibility = View.GONE
                }
            } else {
                // A null load result hides all three labels and the tab area.
                binding.tvSofter.visibility = View.GONE
                binding.tvRecommend.visibility = View.GONE
                binding.tvRicher.visibility = View.GONE
                viewModel?.tabTypeVisible?.set(false)
            }
            // The height is reset to wrap content because the number of tabs and labels may have
            // changed.
            updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        viewModel?.secondProgressLiveData?.observe(activity) {
            // Posting defers the work until the seek bar has been laid out, so its width and
            // height are measured values.
            binding.seekBar.post {
                // Map the progress onto the track, leaving room for the thumb radius at both ends
                val total = binding.seekBar.width
                // start is the thumb radius (half the height) expressed as a percent of the width,
                // and end is the span left after removing it at both ends. For example, a width of
                // 500 and a height of 40 give start 4 and end 92. Progress 50 then maps to 4 + 46
                // = 50, and progress 100 maps to 96.
                val start = binding.seekBar.height / 2f / (total / 100f)
                val end = 100f - (start * 2)
                val current = viewModel?.profileProgress?.get() ?: 0
                val secondaryProgress = (start + (end * 1f / 100 * current)).toInt()
                binding.seekBar.secondaryProgress = secondaryProgress
                Logger.info("secondProgressLiveData.observe $secondaryProgress")
                // The listener is replaced on each emission, so it always uses the start and end
                // from the latest layout.
                binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // fromUser is not checked, so programmatic changes also update the
                        // secondary bar and the label, and they call addScore too.
                        val secondaryProgress = (start + (end * 1f / 100 * progress)).toInt()
                        binding.seekBar.secondaryProgress = secondaryProgress
                        viewModel?.profileProgressText?.set("${context?.getString(R.string.os_personalised_intensity)} $progress%")
                        addScore(true)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        val progress = seekBar.progress
                        // The intensity is sent only when a drag ends, not on every progress step.
                        viewModel?.changeIntensity(progress)
                    }
                })
            }
        }
    }

    private fun addSofter(
        activity: Activity,
        mBinding: EarPersonalisedSoundDialogBinding,
        select: Boolean
    ) {
        // The item is inflated without a parent because it becomes the tab's custom view.
        val binding: EarTwoPersonalisedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ear_two_personalised_item, null, false
        )
        val mTab = mBinding.tabPersonal.newTab()
        mTab.tag = PersonalisedSoundViewModel.TYPE_SOFTER
        val tab = mTab.setCustomView(binding.root)
        // Touches reaching the tab view itself are consumed, so selection comes from the item's
        // click listener and the typeSelected observer.
        tab.view.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        binding.ivIcon.setImageResource(R.drawable.personalised_softer)
        // A click only asks the view model to change type. The tab becomes selected when
        // typeSelected emits.
        binding.root.setOnClickListener {
            viewModel?.changeToSofter()
            addScore(true)
        }
        mBinding.tabPersonal.addTab(tab, select)
    }

    /**
     * This follows the same steps as addSofter, using the recommend tag, icon and view-model call.
     */
    private fun addRecommend(
        activity: Activity,
        mBinding: EarPersonalisedSoundDialogBinding,
        select: Boolean
    ) {
        val binding: EarTwoPersonalisedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ear_two_personalised_item, null, false
        )
        val mTab = mBinding.tabPersonal.newTab()
        mTab.tag = PersonalisedSoundViewModel.TYPE_RECOMMEND
        val tab = mTab.setCustomView(binding.root)
        tab.view.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        binding.ivIcon.setImageResource(R.drawable.personalised_recommend)
        binding.root.setOnClickListener {
            viewModel?.changeToRecommended()
            addScore(true)
        }
        mBinding.tabPersonal.addTab(tab, select)
    }

    fun addScore(isSuccess: Boolean) {
        // The product is looked up by the selected device MAC. When no product is found, an empty
        // product id is passed.
        val deviceInfo = IOTDeviceManager.getProductByMacAddress(SpUtils.getSelectDeviceMac())
        GooglePlayScoreUtil.addScore(isSuccess, deviceInfo?.productId ?: "")
    }

    /**
     * This follows the same steps as addSofter, using the richer tag, icon and view-model call.
     */
    private fun addRicher(
        activity: Activity,
        mBinding: EarPersonalisedSoundDialogBinding,
        select: Boolean
    ) {
        val binding: EarTwoPersonalisedItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ear_two_personalised_item, null, false
        )
        val mTab = mBinding.tabPersonal.newTab()
        mTab.tag = PersonalisedSoundViewModel.TYPE_RICHER
        val tab = mTab.setCustomView(binding.root)
        tab.view.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        binding.ivIcon.setImageResource(R.drawable.personalised_richer)
        binding.root.setOnClickListener {
            viewModel?.changeToRicher()
            addScore(true)
        }
        mBinding.tabPersonal.addTab(tab, select)
    }

    fun onClickViewProfile() {
        // The popup is dismissed before the SDK activity is launched. context is null if onCreate
        // has not run, and then nothing starts.
        dismiss()
        context?.let { MimiSdkActivity.startMimiSDK(it) }
    }

    override fun onDismiss() {
        super.onDismiss()
        // startControl is called on dismiss as well as on show.
        GooglePlayScoreUtil.startControl()
    }

    override fun show(activity: ComponentActivity) {
        super.show(activity)
        GooglePlayScoreUtil.startControl()
    }
}
