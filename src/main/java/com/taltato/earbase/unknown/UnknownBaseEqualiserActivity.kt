/*
 * Runs the equaliser screen: a tab strip over a ViewPager2 that cannot be swiped, holding a simple
 * EQ page, an advanced EQ page and, when the device supports exploring, an explorer page. A tab
 * click first reads spatial audio and mutual-exclusion state from the device in addEQTab. It then
 * passes through EqualizerLeakageGuard into applyUnknownEqTabClick, which may ask for confirmation
 * before checkAdvanceTab runs the tab action, reports analytics and selects the tab. The simple
 * and advanced tab actions switch the device's advanced custom EQ mode off or on and update the
 * command cache to match. The pager adapter is attached when advanceCustomEQLiveData emits, and
 * that observer picks the visible tab from lastTab or the current mode; lastTab survives
 * recreation through the saved instance state.
 */
package com.taltato.earbase.unknown

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.popupwindow.ActionBarPopWindowViewModel
import com.taltato.base.popupwindow.ActionBarPopupWindow
import com.taltato.base.protocol.entity.BasicBoolean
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
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NtEqWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnknownBaseEqualiserActivity : BaseActivity<BaseEqualiserActivityBinding>() {

    /**
     * TAB_SIMPLE and TAB_ADVANCE are indices into fragmentList and into the tab strip, in the
     * order the tabs are added. The explorer page is addressed by the literal 2 throughout. ALPHA
     * is the middle alpha of the tab fade and ANIMATOR_TIME is its length in milliseconds.
     */
    companion object {
        const val TAB_SIMPLE = 0
        const val TAB_ADVANCE = 1
        const val TAB_WIDTH = 164F
        const val ANIMATOR_TIME = 200L


        const val ALPHA = 0.5F

        /**
         * Bundle key under which onSaveInstanceState stores lastTab and onInit reads it back.
         */
        const val KEY_SELECTED_TAG: String = "key_selected_tab"
    }

    /**
     * lateinit, so any read before createContentConfig assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: UnknownEqualizerViewModel

    /**
     * Reports true when the base class does, when the action popup is showing, or whenever the
     * pager shows page 0.
     */
    override fun hasShowDialog(): Boolean {
        return super.hasShowDialog() ||
                (actionPopWindow?.isShowing == true) ||
                (mBinding.viewPager.currentItem == 0)
    }


    override fun createContentConfig(contentConfig: BaseConfig) {
        viewModel = ViewModelProvider(this)[UnknownEqualizerViewModel::class.java]
        contentConfig.apply {
            layoutId = R.layout.base_equaliser_activity
        }
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        super.createActionViewConfig(contentConfig)
        contentConfig.apply {
            subTitle = getString(R.string.equalizer)
            rightIcon = R.drawable.eq_share
            rightIcon2 = R.drawable.eq_barcode
        }

    }

    /**
     * Pads the header by the status bar height so its content sits below the status bar. The empty
     * onInitStatusBar override below skips the base implementation.
     */
    override fun onInitActionBinding(rootBinding: BaseActivityBinding) {
        super.onInitActionBinding(rootBinding)
        actionBarBinding.headerBar.setPadding(
            0, resources.getStatusBarHeight(), 0, 0
        )
    }


    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {

    }


    /**
     * Serves the prebuilt instances from fragmentList by position, so the activity can cast those
     * same entries later and call share or import on them directly.
     */
    private inner class ScreenSlidePagerAdapter(
        activity: FragmentActivity, fragmentList: List<Fragment>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }


    /**
     * Pages in order: 0 is the simple page, 1 is AdvanceEQFragment, and 2 is FlutterEQFragment
     * when it can be created.
     */
    val fragmentList = ArrayList<Fragment>()
    /**
     * -1 means no tab has been chosen yet; otherwise it holds 0, 1 or 2. It is set by the tab
     * actions, by the mode observer and by saved state. A value of 2 keeps the explorer page
     * selected when the mode LiveData emits again.
     */
    var lastTab = -1
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_TAG, lastTab)
    }
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // On a fresh start there is no bundle, so lastTab stays -1 and the mode observer decides
        // the tab.
        lastTab = savedInstanceState?.getInt(KEY_SELECTED_TAG, -1) ?: -1
        // Paired with endControl in onDestroy.
        GooglePlayScoreUtil.startControl()

        // Uses the product's own simple EQ fragment for the current model, falling back to
        // UnknownSimpleFragment when the product, its action or the fragment is null.
        val iotCapability = IOTDeviceManager.getProductByModelId(SpUtils.getCurrentModel())
            ?.action?.simpleEQFragment
                    ?: UnknownSimpleFragment()
        // Cleared first so that running onInit again rebuilds the list rather than appending
        // duplicate pages.
        fragmentList.clear()
        fragmentList.add(iotCapability)
        fragmentList.add(AdvanceEQFragment())
        val deviceModelId = viewModel.iotDevice?.productId ?: ""
        val supportExplore = viewModel.iotDevice?.isSupportExplore ?: false
        // The explorer page needs both device support and a non-null AppGlobals, and it is added
        // only if newInstance returns a fragment.
        if (supportExplore && AppGlobals.get() != null) {
            val deviceName = viewModel.iotDevice?.deviceName ?: ""
            val productId = viewModel.iotDevice?.productId ?: ""
            val flutterEQFragment =
                FlutterEQFragment.newInstance(
                    this,
                    deviceName,
                    productId
                )
            if (flutterEQFragment != null) {
                fragmentList.add(flutterEQFragment)
            }
        }
        // Simple tab: hides the share/import icons and then turns advanced custom EQ mode OFF on
        // the device. Only after an OK response does it set the cached entity to OFF and write
        // that packet into the command cache.
        val tabSimple = addEQTab(R.string.eq_simple, isSimple = true) {
            lastTab = TAB_SIMPLE
            mBinding.viewPager.setCurrentItem(TAB_SIMPLE, true)
            actionBarBinding.headerBar.rightParent.isVisible = false
            lifecycleScope.launch {
                run {
                    val spatialAudioEntity =
                        viewModel.advanceCustomEQLiveData?.value
                    val device = viewModel.twsDevice
                        ?: return@run
                    device.advanceCustomEQMode(
                            AdvanceCustomEQEntity.Mode.OFF
                        )
                        ?.apply {
                            if (setSyncResponse()?.isOk() == true) {
                                val currentValueLiveData =
                                    twsDevice.commandCache.getLiveDataCommand(getCommand)
                                spatialAudioEntity?.model =
                                    AdvanceCustomEQEntity.Mode.OFF
                                val value = spatialAudioEntity?.obtainDataPacket()
                                // Compares array contents, not references. When both payloads are
                                // null they count as equal and nothing is written, so the cache is
                                // touched only when the bytes actually change.
                                if (!currentValueLiveData.value?.payload.contentEquals(value)) {
                                    twsDevice.setCacheCommandsManualPayload(
                                        getCommand,
                                        value
                                    )
                                    currentValueLiveData.value?.payload =
                                        value
                                }

                            }
                        }
                }
                // Refreshes both EQ pages on the main thread after the device exchange has
                // finished.
                withContext(Dispatchers.Main) {
                    (fragmentList[TAB_SIMPLE] as BaseFragment<*>).onResumeLazy(1)
                    (fragmentList[TAB_ADVANCE] as BaseFragment<*>).onResumeLazy(3)
                }
            }
        }

        // Advanced tab: mirrors the simple tab with Mode.ON and shows the share/import icons.
        val tabAdvance = addEQTab(R.string.eq_advanced, isSimple = false) {
            lastTab = TAB_ADVANCE
            mBinding.viewPager.setCurrentItem(TAB_ADVANCE, true)
            actionBarBinding.headerBar.rightParent.isVisible = true
            lifecycleScope.launch {
                run {
                    val spatialAudioEntity =
                        viewModel.advanceCustomEQLiveData?.value
                    val device = viewModel.twsDevice
                        ?: return@run
                    device.advanceCustomEQMode(
                            AdvanceCustomEQEntity.Mode.ON
                        )
                        ?.apply {
                            if (setSyncResponse()?.isOk() == true) {
                                val currentValueLiveData =
                                    twsDevice.commandCache.getLiveDataCommand(getCommand)
                                spatialAudioEntity?.model =
                                    AdvanceCustomEQEntity.Mode.ON
                                val value = spatialAudioEntity?.obtainDataPacket()
                                if (!currentValueLiveData.value?.payload.contentEquals(value)) {
                                    twsDevice.setCacheCommandsManualPayload(
                                        getCommand,
                                        value
                                    )
                                    currentValueLiveData.value?.payload =
                                        value
                                }

                            }
                        }
                }
                // Waits 200 ms after the mode exchange before refreshing the advanced page alone.
                delay(200)
                withContext(Dispatchers.Main) {
                    (fragmentList[TAB_ADVANCE] as BaseFragment<*>).onResumeLazy(1)
                }
            }

        }

        if (supportExplore) {
            // Passing isSimple = true keeps this tab out of the spatial-audio confirmation path,
            // and isExplorer routes its analytics to reportEqLibrary. It never changes the device
            // EQ mode.
            addEQTab(R.string.explore, isSimple = true, isExplorer = true) {
                lastTab = 2
                mBinding.viewPager.setCurrentItem(2, true)
                actionBarBinding.headerBar.rightParent.isVisible = false
            }
        } else {
            Logger.d {
                "don't support $deviceModelId"
            }
        }

        // With swiping off, pages change only through the tab code paths that write the device
        // mode. With saving off, the pager does not restore its own position; lastTab restores it
        // instead.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.isSaveEnabled = false

        // Only logs. Having an observer keeps this LiveData active while the activity is started.
        viewModel.spatialAudioLiveData?.observe(this) {
            Logger.d {
                "base_eq value:${it == null},open:${it?.open}"
            }
        }
        // Maps the entity to whether the mode is ON; a null entity maps to false. The adapter is
        // attached on the first emission, and offscreenPageLimit equals the page count (2 or 3),
        // so every fragment stays created for the direct calls made on fragmentList entries.
        viewModel.advanceCustomEQLiveData?.map {
            it?.model == AdvanceCustomEQEntity.Mode.ON
        }?.observe(this) {
            if (mBinding.viewPager.adapter == null) {
                val adapter = ScreenSlidePagerAdapter(this, fragmentList)
                mBinding.viewPager.offscreenPageLimit = adapter.itemCount
                mBinding.viewPager.adapter = adapter
            }
            Logger.i {
                "advanceCustomEQLiveData $it"
            }
            // Select the tab matching the last selected tab or the current EQ mode
            if (lastTab == 2) {
                mBinding.viewPager.setCurrentItem(lastTab, false)
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(2), true)
                actionBarBinding.headerBar.rightParent.isVisible = false
            } else if (it == true) {
                lastTab = TAB_ADVANCE
                mBinding.viewPager.setCurrentItem(TAB_ADVANCE, false)
                mBinding.tabLayout.selectTab(tabAdvance, true)
                actionBarBinding.headerBar.rightParent.isVisible = true
            } else {
                lastTab = TAB_SIMPLE
                mBinding.viewPager.setCurrentItem(TAB_SIMPLE, false)
                mBinding.tabLayout.selectTab(tabSimple, true)
                actionBarBinding.headerBar.rightParent.isVisible = false
            }

        }

    }

    /**
     * Fades both views from 1 to ALPHA and back to 1 together over ANIMATOR_TIME.
     */
    private fun startTabAnimal(selectView: View, unSelectView: View) {
        val showAnimalHalo: ObjectAnimator =
            ObjectAnimator.ofFloat(selectView, "alpha", 1.0f, ALPHA, 1.0f)
        val showAnimalRect: ObjectAnimator =
            ObjectAnimator.ofFloat(unSelectView, "alpha", 1.0f, ALPHA, 1.0f)
        AnimatorSet().run {
            play(showAnimalHalo).with(showAnimalRect)
            duration = ANIMATOR_TIME
            interpolator = FastOutLinearInInterpolator()
            start()
        }
    }

    /**
     * Builds a tab with a custom view and adds it unselected. A tab becomes selected only when
     * checkAdvanceTab or the mode observer selects it.
     */
    private fun addEQTab(
        @StringRes resId: Int,
        isSimple: Boolean,
        isExplorer: Boolean = false,
        action: () -> Unit,
    ): TabLayout.Tab {
        val tabItem = DataBindingUtil.inflate<BaseEqualiserTabItemBinding>(
            LayoutInflater.from(this), R.layout.base_equaliser_tab_item, null, false
        )
        val newTab = mBinding.tabLayout.newTab()

        newTab.customView = tabItem.root
        // Consuming touches on the tab's own view stops TabLayout from selecting it by itself, so
        // taps are handled only by the custom view's click listener below.
        newTab.view.setOnTouchListener { _, _ -> true }

        // On each click: reload config, then read the spatial audio and mutual-exclusion payloads
        // from the device off the main thread. The second read uses a 300 ms timeout.
        tabItem.root.setOnClickListener {
            lifecycleScope.launch {
                viewModel.getConfig()
                var spatialAudio = withContext(Dispatchers.IO) {
                    viewModel.twsDevice?.sendMessageSync(49231)
                        ?.obtainPayload<BasicBoolean>(com.taltato.base.protocol.entity.BasicBoolean::class.java)
                }
                var mutuallyExclusive = withContext(Dispatchers.IO) {
                    viewModel.twsDevice
                        ?.sendMessageSync(49250, timeOut = 300)
                        ?.obtainPayload<BasicBoolean>(com.taltato.base.protocol.entity.BasicBoolean::class.java)
                }

                // Fresh reads are pushed into the view model's LiveData, but only when it is a
                // MutableLiveData. The exclusive value is rebuilt with its second flag forced to
                // false.
                spatialAudio?.let {
                    val value =
                        com.taltato.base.protocol.entity.BasicBoolean(BasicBoolean.obtainDataPacket(it.open, it.head))
                    (viewModel.spatialAudioLiveData as? MutableLiveData)?.postValue(value)
                }
                mutuallyExclusive?.let {
                    val value =
                        com.taltato.base.protocol.entity.BasicBoolean(
                            BasicBoolean.obtainDataPacket(it.open, false)
                        )
                    (viewModel.earMutuallyExclusiveLiveData as? MutableLiveData)?.postValue(value)
                }
                // A failed read returns null, in which case the last value held in the LiveData is
                // used instead.
                if (spatialAudio == null) {
                    spatialAudio = viewModel.spatialAudioLiveData?.value
                }
                if (mutuallyExclusive == null) {
                    mutuallyExclusive = viewModel.earMutuallyExclusiveLiveData?.value
                }
                // Captured as vals so the guard callback sees the values fixed at this point, not
                // the mutable vars.
                val spatialSnapshot = spatialAudio
                val exclusiveSnapshot = mutuallyExclusive
                // The tab switch happens only inside the guard's callback, so the guard decides
                // whether it proceeds.
                EqualizerLeakageGuard.guardEqAction(
                    this@UnknownBaseEqualiserActivity,
                    viewModel.twsDevice,
                ) {
                    applyUnknownEqTabClick(
                        newTab = newTab,
                        isSimple = isSimple,
                        isExplorer = isExplorer,
                        action = action,
                        spatialValue = spatialSnapshot,
                        mutuallyExclusive = exclusiveSnapshot,
                    )
                }
            }

        }
        tabItem.tvTab.text = getString(resId)
        mBinding.tabLayout.addTab(newTab, false)
        return newTab
    }

    /**
     * Example: spatial audio reports open = true and the user taps Advanced. If the product
     * reports eqMutuallyExclusive, a non-cancelable confirm dialog appears. Confirming turns
     * spatial audio off locally and on the device, then switches tabs. Without that product flag
     * the switch goes ahead directly. If productDevice is null, nothing happens.
     */
    internal fun applyUnknownEqTabClick(
        newTab: TabLayout.Tab,
        isSimple: Boolean,
        isExplorer: Boolean,
        action: () -> Unit,
        spatialValue: com.taltato.base.protocol.entity.BasicBoolean?,
        mutuallyExclusive: com.taltato.base.protocol.entity.BasicBoolean?,
    ) {
        val spatialOpen = spatialValue
        if (spatialOpen?.open == true
            || spatialOpen?.head == true
        ) {
            if (!isSimple && !isExplorer) {
                val confirmDialog = ConfirmMsgViewModel().apply {
                    title.set(getString(R.string.attention))
                    msg.set(getString(R.string.ear_eq_advance_tip))
                    // When the mutual-exclusion state is also open, the dialog shows the broader
                    // message.
                    if (mutuallyExclusive?.open == true) {
                        msg.set(getString(R.string.ear_eq_advance_all_tip))
                    }
                    positionBtn.set(getString(R.string.has_help))
                    negativeBtn.set(getString(R.string.no_help))
                    cancelAble.set(false)
                }
                viewModel.productDevice?.let {
                    // && binds tighter than ||, so this reads as eqMutuallyExclusive() or
                    // (spaceEqExclusive() and exclusive open). Only a confirm callback is passed
                    // to the dialog.
                    if (it.eqMutuallyExclusive() || (it.spaceEqExclusive()) && (mutuallyExclusive?.open == true)) {
                        showConfirmMsgDialog(confirmDialog, {
                            // The local state is marked off before the device command is sent, and
                            // only then is the tab switched.
                            viewModel.markSpatialAudioOffLocally()
                            viewModel.setSpatialAudioOff()
                            checkAdvanceTab(newTab, false, false, action)
                        })
                    } else {
                        checkAdvanceTab(newTab, false, false, action)
                    }
                }
            } else {
                checkAdvanceTab(newTab, isSimple, isExplorer, action)
            }
        } else {
            checkAdvanceTab(newTab, isSimple, isExplorer, action)
        }
    }

    /**
     * Kept so the disconnect guard's priority overlay can dismiss the tip registered in onResume.
     */
    private var eqExplorerDialog: EqExplorerDialog? = null


    /**
     * Created only by rightLabelClickEventOld; checked by hasShowDialog and dismissed in onStop.
     */
    var actionPopWindow: ActionBarPopupWindow? = null
    /**
     * Returns the header's mask view on each access.
     */
    val actionBarMask: View
        get() {
            return actionBarBinding.ivMask
        }

    /**
     * Shares only while the right icon is visible and page 1 is an AdvanceEQFragment; it also
     * reports a share event.
     */
    override fun rightLabelClickEvent() {
        if (actionBarBinding.headerBar.isRightIconVisible) {
            if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
                (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).share()
                AppBuriedPointUtils.reportData(
                    EventParams(
                        "advanced_ed_share",
                        "0",
                        "int"
                    )
                )
            }

        }
    }

    override fun rightLabel2ClickEvent() {
        if (actionBarBinding.headerBar.isRightIcon2Visible) {
            val advanceCurrent = fragmentList[TAB_ADVANCE] as Fragment
            // Also requires the fragment to be added and to have a view, so importProfile never
            // runs before the page's view exists.
            if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment && advanceCurrent.isAdded && advanceCurrent.view != null
            ) {
                (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).importProfile()
            }
        }
    }

    /**
     * Toggles a two-item popup: index 0 shares and any other index imports. runCatching swallows
     * any exception thrown by either call.
     */
    private fun rightLabelClickEventOld() {
        if (actionBarBinding.headerBar.isRightIconVisible) {
            if (actionPopWindow?.isShowing == true) {
                actionPopWindow?.dismiss()
            } else {
                val list = arrayListOf(
                    ActionBarPopWindowViewModel().apply {
                        index = 0
                        icon.set(R.drawable.share_icon)
                        text.set(getString(R.string.eq_share))
                    },
                    ActionBarPopWindowViewModel().apply {
                        index = 1
                        icon.set(R.drawable.import_icon)
                        text.set(getString(R.string.eq_import))
                    },
                )
                actionPopWindow = ActionBarPopupWindow(this, list)

                actionPopWindow?.apply {
                    setClickAction {
                        dismiss()
                        runCatching {
                            if (it.index == 0) {
                                if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
                                    (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).share()
                                    AppBuriedPointUtils.reportData(
                                        EventParams(
                                            "advanced_ed_share",
                                            "0",
                                            "int"
                                        )
                                    )
                                }
                            } else {
                                if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
                                    (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).importProfile()
                                }
                            }
                        }
                    }
                    show(actionBarBinding.headerBar.right)
                }
            }


        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the popup whenever the activity stops.
        actionPopWindow?.dismiss()
    }

    private fun showEqExplorerTips() {
        // Marks the tip as seen before showing it, so it is offered once. Its positive action
        // selects tab and page 2 directly, bypassing the click listener, the guard and analytics.
        // build may return null, hence show is called through ?..
        SpUtils.setEqExplorerTips(true)
        val tips = EqExplorerDialog.Builder()
            .setMessage(
                getString(
                    R.string.introducing_eq_desc,
                    viewModel.twsDevice?.name ?: ""
                )
            )
            .setPositiveAction {
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(2), true)
                mBinding.viewPager.setCurrentItem(2, true)
            }
            .build()
        eqExplorerDialog = tips
        tips?.show(this)
    }

    override fun onResume() {
        super.onResume()
        // The leakage guard stops in onPause, while the disconnect guard stops only in onDestroy.
        EqualizerLeakageGuard.startObserving(viewModel.twsDevice)
        EqualizerDisconnectGuard.startObserving(this, viewModel.twsDevice)
        EqualizerDisconnectGuard.setPriorityOverlayDismiss {
            eqExplorerDialog?.takeIf { it.isShowing() }?.dismiss()
            eqExplorerDialog = null
        }
        val supportExplore = viewModel.iotDevice?.isSupportExplore ?: false
        if (supportExplore) {
            if (!SpUtils.getEqExplorerTips()) {
                // Shows the explorer tip 200 ms after resume, and only for devices that support
                // exploring and only while the tip is not yet marked seen.
                mBinding.root.postDelayed({
                    showEqExplorerTips()
                }, 200)
            }
        }
    }

    override fun onPause() {
        EqualizerLeakageGuard.stopObserving()
        super.onPause()
    }
    /**
     * Runs the tab action first (which sets lastTab, moves the pager and starts the device write),
     * then reports analytics: "advanced_ed" with "1" for simple and "0" for advanced, or the EQ
     * library event for the explorer tab. It selects the tab last.
     */
    private fun checkAdvanceTab(
        newTab: TabLayout.Tab,
        isSimple: Boolean,
        isExplorer: Boolean,
        action: () -> Unit,
    ) {
        action()
        if (!isExplorer) {
            AppBuriedPointUtils.reportData(
                EventParams(
                    "advanced_ed",
                    if (isSimple) {
                        "1"
                    } else {
                        "0"
                    },
                    "int"
                )
            )
        } else {
            AppBuriedPointUtils.reportEqLibrary(
                "1"
            )
        }
        mBinding.tabLayout.selectTab(newTab, true)
    }

    /**
     * Empty override, so the base dismissPage behaviour does not run on this screen.
     */
    override fun dismissPage() {
        //none
    }


    override fun onDestroy() {
        // The disconnect guard is stopped before the base teardown; the score control ends after
        // it.
        EqualizerDisconnectGuard.stopObserving()
        super.onDestroy()
        GooglePlayScoreUtil.endControl()
    }

    //explorer fragment event
    override fun share(work: NtEqWork) {
        Logger.d {
            "share: name=${work.name}, creator=${work.creator}"
        }
        // Forwards the explorer's work to the advanced page, which shares it.
        if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
            (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).shareFromExplorer(work)
        }
    }

    override fun importEq(work: NtEqWork) {
        Logger.d {
            "importEq: name=${work.name}, creator=${work.creator}"
        }
        // Imports into the advanced page and jumps straight to tab and page 1. It bypasses the
        // advanced tab action, so lastTab and the device EQ mode are left unchanged here.
        if (fragmentList[TAB_ADVANCE] is AdvanceEQFragment) {
            (fragmentList[TAB_ADVANCE] as AdvanceEQFragment).importFromExplorer(work)
            AppBuriedPointUtils.reportData(
                EventParams(
                    "advanced_ed",
                    "0",
                    "int"
                )
            )
            actionBarBinding.headerBar.rightParent.isVisible = true
            mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(1), true)
            mBinding.viewPager.setCurrentItem(1, true)
        }
    }
}
