/*
 * Hosts the equalizer screen: a ViewPager2 with a simple page, an advanced page and, for products
 * listed in eqExplorerList, an explorer page, switched only through a custom tab row. Each tab is
 * built by addEQTab; a tap goes to the Bluetooth IO scope, through viewModel.checkConfig and
 * EqualizerLeakageGuard, then into applyEqTabClick, which may ask to turn spatial audio off before
 * checkAdvanceTab runs the tab's action and selects it. The simple and advanced actions send the
 * advanced custom EQ mode OFF or ON to the device and patch the cached command payload. The pager
 * adapter is attached only when advanceCustomEQLiveData first emits, and that observer picks the
 * starting tab from lastTab and the mode. fragmentList positions must match the TAB_ constants,
 * and lastTab is carried across recreation through the saved-state bundle.
 */
package com.taltato.earbase.equalizer.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.popupwindow.ActionBarPopWindowViewModel
import com.taltato.base.popupwindow.ActionBarPopupWindow
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.core.entity.AdvanceCustomEQEntity
import com.taltato.core.ext.advanceCustomEQMode
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.BaseEqualiserActivityBinding
import com.taltato.ear.databinding.BaseEqualiserTabItemBinding
import com.taltato.earbase.equalizer.EqualizerDisconnectGuard
import com.taltato.earbase.equalizer.EqualizerLeakageGuard
import com.taltato.earbase.equalizer.dialog.EqExplorerDialog
import com.taltato.earbase.equalizer.fragment.AdvanceEQFragment
import com.taltato.earbase.equalizer.fragment.FlutterEQFragment
import com.taltato.earbase.equalizer.fragment.SimpleEQFragment
import com.taltato.earbase.equalizer.viewmodel.BaseEQViewModel
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NtEqWork
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BaseEqualiserActivity : BaseActivity<BaseEqualiserActivityBinding>() {
    /**
     * Pages in TAB_SIMPLE, TAB_ADVANCE, TAB_FLUTTER order; the pager adapter reads this list
     * directly, so its index must match the tab constants.
     */
    val fragmentList: ArrayList<Fragment> = arrayListOf()
    lateinit var viewModel: BaseEQViewModel
    var actionPopWindow: ActionBarPopupWindow? = null
    /**
     * Kept so the disconnect guard's dismiss callback in onResume can close the tips dialog.
     */
    private var eqExplorerDialog: EqExplorerDialog? = null

    /**
     * -1 means no tab chosen yet; each tab action and the mode observer write it, and it is saved
     * and restored so a recreated screen can return to the explorer tab.
     */
    var lastTab = -1
    /**
     * True when the base reports a dialog, when the share popup is showing, or whenever the pager
     * sits on the simple page, even with no dialog open.
     */
    override fun hasShowDialog(): Boolean {
        return super.hasShowDialog() ||
                actionPopWindow?.isShowing == true ||
                mBinding.viewPager.currentItem == TAB_SIMPLE
    }

    companion object {
        const val TAB_WIDTH = 164f
        const val ANIMATOR_TIME = 200L
        const val ALPHA = 0.5f
        /**
         * These values are pager positions, fragmentList indices and TabLayout indices at once,
         * because onInit adds fragments and tabs in this same order.
         */
        const val TAB_SIMPLE = 0
        const val TAB_ADVANCE = 1
        const val TAB_FLUTTER = 2
        const val KEY_SELECTED_TAG = "key_selected_tab"
        /**
         * Product ids that get the explorer page and the one-time tips dialog; matched against the
         * connected device's productId.
         */
        val eqExplorerList = listOf("B173", "B170")
    }


    /**
     * viewModel is assigned here, and it is lateinit, so every member that reads it must run after
     * this call or it throws.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this).get(BaseEQViewModel::class.java)
        contentConfig.layoutId = R.layout.base_equaliser_activity
    }

    /**
     * rightIcon is handled by rightLabelClickEvent and rightIcon2 by rightLabel2ClickEvent, each
     * checking the visibility of its own icon.
     */
    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.subTitle = getString(R.string.equalizer)
        contentConfig.rightIcon = R.drawable.eq_share
        contentConfig.rightIcon2 = R.drawable.eq_barcode
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only an explorer value is honoured as such on restore; for any other value the mode
        // observer picks simple or advanced from the device mode.
        outState.putInt(KEY_SELECTED_TAG, lastTab)

    }

    override fun onResume() {
        super.onResume()
        // Both guards restart on every resume, but the leakage guard stops in onPause while the
        // disconnect guard stops only in onDestroy.
        EqualizerLeakageGuard.startObserving(viewModel.getTWSDevice())
        EqualizerDisconnectGuard.startObserving(this, viewModel.getTWSDevice())
        // Lets the disconnect guard close the tips dialog first and drop the reference, so a later
        // callback does not dismiss it twice.
        EqualizerDisconnectGuard.setPriorityOverlayDismiss {
            eqExplorerDialog?.takeIf { it.isShowing() }?.dismiss()
            eqExplorerDialog = null
        }
        val productId = viewModel.getIOTDevice()?.productId.orEmpty()
        // Shown once per install: showEqExplorerTips sets SpUtils.eqExplorerTips before building
        // the dialog, so later resumes skip this branch. The 200 ms delay is ANIMATOR_TIME.
        if (eqExplorerList.contains(productId) && !SpUtils.eqExplorerTips) {
            mBinding.root.postDelayed({ showEqExplorerTips() }, ANIMATOR_TIME)
        }
    }

    override fun onPause() {
        // Stopped before super so no leakage callback arrives while the activity is pausing.
        EqualizerLeakageGuard.stopObserving()
        super.onPause()
    }

    override fun rightLabelClickEvent() {
        // The share icon is visible only after the advanced tab was chosen, since that path sets
        // rightParent to VISIBLE; the share is then logged as an event.
        if (actionBarBinding.headerBar.isRightIconVisible && fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
            (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).share()
            AppBuriedPointUtils.reportData(EventParams("advanced_ed_share", "0", "int"))
        }
    }

    override fun rightLabel2ClickEvent() {
        if (actionBarBinding.headerBar.isRightIcon2Visible) {
            val current = fragmentList[TAB_ADVANCE]
            // Importing needs the advanced fragment's view, so the call is skipped while that
            // fragment is not added or has no view.
            if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment && current.isAdded && current.view != null) {
                (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).importProfile()
            }
        }
    }

    @Suppress("all")
    private fun rightLabelClickEventOld() {
        // Toggles a popup in which entry index 0 shares from the advanced fragment and logs the
        // share, and any other index imports a profile.
        if (actionBarBinding.headerBar.isRightIconVisible) {
            if (actionPopWindow?.isShowing == true) {
                actionPopWindow?.dismiss()
            } else {
                val list: ArrayList<ActionBarPopWindowViewModel> = ArrayList()
                val shareViewModel = ActionBarPopWindowViewModel()
                shareViewModel.index = 0
                shareViewModel.icon.set(R.drawable.share_icon)
                shareViewModel.text.set(getString(R.string.eq_share))
                list.add(shareViewModel)

                val importViewModel = ActionBarPopWindowViewModel()
                importViewModel.index = 1
                importViewModel.icon.set(R.drawable.import_icon)
                importViewModel.text.set(getString(R.string.eq_import))
                list.add(importViewModel)

                actionPopWindow = ActionBarPopupWindow(this, list).apply {
                    setClickAction { action ->
                        dismiss()
                        try {
                            if (action.index == 0) {
                                (fragmentList[TAB_ADVANCE] as? AdvanceEQFragment)?.apply {
                                    share()
                                    AppBuriedPointUtils.reportData(EventParams("advanced_ed_share", "0", "int"))
                                }
                            } else {
                                (fragmentList[TAB_ADVANCE] as? AdvanceEQFragment)?.importProfile()
                            }
                        } catch (th: Throwable) {
                        }
                    }
                    show(actionBarBinding.headerBar.right)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the popup when the screen is no longer visible so it is not left attached to a
        // hidden window.
        actionPopWindow?.dismiss()
    }

    /**
     * Left empty; the status bar height is applied instead as top padding on the header bar in
     * onInitActionBinding.
     */
    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

    }

    override fun onInitActionBinding(rootBinding: BaseActivityBinding) {
        super.onInitActionBinding(rootBinding)
        actionBarBinding.headerBar.setPadding(0, this.resources.getStatusBarHeight(), 0, 0)
    }

    fun getActionBarMask(): View {
        // Gives other code access to the mask view that lies over the action bar.
        return actionBarBinding.ivMask
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Restores the tab chosen before recreation, or -1 on a fresh start.
        lastTab = savedInstanceState?.getInt(KEY_SELECTED_TAG, -1) ?: -1
        //开启谷歌评价控制
        GooglePlayScoreUtil.startControl()
        // A product can supply its own simple-page fragment; otherwise the default
        // SimpleEQFragment is used.
        val firstTabFragment =
            IOTDeviceManager.getProductByModelId(SpUtils.getCurrentModel())?.action?.simpleEQFragment
                ?: SimpleEQFragment()
        // Cleared first so a repeated onInit rebuilds the list instead of appending to it.
        fragmentList.clear()
        fragmentList.add(firstTabFragment)
        fragmentList.add(AdvanceEQFragment())
        val productId = viewModel.getIOTDevice()?.productId.orEmpty()
        val isShouldShowExplorer = eqExplorerList.contains(productId)
        // newInstance may return null, in which case no third page is added.
        if (isShouldShowExplorer && AppGlobals.get() != null) {
            FlutterEQFragment.newInstance(
                this,
                viewModel.getIOTDevice()?.deviceName.orEmpty(),
                viewModel.getIOTDevice()?.productId.orEmpty()
            )?.let(fragmentList::add)
        }

        // Simple tab: moves the pager, hides the right icons, then sends mode OFF and waits for
        // the reply with syncSetResponse.
        val firstEQTab = addEQTab(R.string.eq_simple, true) {
            lastTab = TAB_SIMPLE
            mBinding.viewPager.setCurrentItem(TAB_SIMPLE, true)
            actionBarBinding.headerBar.rightParent.visibility = View.GONE
            lifecycleScope.launch {
                val entity = viewModel.advanceCustomEQLiveData?.value
                viewModel.getTWSDevice()?.advanceCustomEQMode(AdvanceCustomEQEntity.Mode.OFF)
                    ?.let { builder ->
                        // observers of the cached command are not notified of the new payload
                        val notifyUpdate = false
                        val message = builder.twsDevice.syncSetResponse(
                            builder.setCommand,
                            builder.setPayload,
                            builder.timeOut,
                            builder.isNeedFsn,
                            mockResponse = builder.mockResponse
                        )
                        // Only on an OK reply is the local entity set to OFF and its packet
                        // rebuilt. If the cached payload already equals the packet, for example
                        // both null or both the same bytes, nothing is written; otherwise the
                        // manual cache payload is set and the cached object is changed in place.
                        if (message != null && message.isOk()) {
                            val liveData =
                                builder.twsDevice.commandCache.getLiveDataCommand(builder.getCommand)
                            entity?.model = AdvanceCustomEQEntity.Mode.OFF
                            val packet = entity?.obtainDataPacket()
                            val cached = liveData.value
                            if (!Arrays.equals(cached?.payload, packet)) {
                                builder.twsDevice.setCacheCommandsManualPayload(builder.getCommand, packet)
                                if (cached != null) {
                                    cached.payload = packet
                                    if (notifyUpdate) {
                                        builder.twsDevice.onUpdate(builder.getCommand, cached)
                                    }
                                }
                            }
                        }
                    }

                // Both pages are refreshed on the main thread only after the device command has
                // finished, so they read the updated cache.
                withContext(Dispatchers.Main) {
                    (fragmentList[TAB_SIMPLE] as BaseFragment<*>).onResumeLazy(1)
                    (fragmentList[TAB_ADVANCE] as BaseFragment<*>).onResumeLazy(3)
                }
            }
        }

        // Advanced tab: same flow as the simple tab but sends mode ON and shows the right icons
        // for share and import.
        val advanceTab = addEQTab(R.string.eq_advanced, false) {
            lastTab = TAB_ADVANCE
            mBinding.viewPager.setCurrentItem(TAB_ADVANCE, true)
            actionBarBinding.headerBar.rightParent.visibility = View.VISIBLE
            lifecycleScope.launch {
                val entity = viewModel.advanceCustomEQLiveData?.value
                viewModel.getTWSDevice()?.advanceCustomEQMode(AdvanceCustomEQEntity.Mode.ON)
                    ?.let { builder ->
                        // observers of the cached command are not notified of the new payload
                        val notifyUpdate = false
                        val message = builder.twsDevice.syncSetResponse(
                            builder.setCommand,
                            builder.setPayload,
                            builder.timeOut,
                            builder.isNeedFsn,
                            mockResponse = builder.mockResponse
                        )
                        if (message != null && message.isOk()) {
                            val liveData =
                                builder.twsDevice.commandCache.getLiveDataCommand(builder.getCommand)
                            entity?.model = AdvanceCustomEQEntity.Mode.ON
                            val packet = entity?.obtainDataPacket()
                            val cached = liveData.value
                            if (!Arrays.equals(cached?.payload, packet)) {
                                builder.twsDevice.setCacheCommandsManualPayload(builder.getCommand, packet)
                                if (cached != null) {
                                    cached.payload = packet
                                    if (notifyUpdate) {
                                        builder.twsDevice.onUpdate(builder.getCommand, cached)
                                    }
                                }
                            }
                        }
                    }
                // Waits 200 ms after the command before refreshing the advanced page on the main
                // thread.
                delay(200)
                withContext(Dispatchers.Main) {
                    (fragmentList[TAB_ADVANCE] as BaseFragment<*>).onResumeLazy(1)
                }
            }
        }
        if (isShouldShowExplorer) {
            // Passed as simple and explorer so applyEqTabClick never shows the spatial-audio
            // prompt for it; it sends no mode command.
            addEQTab(R.string.explore, isSimple = true, isExplorer = true) {
                lastTab = TAB_FLUTTER
                mBinding.viewPager.setCurrentItem(TAB_FLUTTER, true)
                actionBarBinding.headerBar.rightParent.visibility = View.GONE
            }
        } else {
            Logger.d { "don't support $productId" }
        }

        // Swiping is disabled so pages change only through tab clicks, and the pager does not save
        // its own state because lastTab already restores the position.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.setSaveEnabled(false)
        // Only logs the spatial audio state; tab decisions read the current value directly in
        // applyEqTabClick.
        viewModel.spatialAudioLiveData?.observe(this) { basicBoolean ->
            Logger.d { "base_eq value:${basicBoolean == null},open:${basicBoolean?.open}" }
        }
        // Maps the entity to a Boolean; a null entity maps to false and lands on the simple tab.
        viewModel.advanceCustomEQLiveData?.map { it?.model == AdvanceCustomEQEntity.Mode.ON }
            ?.observe(this) {
                // The adapter is created on the first emission only, with offscreenPageLimit equal
                // to the page count so every page stays alive. Example: lastTab 2 keeps the
                // explorer page; otherwise true selects advanced and false selects simple.
                if (mBinding.viewPager.adapter == null) {
                    val pagerAdapter = ScreenSlidePagerAdapter(this, fragmentList)
                    mBinding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
                    mBinding.viewPager.adapter = pagerAdapter
                }
                Logger.i { "advanceCustomEQLiveData $it" }
                if (lastTab == TAB_FLUTTER) {
                    mBinding.viewPager.setCurrentItem(lastTab, false)
                    mBinding.tabLayout.selectTab(
                        mBinding.tabLayout.getTabAt(TAB_FLUTTER),
                        true
                    )
                    actionBarBinding.headerBar.rightParent.visibility = View.GONE
                } else if (it == true) {
                    lastTab = TAB_ADVANCE
                    mBinding.viewPager.setCurrentItem(TAB_ADVANCE, false)
                    mBinding.tabLayout.selectTab(advanceTab, true)
                    actionBarBinding.headerBar.rightParent.visibility = View.VISIBLE
                } else {
                    lastTab = TAB_SIMPLE
                    mBinding.viewPager.setCurrentItem(TAB_SIMPLE, false)
                    mBinding.tabLayout.selectTab(firstEQTab, true)
                    actionBarBinding.headerBar.rightParent.visibility = View.GONE
                }
            }
    }

    /**
     * Both views fade from full alpha to 0.5 and back together, over 200 ms.
     */
    private fun startTabAnimal(selectView: View, unSelectView: View) {
        val selectViewAnimal =
            ObjectAnimator.ofFloat(
                selectView,
                "alpha",
                1.0f,
                ALPHA,
                1.0f
            )
        val unSelectViewAnimal =
            ObjectAnimator.ofFloat(
                unSelectView,
                "alpha",
                1.0f,
                ALPHA,
                1.0f
            )
        val animatorSet = AnimatorSet()
        animatorSet.play(selectViewAnimal).with(unSelectViewAnimal)
        animatorSet.duration = ANIMATOR_TIME
        animatorSet.interpolator = FastOutLinearInInterpolator()
        animatorSet.start()
    }

    /**
     * Each tab gets an inflated custom view and is added unselected; the tab's own view swallows
     * every touch, so only the custom view's click listener can switch tabs.
     */
    private fun addEQTab(
        resId: Int,
        isSimple: Boolean,
        isExplorer: Boolean = false,
        action: () -> Unit
    ): TabLayout.Tab {
        val binding: BaseEqualiserTabItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.base_equaliser_tab_item,
            null,
            false
        )
        val newTab =
            mBinding.tabLayout.newTab().setCustomView(binding.root)
        newTab.view.setOnTouchListener { _, _ -> true }
        binding.root.setOnClickListener {
            // The click runs on the Bluetooth IO scope: it refreshes config and then lets the
            // leakage guard decide whether applyEqTabClick runs.
            XBluetoothManager.get().ioScope.launch {
                viewModel.checkConfig()
                EqualizerLeakageGuard.guardEqAction(this@BaseEqualiserActivity, viewModel.getTWSDevice()) {
                    applyEqTabClick(newTab, isSimple, isExplorer, action)
                }
            }
        }
        binding.tvTab.text = getString(resId)
        mBinding.tabLayout.addTab(newTab, false)
        return newTab
    }

    /**
     * Reads spatial audio and the mutually exclusive setting from the view model's current values,
     * not from fresh device reads.
     */
    private fun applyEqTabClick(
        newTab: TabLayout.Tab,
        isSimple: Boolean,
        isExplorer: Boolean,
        action: () -> Unit
    ) {
        val spatialAudio = viewModel.spatialAudioLiveData?.value
        val mutuallyExclusive = viewModel.earMutuallyExclusiveLiveData?.value
        Logger.d { "Test_check addEQTab:${spatialAudio?.head},${spatialAudio?.open},${mutuallyExclusive?.open}" }

        // The prompt is considered only when spatial audio or head tracking is on and the target
        // is the advanced tab. Example: with spatial audio open, tapping simple goes straight to
        // checkAdvanceTab.
        if ((true == spatialAudio?.open || true == spatialAudio?.head) && isSimple.not() && isExplorer.not()) {
            val msgViewModel = ConfirmMsgViewModel()
            msgViewModel.title.set(getString(R.string.attention))
            msgViewModel.msg.set(getString(R.string.ear_eq_advance_tip))
            // When the mutually exclusive setting is also open, the message is replaced by the
            // broader tip.
            if (true == mutuallyExclusive?.open) {
                msgViewModel.msg.set(getString(R.string.ear_eq_advance_all_tip))
            }
            msgViewModel.positionBtn.set(getString(R.string.has_help))
            msgViewModel.negativeBtn.set(getString(R.string.no_help))
            msgViewModel.cancelAble.set(false)
            val twsDevice = viewModel.productDevice
            // With no productDevice in this branch, the click does nothing.
            if (twsDevice != null) {
                // The dialog appears only if the device treats EQ as exclusive, or treats spatial
                // audio and EQ as exclusive while the mutually exclusive setting is open;
                // otherwise the tab switches without a prompt.
                if (twsDevice.eqMutuallyExclusive() || (twsDevice.spaceEqExclusive() && true == mutuallyExclusive?.open)) {
                    // Confirming turns spatial audio off, runs the tab, and clears open and head
                    // in the cached value so the next click does not prompt again.
                    showConfirmMsgDialog(msgViewModel, {
                        viewModel.setSpatialAudioOff()
                        checkAdvanceTab(newTab, isSimple, isExplorer, action)
                        viewModel.spatialAudioLiveData?.value?.let {
                            it.open = false
                        }
                        viewModel.spatialAudioLiveData?.value?.let {
                            it.head = false
                        }
                    })
                } else {
                    checkAdvanceTab(newTab, isSimple, isExplorer, action)
                }
            }
        } else {
            checkAdvanceTab(newTab, isSimple, isExplorer, action)
        }
    }

    private fun showEqExplorerTips() {
        // The flag is set before the dialog shows, so dismissing it without acting still counts as
        // seen.
        SpUtils.eqExplorerTips = true
        eqExplorerDialog = EqExplorerDialog.Builder()
            .setMessage(getString(R.string.introducing_eq_desc, viewModel.getTWSDevice()?.name.orEmpty()))
            .setPositiveAction {
                // The positive action moves both the tab row and the pager to the explorer page,
                // without running that tab's action.
                mBinding.tabLayout.selectTab(
                    mBinding.tabLayout.getTabAt(TAB_FLUTTER),
                    true
                )
                mBinding.viewPager.setCurrentItem(TAB_FLUTTER, true)
            }
            .build()
        eqExplorerDialog?.show(this)
    }

    private fun checkAdvanceTab(
        newTab: TabLayout.Tab,
        isSimple: Boolean,
        isExplorer: Boolean,
        action: () -> Unit
    ) {
        // The tab's action runs first, then the event is logged ("1" for simple, "0" for advanced,
        // or a library event for the explorer), and the tab is selected last.
        action()
        if (isExplorer.not()) {
            val paramsValue =
                if (isSimple) "1" else "0"
            AppBuriedPointUtils.reportData(
                EventParams(
                    "advanced_ed",
                    paramsValue,
                    "int"
                )
            )
        } else {
            AppBuriedPointUtils.reportEqLibrary("")
        }
        mBinding.tabLayout.selectTab(newTab, true)
    }

    override fun onDestroy() {
        // The disconnect guard is stopped before super; the Google Play rating control is released
        // after it.
        EqualizerDisconnectGuard.stopObserving()
        super.onDestroy()
        // 解绑google play app
        GooglePlayScoreUtil.endControl()
    }

    /**
     * A share request from the explorer page is passed to the advanced fragment.
     */
    override fun share(work: NtEqWork) {
        Logger.d { "share: name=${work.name}, creator=${work.creator}" }
        if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
            (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).shareFromExplorer(work)
        }
    }

    /**
     * After importing into the advanced fragment, the screen switches to the advanced tab and
     * shows its right icons, logged like an advanced tab click but without sending a mode command.
     */
    override fun importEq(work: NtEqWork) {
        Logger.d { "importEq: name=${work.name}, creator=${work.creator}" }
        if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
            (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).importFromExplorer(work)
            AppBuriedPointUtils.reportData(
                EventParams(
                    "advanced_ed",
                    "0",
                    "int"
                )
            )
            mBinding.apply {
                actionBarBinding.headerBar.rightParent.visibility = View.VISIBLE
                tabLayout.selectTab(tabLayout.getTabAt(TAB_ADVANCE), true)
                viewPager.setCurrentItem(TAB_ADVANCE, true)
            }
        }
    }

    /**
     * Left empty.
     */
    override fun dismissPage() {

    }

    /**
     * Item count and fragments come from the activity's fragmentList field, so page i is the same
     * instance as fragmentList[i].
     */
    private inner class ScreenSlidePagerAdapter(
        activity: FragmentActivity,
        fragmentList: List<Fragment>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = this@BaseEqualiserActivity.fragmentList.size

        override fun createFragment(position: Int): Fragment = this@BaseEqualiserActivity.fragmentList[position]
    }
}
