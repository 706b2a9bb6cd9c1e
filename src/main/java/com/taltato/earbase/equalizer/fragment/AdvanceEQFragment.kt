/*
 * Drives an advanced equaliser screen: a row of gain drag bars, frequency and Q pickers for the
 * focused band, a wave chart, and a collapsible list of saved profiles, all backed by an
 * AdvanceEQViewModel. Drag-bar and picker edits write into the focused band's view model. They
 * then call refreshWaveChart for a live preview and updateChange to commit, and coordinateLiveData
 * redraws the chart. Profiles can be added, renamed, deleted, reset, undone and redone, imported
 * (camera scan, image, explorer work) through parseQRCode's device-name check, and shared as
 * compressed QR content. Dialog references and the isReset, startGainAnimal and
 * isJumpToOtherActivity flags coordinate these flows.
 */
package com.taltato.earbase.equalizer.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.animation.RecyclerDeleteAnimator
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.dialog.confirm.EditInputDialog
import com.taltato.base.dialog.confirm.EditInputViewModel
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.dp2px
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.base.wiget.FrequencyView
import com.taltato.base.wiget.radar.EQGainDragBar
import com.taltato.base.wiget.radar.EQGainDragBarViewModel
import com.taltato.broadcase.BluetoothBroadcast
import com.taltato.broadcase.ext.getDeviceName
import com.taltato.core.entity.EQEntity
import com.taltato.core.entity.EQValueEntity
import com.taltato.database.util.SpUtils
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseEqualiserAdvanceFragmentBinding
import com.taltato.ear.databinding.EqGainItemLayoutBinding
import com.taltato.earbase.equalizer.EqualizerLeakageGuard
import com.taltato.earbase.equalizer.activity.BaseEqualiserActivity
import com.taltato.earbase.equalizer.algorithm.EQAlgorithm
import com.taltato.earbase.equalizer.algorithm.EQParameter
import com.taltato.earbase.equalizer.dialog.EQFlutterBottomSheetDialog
import com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog
import com.taltato.earbase.equalizer.dialog.ImportProfileDialog
import com.taltato.earbase.equalizer.dialog.ShareDialog
import com.taltato.earbase.equalizer.qrcode.QRCodeUtil
import com.taltato.earbase.equalizer.viewmodel.AdvanceEQViewModel
import com.taltato.earbase.equalizer.viewmodel.ProfileViewModel
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.event.log.database.entity.EventParams
import com.taltato.generate.NtEqWork
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the drag-bar callback so that each inflated gain bar, whose binding gets this
 * fragment as eventHandler, reports start, change, stop and focus events here.
 */
class AdvanceEQFragment : BaseFragment<BaseEqualiserAdvanceFragmentBinding>(),
    EQGainDragBar.GainRangedChangeCallback {

    /**
     * MAX_LENGTH and MAX_LENGTH_3 cap the frequency and Q input lengths. RE_NAME_MAX is the
     * longest profile name accepted. GAIN_DEFAULT_WIDTH is the dp width assumed per bar when
     * spacing the row. The two durations time the profile list's add animation and its expand or
     * collapse animation.
     */
    companion object {
        const val MAX_LENGTH = 5
        const val MAX_LENGTH_3 = 3
        const val RE_NAME_MAX = 16
        const val GAIN_DEFAULT_WIDTH = 28f
        const val GAIN_COUNT = 8
        const val GAIN_SIZE = 8
        const val TRANSITION_DURATION = 500L
        const val ANIMATOR_TIME = 200L
        const val ROTATION_VALUE = 180f
    }

    /**
     * Scoped to this fragment and created on first access, which is in createContentConfig when it
     * is bound to the layout.
     */
    private val viewModel: AdvanceEQViewModel by lazy {
        ViewModelProvider(this).get(AdvanceEQViewModel::class.java)
    }
    /**
     * The full-profile dialog is shown when isFull is set, when fullLiveData emits true, and from
     * every addSuccessAction callback passed to addProfileData. Its texts are filled once in
     * createContentConfig.
     */
    private val fullProfileViewModel = ConfirmMsgViewModel()
    private val qrcodeInvalidViewModel = ConfirmMsgViewModel()
    private val newProfileAddViewModel = ConfirmMsgViewModel()
    /**
     * Asks whether to keep a detected EQ that matches no saved profile. Its yes and abandon labels
     * are set in createContentConfig and its actions in showNotFoundDialog.
     */
    private val detectedViewModel = ConfirmMsgViewModel()
    /** QR device mismatch alert */
    private val deviceMismatchViewModel = ConfirmMsgViewModel()
    /** Old QR has no deviceIdentifier, but current device needs one — reject import */
    private val oldQrUnknownDeviceViewModel = ConfirmMsgViewModel()

    /**
     * These dialogs are kept in fields so that a second tap can toggle them and lifecycle
     * callbacks can dismiss them. hasShowDialogOrOtherFlow also reads them to hold back the
     * not-found dialog.
     */
    private var importProfileDialog: ImportProfileDialog? = null
    private var shareDialog: ShareDialog? = null
    private var frequencyViewDialog: EditInputDialog? = null
    private var qViewDialog: EditInputDialog? = null
    private var guideDialog: EqualiserGuideDialog? = null
    private var gainAdapter: CommonBindingAdapter<EQGainDragBarViewModel>? = null
    /**
     * Set by onClickReset and read once by the coordinate observer, which passes it to
     * eqWave.addData and then clears it, so only the first redraw after a reset sees true.
     */
    private var isReset = false
    /**
     * When true, the next initGainView plays each bar's reset animation instead of laying the row
     * out, and then clears the flag.
     */
    private var startGainAnimal = false
    /**
     * True while the import dialog or the scanner is in front. It suppresses the not-found dialog,
     * and is cleared by onResume, by the scan result, and by the import dialog's callback.
     */
    private var isJumpToOtherActivity = false

    /**
     * Registered as a field initializer because androidx requires activity-result launchers to be
     * registered before the fragment is started.
     */
    private val barcodeLauncher = registerForActivityResult(
        ScanContract()
    ) { result: ScanIntentResult ->
        if (result.contents == null) {
            // Null contents means the scan produced nothing. That case is only logged and no
            // dialog appears, including when the camera permission was missing.
            val originalIntent = result.getOriginalIntent()
            if (originalIntent == null) {
                Logger.w{"originalIntent is null"}
            } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Logger.w{"originalIntent is MISSING_CAMERA_PERMISSION"}
            }
        } else {
            // The scanned text is decompressed into the (name, entity, device type) triple, and
            // dataSource 2 is forwarded to addProfileData as saveDataSource.
            parseQRCode(QRCodeUtil.deCompress(result.contents), dataSource = 2)
        }
        // Cleared on every result, scanned or not, so a later not-found emission is no longer
        // suppressed.
        isJumpToOtherActivity = false
    }

    override fun onStartTrack(gainViewModel: EQGainDragBarViewModel?) {
        super.onStartTrack(gainViewModel)
    }

    /**
     * Fills the static texts of the shared confirm dialogs before the layout is bound. The
     * mismatch dialogs get their messages at show time, because those embed a device name.
     */
    override fun createContentConfig(contentConfig: BaseConfig) {
        fullProfileViewModel.title.set(getString(R.string.eq_advanced_full_title))
        fullProfileViewModel.msg.set(getString(R.string.eq_advanced_full_body))
        fullProfileViewModel.positionBtn.set(getString(R.string.okay))

        qrcodeInvalidViewModel.title.set(getString(R.string.eq_advanced_eqerror_title))
        qrcodeInvalidViewModel.msg.set(getString(R.string.eq_advanced_eqerror_body))
        qrcodeInvalidViewModel.positionBtn.set(getString(R.string.okay))

        deviceMismatchViewModel.title.set(getString(R.string.eq_qr_device_mismatch_title))
        deviceMismatchViewModel.positionBtn.set(getString(R.string.okay))

        // Variant for old QR (no deviceIdentifier) when the current device needs one
        oldQrUnknownDeviceViewModel.title.set(getString(R.string.eq_qr_device_mismatch_title))
        oldQrUnknownDeviceViewModel.positionBtn.set(getString(R.string.okay))

        detectedViewModel.title.set(getString(R.string.eq_advanced_sync_title))
        detectedViewModel.msg.set(getString(R.string.eq_advanced_sync_body))
        detectedViewModel.positionBtn.set(getString(R.string.autofill_save_yes))
        detectedViewModel.negativeBtn.set(getString(R.string.abandon))

        newProfileAddViewModel.title.set(getString(R.string.eq_import_success_title))
        newProfileAddViewModel.positionBtn.set(getString(R.string.sheet_understand))

        // Exposes the view model and this fragment to the layout's binding expressions as
        // viewModel and eventHandler.
        contentConfig.setLayoutId(R.layout.base_equaliser_advance_fragment)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)

    }

    /**
     * 更换Profile扩展动画
     */
    private fun changeProfileAnimal(isExpand: Boolean) {
        // The content's current height is the slide distance. For example, with a height of 600px,
        // expanding fades rvProfile in, moves clContent from translationY 0 to 600 and turns
        // ivDown from 0 to 180 degrees; collapsing runs the same values in reverse.
        val showHeight = mBinding.clContent.height.toFloat()
        Logger.d{"changeProfileAnimal showHeight=$showHeight,isExpand=$isExpand"}
        val animatorSet = AnimatorSet()
        if (isExpand) {
            mBinding.ivDown.rotation
            animatorSet.play(
                ObjectAnimator.ofFloat(mBinding.rvProfile, "alpha", 0f, 1f)
            ).with(
                ObjectAnimator.ofFloat(mBinding.clContent, "translationY", 0f, showHeight)
            ).with(
                ObjectAnimator.ofFloat(mBinding.ivDown, "rotation", 0f, ROTATION_VALUE)
            )
        } else {
            animatorSet.play(
                ObjectAnimator.ofFloat(mBinding.rvProfile, "alpha", 1f, 0f)
            ).with(
                ObjectAnimator.ofFloat(mBinding.clContent, "translationY", showHeight, 0f)
            ).with(
                ObjectAnimator.ofFloat(mBinding.ivDown, "rotation", ROTATION_VALUE, 0f)
            )
        }
        // The three animators are chained with with(), so all of them run together for
        // ANIMATOR_TIME.
        animatorSet.duration = ANIMATOR_TIME
        animatorSet.start()
    }

    /**
     * Takes a decoded (profile name, EQ entity, device type) triple. A null triple shows the
     * invalid-QR dialog. Otherwise the embedded device type is checked against the connected
     * device before the profile is stored. dataSource is passed through as saveDataSource; the
     * image and explorer paths leave it at 0.
     */
    internal fun parseQRCode(result: Triple<String, EQEntity, String?>?, dataSource: Int = 0) {
        Logger.i { "parseQRCode ---->  $result (deviceType=${result?.third})" }
        if (result == null) {
            // Reports the same event name and value that a successful import reports.
            AppBuriedPointUtils.reportData(EventParams("advanced_ed_import", "1", "int"))
            showConfirmMsgNoCancelDialog(qrcodeInvalidViewModel, {})
        } else {
            Logger.i { "onClickAddProfile deviceType=${result.third}" }

            val productDevice = viewModel.productDevice
            val productId = productDevice?.productId
            val qrDeviceType = result.third

            // A null device type comes from a QR built without a device name, for example one
            // shared by a product where needDeviceIdentifierInQr is false. Such a code is rejected
            // only when the current product needs an identifier.
            if (qrDeviceType == null) {
                // Old QR has no deviceIdentifier.
                // Only reject if the current device needs one.
                if (QRCodeUtil.needDeviceIdentifierInQr(productId)) {
                    Logger.i { "parseQRCode old QR + isAssign device, reject import" }
                    val btManager = BluetoothBroadcast.getInstance()
                    // The connected name is looked up from the device stored under
                    // SpUtils.selectDeviceMac. It falls back to an empty string, which then
                    // appears in the rejection message.
                    val currentBluetoothName = btManager.getBluetoothDevice(
                        SpUtils.selectDeviceMac
                    )?.getDeviceName() ?: ""
                    oldQrUnknownDeviceViewModel.msg.set(
                        getString(R.string.eq_qr_old_unknown_device_body, currentBluetoothName)
                    )
                    showConfirmMsgNoCancelDialog(oldQrUnknownDeviceViewModel, {})
                    return
                }
                // If product has no deviceIdentifier, allow old QR without type
                // (backward compatible — device doesn't need identification)
            } else {
                // QR carries a deviceType — check against current connected device.
                val btManager = BluetoothBroadcast.getInstance()
                val currentBluetoothName = btManager.getBluetoothDevice(
                    SpUtils.selectDeviceMac
                )?.getDeviceName() ?: ""

                // Exact string comparison. A QR typed for one headset name is refused on any other
                // name, and if no connected device is found, the empty name refuses every QR whose
                // type is not itself empty.
                if (currentBluetoothName != qrDeviceType) {
                    Logger.i { "parseQRCode device mismatch: currentBluetoothName=$currentBluetoothName, qr.deviceType=${qrDeviceType}" }
                    deviceMismatchViewModel.msg.set(
                        getString(R.string.eq_qr_device_mismatch_body, qrDeviceType)
                    )
                    showConfirmMsgNoCancelDialog(deviceMismatchViewModel, {})
                    return
                }
            }

            // The third argument is true here. addSuccessAction shows the full-profile dialog.
            // addRemoveSuccessAction marks the profiles as changed, collapses the list if it is
            // open, and shows the success dialog with the imported name in bold. Both callbacks
            // report the import event.
            viewModel.addProfileData(
                result.first,
                result.second,
                true,
                addSuccessAction = {
                    importEqBuriedPoint(result.first, result.second)
                    showConfirmMsgNoCancelDialog(fullProfileViewModel, {
                    })
                },
                addRemoveSuccessAction = {
                    viewModel.markProfileChanged()
                    if (viewModel.isExpand) {
                        // The flag is flipped before animating because changeProfileAnimal reads
                        // the direction from its argument; passing false plays the collapse.
                        viewModel.isExpand = false
                        changeProfileAnimal(viewModel.isExpand)
                    }
                    newProfileAddViewModel.msg.set(getString(R.string.eq_import_success_body_new))
                    newProfileAddViewModel.boldTextList.clear()
                    newProfileAddViewModel.boldTextList.add(result.first)
                    showConfirmMsgNoCancelDialog(newProfileAddViewModel, {
                    })
                    importEqBuriedPoint(result.first, result.second)
                },
                saveDataSource = dataSource
            )

        }
    }

    /**
     * Reports the import event at once. It then reads the entity's band list on the IO dispatcher
     * and logs it on the given dispatcher, which callers may replace.
     */
    private fun importEqBuriedPoint(
        profileName: String, eqEntity: EQEntity, mainCoroutineDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    ) {
        AppBuriedPointUtils.reportData(EventParams("advanced_ed_import", "1", "int"))
        CoroutineScope(Dispatchers.IO).launch {
            val eqList = eqEntity.eqList
            withContext(mainCoroutineDispatcher) {
                Logger.d { "importEqBuriedPoint $eqList" }
            }
        }
    }

    /**
     * Refuses with the full dialog when the profile list is full. A tap while the import dialog is
     * showing only closes it. Otherwise a new dialog is built whose callback receives the picked
     * content and whether the camera was chosen.
     */
    fun importProfile(mainCoroutineDispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        if (viewModel.isFull) {
            showConfirmMsgNoCancelDialog(fullProfileViewModel, {
            })
            return
        }

        if (importProfileDialog != null && importProfileDialog!!.isShowing()) {
            importProfileDialog?.dismiss()
            return
        }
        this.importProfileDialog = ImportProfileDialog { content, isQR ->
            isJumpToOtherActivity = false
            // The camera path needs non-null content, though the content itself is not used. It
            // launches the scanner with orientation locked, no beep and a SCAN_TYPE extra of 2,
            // and the result arrives in barcodeLauncher.
            if (isQR) {
                if (content != null) {
                    val options = ScanOptions()
                    options.setCaptureActivity(CaptureActivity::class.java)
                    options.setOrientationLocked(true)
                    options.setBeepEnabled(false)
                    options.addExtra("SCAN_TYPE", 2)
                    barcodeLauncher.launch(options)
                }
            } else {
                // The image path decodes the picked URI off the main thread, then calls
                // parseQRCode on the main dispatcher with the default dataSource 0.
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = QRCodeUtil.decodeQRCode(context, content?.uri)
                    withContext(mainCoroutineDispatcher) {
                        parseQRCode(result)
                    }
                }
            }
        }

        // The flag is set only when an activity is attached to show the dialog on, so that a
        // not-found emission is not shown over it.
        activity?.let {
            isJumpToOtherActivity = true
            importProfileDialog?.show(it)
        }
    }

    /**
     * A tap while the share dialog is showing only closes it. Otherwise it builds the QR payload
     * from the selected profile's name and cached entity, compresses the payload bytes as the QR
     * text, and draws the current curve. It then fills in the live band gains asynchronously.
     */
    fun share(mainCoroutineDispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        if (shareDialog != null && shareDialog!!.isShowing()) {
            shareDialog?.dismiss()
            return
        }
        shareDialog = ShareDialog()

        // A non-null local copy, so the later coroutine keeps using this dialog even if the field
        // is replaced.
        val shareDialog = shareDialog ?: return

        val profileName = (viewModel.currentProfile.get() as ProfileViewModel?)?.profileName?.get() ?: ""
        val productDevice = viewModel.productDevice
        val productId = productDevice?.productId
        val deviceName: String?
        if(QRCodeUtil.needDeviceIdentifierInQr(productId)){
            val btManager = BluetoothBroadcast.getInstance()
            deviceName = btManager.getBluetoothDevice(SpUtils.selectDeviceMac)?.getDeviceName() ?: ""
        } else {
            deviceName = null
        }

        // parameterBuilder returns a pair: the first value becomes the dialog's profile name and
        // the second, a byte array, is compressed into the QR text.
        val devicePair = QRCodeUtil.parameterBuilder(
            fileName = profileName,
            eqEntity = (viewModel.currentProfile.get() as ProfileViewModel?)?.currentCacheData?.second,
            deviceName = deviceName
        )
        Logger.i { "QRCodeUtil compress  $devicePair" }
        shareDialog.setQRCodeContent(
            QRCodeUtil.compress(byteArray = devicePair.second)
        )
        shareDialog.setProfileName(devicePair.first)
        val coordinate = viewModel.coordinateLiveData.value
        // If no coordinates have been computed yet, empty lists are drawn.
        shareDialog.setCureData(
            coordinate?.totalPoints ?: arrayListOf(),
            coordinate?.keyPoints ?: arrayListOf()
        )
        activity?.let {
            shareDialog.show(it)
        }

        CoroutineScope(Dispatchers.IO).launch {
            val list: ArrayList<EQValueEntity> = arrayListOf()
            // One EQValueEntity is built per band in display order, with 1 as the first argument,
            // the gain (0 when unset), the frequency and the Q. The list is built on IO and
            // applied on the main dispatcher.
            for (data in viewModel.gainViewModels) {
                list.add(
                    EQValueEntity(
                        1,
                        (data.gainValue.get() ?: 0f),
                        data.frequency,
                        data.quality
                    )
                )
            }
            withContext(mainCoroutineDispatcher) {
                shareDialog.applyShareGains(list)
            }
        }
    }

    /**
     * Shares a stored work without recompressing it. The compressed originEqData is decompressed
     * only to get the name and bands for the curve. The new dialog is stored before the band
     * check, so an undecodable or empty work replaces the field but shows nothing.
     */
    fun shareFromExplorer(work: NtEqWork, mainCoroutineDispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        if (shareDialog != null && shareDialog!!.isShowing()) {
            shareDialog?.dismiss()
            return
        }
        val shareDialog = ShareDialog()
        this.shareDialog = shareDialog
        Logger.i { "QRCodeUtil compress  ${work.workName}, ${work.originEqData}" }
        val result = QRCodeUtil.deCompress(work.originEqData)
        val list = arrayListOf<EQParameter>()
        result?.second?.eqList?.forEach {
            // Frequencies and gains are truncated to Int for EQParameter. For example, a frequency
            // of 1000.7 becomes fc 1000 and a gain of -3.5 becomes -3, while Q is kept as is.
            val q = it.quality
            val freq = it.frequency
            val gain = it.gain
            list.add(EQParameter().apply {
                this.q = q
                this.fc = freq.toInt()
                this.gain = gain.toInt()
            })
        }
        if(list.isNotEmpty()) {
            val coordinate = EQAlgorithm.getCoordinate(
                parameter = list
            )
            // The original compressed string is used as the QR text, so the shared code matches
            // the stored work exactly.
            shareDialog.setQRCodeContent(work.originEqData ?: "")
            shareDialog.setProfileName(result?.first ?: "")
            shareDialog.setCureData(
                coordinate.totalPoints,
                coordinate.keyPoints
            )
            activity?.let {
                // If the bottom sheet tagged eq_bottom_dialog is present, the share dialog is
                // given that sheet's container view as its decorView before showing; otherwise it
                // is shown normally.
                val fragment =
                    activity?.supportFragmentManager?.findFragmentByTag("eq_bottom_dialog")
                if (fragment is EQFlutterBottomSheetDialog) {
                    shareDialog.decorView = fragment.getView()?.findViewById<View>(fragment.containerId)
                    shareDialog.show(it)
                    Logger.d{"find EQFlutterBottomSheetDialog containerView"}
                } else {
                    shareDialog.show(it)
                }
            }
            // Hops to IO and straight back, so shareFromExplorerContent runs in a later
            // main-thread dispatch than show().
            CoroutineScope(Dispatchers.IO).launch {
                withContext(mainCoroutineDispatcher) {
                    shareDialog.shareFromExplorerContent(result?.first ?: "")
                }
            }
        }
    }

    /**
     * Decompresses the work's data off the main thread, then runs the same device checks and
     * import as a scanned code with dataSource 0. A failed decompression reaches parseQRCode as
     * null and shows the invalid dialog.
     */
    fun importFromExplorer(work: NtEqWork, mainCoroutineDispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = QRCodeUtil.deCompress(work.originEqData)
            withContext(mainCoroutineDispatcher) {
                parseQRCode(result)
            }
        }
    }

    /**
     * Wires the frequency and Q pickers to the focused band and sets up the profile list. Every
     * picker edit applies to viewModel.currentGainViewModel, so it does nothing on the band when
     * no band is focused.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        mBinding.freView.setChangeCallback(object : FrequencyView.ChangeCallback {
            override fun onClickShowTip() {
                Logger.i { "onClickShowTip" }
                viewModel.showSelectBandTip()
            }

            // Opens a numeric input prefilled with the shown value. The error text uses the
            // picker's min and max truncated to integers, and the Apply button accepts input only
            // when freView.isInRange passes.
            override fun onClick(data: String, min: Float, max: Float) {
                frequencyViewDialog = EditInputDialog.newInstance()
                frequencyViewDialog?.setMaxLength(MAX_LENGTH)?.setTitle(getString(R.string.eq_frequency))
                    ?.setContent(data)?.setNegativeText(getString(R.string.cancel))
                    ?.setPositiveText(getString(R.string.eq_apply))?.setPositiveAction {
                        // The typed text is written to both the picker and the focused band, with
                        // 0 when the content is null, and the chart is redrawn without committing
                        // through updateChange.
                        mBinding.freView.setInputFrequencyValue(it.content.get()?.toFloat() ?: 0f)
                        viewModel.currentGainViewModel?.frequency = it.content.get()?.toFloat() ?: 0f
                        viewModel.refreshWaveChart()
                    }?.setNumberInputType()?.setErrorText(
                        getString(R.string.eq_value_body, min.toInt().toString(), max.toInt().toString())
                    )?.setPredicateAction {
                        mBinding.freView.isInRange(it)
                    }?.show(childFragmentManager, "frequency_dialog")
            }

            // While dragging, the frequency is truncated to a whole number (1234.8 becomes 1234.0)
            // and only the chart preview is refreshed.
            override fun onChanged(data: Float?) {
                data?.let {
                    viewModel.currentGainViewModel?.frequency = it.toInt().toFloat()
                    viewModel.refreshWaveChart()
                }
            }

            // The final drag value is parsed as an integer and committed through updateChange.
            override fun onStopTrack(data: String) {
                super.onStopTrack(data)
                if (data != null) {
                    viewModel.currentGainViewModel?.frequency = data.toInt().toFloat()
                }
                viewModel.updateChange()
            }
        })

        mBinding.qView.setChangeCallback(object : FrequencyView.ChangeCallback {
            override fun onClickShowTip() {
                Logger.i { "onClickShowTip" }
                viewModel.showSelectBandTip()
            }

            // A trailing ".0" is dropped from the prefilled value, so "2.0" opens as "2". The
            // dialog allows three characters and a fixed 0.1 to 10 error message, with
            // qView.isInRange as the check.
            override fun onClick(data: String, min: Float, max: Float) {
                var s = data
                if (s.endsWith(".0")) {
                    s = data.replace(".0", "")
                }
                qViewDialog = EditInputDialog.newInstance()
                qViewDialog?.setMaxLength(
                    MAX_LENGTH_3
                )?.setTitle(getString(R.string.eq_qfacter))
                    ?.setContent(s)?.setNegativeText(getString(R.string.cancel))
                    ?.setPositiveText(getString(R.string.anc_apply))?.setPositiveAction {
                        mBinding.qView.setInputFrequencyValue(it.content.get()?.toFloat() ?: 0f)
                        viewModel.currentGainViewModel?.quality = it.content.get()?.toFloat() ?: 0f
                        viewModel.refreshWaveChart()
                    }
                    ?.setFloatInputType(1)
                    ?.setErrorText(
                        getString(
                            R.string.eq_value_body, "0.1", "10"
                        )
                    )?.setPredicateAction {
                        mBinding.qView.isInRange(it)
                    }?.show(childFragmentManager, "q_dialog")
            }

            override fun onChanged(data: Float?) {
                data?.let {
                    // Q is floored to one decimal while dragging. For example, 2.37 times 10 gives
                    // 23.7, floored to 23, then divided by 10 gives 2.3.
                    viewModel.currentGainViewModel?.quality =  Math.floor((it * 10).toDouble()).toFloat() / 10
                    viewModel.refreshWaveChart()
                }
            }

            override fun onStopTrack(data: String) {
                super.onStopTrack(data)
                if (data != null) {
                    // The same one-decimal floor is applied to the final text before committing
                    // through updateChange.
                    viewModel.currentGainViewModel?.quality =  Math.floor((data.toFloat() * 10).toDouble()).toFloat() / 10
                }
                viewModel.updateChange()
            }
        })

        context?.let { context1 ->
            mBinding.rvProfile.layoutManager =
                LinearLayoutManager(context1, LinearLayoutManager.VERTICAL, false)
        }


        // New profile rows animate in over TRANSITION_DURATION, while removals take no time.
        val itemAnimator = RecyclerDeleteAnimator()
        itemAnimator.addDuration = TRANSITION_DURATION
        itemAnimator.removeDuration = 0L
        mBinding.rvProfile.itemAnimator = itemAnimator

        // The adapter holds viewModel.profileList itself, so list changes made by the view model
        // show up after notify calls such as delayNotifyAdapter or notifyItemRemoved.
        mBinding.rvProfile.adapter = CommonBindingAdapter.Builder<ProfileViewModel>()
            .setLayoutId(R.layout.base_equaliser_profile_item).setEventHandler(this)
            .setDataList(viewModel.profileList).build()
    }

    /**
     * Runs after updateGainData has refreshed the band list. Right after a reset it animates the
     * existing bars back and consumes the flag; otherwise it builds or redraws the row without
     * animation.
     */
    private fun initGainView() {
        if (startGainAnimal) {
            viewModel.gainViewModels.forEachIndexed { index, eqGainDragBarViewModel ->
                eqGainDragBarViewModel?.let {
                    // Indexes rvGain's children by band position, so the row must already hold a
                    // child for every band index.
                    mBinding.rvGain[index].findViewById<EQGainDragBar>(R.id.eq_gain)
                        ?.startResetAnimal()
                }
            }
            startGainAnimal = false
        } else {
            initStartNoAnimation()
        }

    }

    /**
     * Spreads the bars evenly across rvGain's width. For example, a 1000px row at density 3 with
     * 10 bands gives 84px per bar and (1000 - 840) / 9 = 17px between bars, using integer
     * division.
     */
    private fun initStartNoAnimation() {
        context?.let { context1 ->
            val childCount = mBinding.rvGain.childCount
            val parentWidth = mBinding.rvGain.width
            // Clamped to at least 1. With one band, or none, the gap is 0 and the division by
            // bandCount - 1 is never reached.
            val bandCount = viewModel.gainViewModels.size.coerceAtLeast(1)
            Logger.d { "viewmodel gainViewModels parentWidth:$parentWidth bandCount:$bandCount" }
            val marginEnd =
                if (bandCount <= 1) 0 else (parentWidth - context1.dp2px(
                    GAIN_DEFAULT_WIDTH
                ) * bandCount) / (bandCount - 1)
            viewModel.gainViewModels.forEachIndexed { index, eqGainDragBarViewModel ->
                if (childCount == 0) {
                    initNoAnimationAddView(context1, eqGainDragBarViewModel, index, marginEnd, bandCount)
                } else {
                    eqGainDragBarViewModel?.let {
                        mBinding.rvGain[index].findViewById<EQGainDragBar>(R.id.eq_gain)
                            ?.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Inflates one bar bound to its band and to this fragment as eventHandler. It is inflated
     * against rvGain without attaching, so the root receives rvGain's layout params before
     * addView.
     */
    private fun initNoAnimationAddView(
        context: Context,
        eqGainDragBarViewModel: EQGainDragBarViewModel?,
        index: Int,
        marginEnd: Int,
        bandCount: Int
    ) {
        val from = LayoutInflater.from(context)
        val eqDragBarLayoutBinding = DataBindingUtil.inflate<EqGainItemLayoutBinding>(
            from,
            R.layout.eq_gain_item_layout,
            mBinding.rvGain,
            false
        )

        eqDragBarLayoutBinding.viewModel = eqGainDragBarViewModel
        eqDragBarLayoutBinding.eventHandler = this
        // Every bar except the last gets the computed end margin, so the last one sits at the
        // row's right edge.
        if (index < bandCount - 1) {
            val params = eqDragBarLayoutBinding.root.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.marginEnd = marginEnd
            }
            // The params are assigned back so that the edited margin takes effect on the view.
            eqDragBarLayoutBinding.root.layoutParams = params
        }
        mBinding.rvGain.addView(
            eqDragBarLayoutBinding.root
        )
    }

    override fun onInitObserver(binding: BaseEqualiserAdvanceFragmentBinding) {
        super.onInitObserver(binding)
        // Each new curve redraws the chart, highlighting the focused band's index, or -1 when none
        // is focused, and passes the one-shot reset flag.
        viewModel.coordinateLiveData.observe(this) {
            Logger.d { "onInitObserver isReset value:$isReset" }
            mBinding.eqWave.addData(it.totalPoints, it.keyPoints, viewModel.currentGainViewModel?.index ?: -1, isReset)
            isReset = false
        }

        viewModel.notFoundLiveData.observe(this) {
            Logger.i { "notFoundLiveData show new profile found " }
            // A new-profile prompt is skipped while any other dialog or flow is active, when the
            // host is a BaseEqualiserActivity. showGuideDialog's dismiss listener re-posts the
            // pending value so it can be shown later.
            if (activity is BaseEqualiserActivity && hasShowDialogOrOtherFlow()) {
                Logger.w { "current has show dialog ,dot show data change dialog" }
                return@observe
            }
            showNotFoundDialog(it)
        }

        viewModel.fullLiveData.observe(this) {
            if (it) {
                showConfirmMsgNoCancelDialog(fullProfileViewModel, {
                })
            }
        }
        // A profile refresh clears the focused band, rebuilds the bars with force from the
        // profile's cached entity, and redraws the chart.
        viewModel.refreshDataLiveData.observe(this) {
            viewModel.currentGainViewModel = null
            updateGainData(it?.currentCacheData?.second, true)
            viewModel.refreshWaveChart()
        }
        // On a profile change, updateOnlyOneProfile runs first and the list is then redrawn.
        viewModel.profileChangeLiveData.observe(this) {
            viewModel.updateOnlyOneProfile()
            delayNotifyAdapter()
        }
    }


    /**
     * Switches from IO back to the main dispatcher, so the full-list notify runs in a later
     * main-thread dispatch rather than inside the observer call.
     */
    private fun delayNotifyAdapter(mainCoroutineDispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(mainCoroutineDispatcher) {
                mBinding.rvProfile.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Saving leads to a name prompt, and the new profile is stored from advanceCustomEQValue when
     * that is set, otherwise from the emitted entity. Every decline, cancel or dismiss path calls
     * sendCurrentDataToDevice, as do both buttons of the full dialog; the added-profile path does
     * not.
     */
    private fun showNotFoundDialog(entity: EQEntity) {
        showConfirmMsgDialog(detectedViewModel,
            {
                showAddProfileDialog(
                    {
                        val fileName = it.content.get() ?: ""
                        Logger.i { "addProfileDialog $entity" }
                        viewModel.addProfileData(
                            fileName, viewModel.advanceCustomEQValue?.value ?: entity, false,
                            addSuccessAction = {
                                showConfirmMsgNoCancelDialog(fullProfileViewModel, {
                                    viewModel.sendCurrentDataToDevice()
                                }, {
                                    viewModel.sendCurrentDataToDevice()
                                })
                                AppBuriedPointUtils.reportData(EventParams("advanced_ed_import", "1", "int"))
                            },
                            addRemoveSuccessAction = {
                                viewModel.markProfileChanged()
                                if (viewModel.isExpand) {
                                    viewModel.isExpand = false
                                    changeProfileAnimal(viewModel.isExpand)
                                }
                            }
                        )
                    }, { viewModel.sendCurrentDataToDevice() }, { viewModel.sendCurrentDataToDevice() }
                )
            },
            { viewModel.sendCurrentDataToDevice() },
            { viewModel.sendCurrentDataToDevice() }
        )
    }

    /**
     * Returns false only when the host reports no dialog, none of this fragment's five dialogs is
     * showing, and no import or scan is in progress. The host is cast to BaseEqualiserActivity, so
     * callers check its type first, as the notFound observer does.
     */
    private fun hasShowDialogOrOtherFlow(): Boolean {
        if (!(activity as BaseEqualiserActivity).hasShowDialog()
            && !(importProfileDialog?.isShowing() ?: false)
            && !(shareDialog?.isShowing() ?: false)
            && !(qViewDialog?.isShowing ?: false)
            && !(frequencyViewDialog?.isShowing ?: false)
            && !(guideDialog?.isShowing ?: false)
            && isJumpToOtherActivity.not()
        ) {
            return false
        }
        return true
    }

    /**
     * A cancelable text prompt with empty initial content. Names longer than RE_NAME_MAX
     * characters are refused with the rename error text; an empty name passes this check, and the
     * callers decide what to do with it.
     */
    private fun showAddProfileDialog(
        positiveAction: (EditInputViewModel) -> Unit,
        negativeAction: (EditInputViewModel) -> Unit,
        dismissAction: (EditInputViewModel) -> Unit
    ) {
        EditInputDialog.newInstance().setTitle(getString(R.string.eq_advanced_new)).setContent("")
            .setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.create)).setPositiveAction(positiveAction)
            .setNegativeAction(negativeAction).setDismissAction(dismissAction).setTextInputType()
            .setErrorTipsForeverShow(false).setCancelAble(true)
            .setErrorText(getString(R.string.eq_rename_error, RE_NAME_MAX.toString()))
            .setPredicateAction {
                it.length <= RE_NAME_MAX
            }.show(childFragmentManager, "add_dialog")
    }

    /**
     *  手动、进入页面初始化的时候调用
     */
    private fun updateGainData(
        it: EQEntity?,
        force: Boolean = false,
        index: Int = -1
    ) {
        Logger.d { "viewmodel gainViewModels updateGainData it is null:${it == null},force:$force,index:$index" }
        viewModel.updateGainList(it, force, index)
        mBinding.rvGain.post {
            initGainView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the scanner or any other screen clears the flag, so not-found prompts are
        // shown again.
        isJumpToOtherActivity = false
    }

    override fun onResumeLazy(loadStatus: Int) {
        // Status 0 runs the first-visit guide check and requests data. Status 3 clears the focused
        // band and redraws. Other statuses do nothing, and exceptions in either branch are
        // printed, not rethrown.
        when (loadStatus) {
            0 -> {
                try {
                    checkFirstLoad()
                    viewModel.onRequestData(loadStatus)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                try {
                    updateFocusedGain(null)
                    viewModel.refreshWaveChart()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun checkFirstLoad() {
        // The guide is skipped only when the device item says it was shown. A null deviceItem
        // shows it again; otherwise updateTipsStatus runs before it is displayed.
        if (viewModel.deviceItem?.guideShow == true) {
            return
        }
        // 第一次进入时显示引导
        Logger.i { "checkFirstLoad " }
        viewModel.updateTipsStatus()
        showGuideDialog()

    }

    private fun showGuideDialog() {
        guideDialog = EqualiserGuideDialog()
        // On dismiss, the pending not-found value is assigned back to itself. This re-triggers the
        // observer, so a prompt held back while the guide was open is shown; a null value leaves
        // it untouched.
        guideDialog?.setDismissListener {
            viewModel.notFoundLiveData.value?.let {
                viewModel.notFoundLiveData.value = it
            }
        }
        guideDialog?.show(childFragmentManager, "guide_dialog")
    }

    override fun onDestroy() {
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws once instance
        // state has been saved.
        guideDialog?.dismissAllowingStateLoss()
        super.onDestroy()
    }

    /**
     * A finished bar drag is committed through updateChange inside
     * EqualizerLeakageGuard.guardEqAction, launched on the Bluetooth manager's IO scope rather
     * than the main thread.
     */
    override fun onStopTrack(gainViewModel: EQGainDragBarViewModel?) {
        super.onStopTrack(gainViewModel)
        Logger.i{"AdvanceEQFragment onStopTrack :$gainViewModel"}
        XBluetoothManager.get().getIOScope().launch {
            EqualizerLeakageGuard.guardEqAction(this@AdvanceEQFragment, viewModel.twsDevice
            ) {
                viewModel.updateChange()
            }
        }
    }

    override fun onChanged(gainViewModel: EQGainDragBarViewModel?) {
        super.onChanged(gainViewModel)
        // Each drag step redraws only the chart preview; the commit happens in onStopTrack.
        viewModel.refreshWaveChart()
    }

    /**
     * Redraws the touched bar, and clears and redraws any other bar still marked focused. The
     * pickers are synced only when the touched bar ended up focused; if it lost focus,
     * currentGainViewModel is left as it was.
     */
    override fun onFocusChange(gainViewModel: EQGainDragBarViewModel?) {
        super.onFocusChange(gainViewModel)
        Logger.i { "viewmodel gainViewModels onFocusChange  $gainViewModel" }
        viewModel.gainViewModels.forEachIndexed { index, it ->
            if (gainViewModel == it) {
                Logger.i { "viewmodel gainViewModels onFocusChange gainViewModel == it" }
                it?.let {
                    mBinding.rvGain[index].findViewById<EQGainDragBar>(R.id.eq_gain)
                        ?.invalidate()
                }
            } else {
                if (it?.focused?.get() == true) {
                    Logger.i { "viewmodel gainViewModels onFocusChange focused  $it" }
                    it.focused.set(false)
                    mBinding.rvGain[index].findViewById<EQGainDragBar>(R.id.eq_gain)
                        ?.invalidate()
                }
            }
        }

        Logger.i{"AdvanceEQFragment onFocusChange :$gainViewModel"}

        if (gainViewModel?.focused?.get() == true) {
            updateFocusedGain(gainViewModel)
        }
        viewModel.refreshWaveChart()
    }

    /**
     * With null, every bar is unfocused and currentGainViewModel is cleared. Otherwise the pickers
     * take the band's frequency range, frequency and Q, and focus is set where the band's own
     * index equals its list position. The style refresh is told whether a band remains focused.
     */
    private fun updateFocusedGain(gainViewModel: EQGainDragBarViewModel?, isNeedAnimal:Boolean = true) {
        if (gainViewModel == null) {
            viewModel.currentGainViewModel = null
            viewModel.gainViewModels.forEachIndexed { index, eqGainDragBarViewModel ->
                eqGainDragBarViewModel?.let {
                    it.focused.set(false)
                    mBinding.rvGain[index].findViewById<EQGainDragBar>(R.id.eq_gain)
                        ?.invalidate()
                }
                Logger.i { "viewmodel gainViewModels updateFocusedGain gainViewModel == null" }
            }
        } else {
            viewModel.currentGainViewModel = gainViewModel
            mBinding.freView.setFrequencyScope(
                gainViewModel.minFrequency, gainViewModel.maxFrequency
            )
            mBinding.freView.setFrequencyValue(
                gainViewModel.frequency, isNeedAnimal
            )
            mBinding.qView.setFrequencyValue(
                gainViewModel.quality, isNeedAnimal
            )
            viewModel.gainViewModels.forEachIndexed { index, eqGainDragBarViewModel ->
                eqGainDragBarViewModel?.let {
                    it.focused.set(gainViewModel.index == index)
                    mBinding.rvGain[index].findViewById<EQGainDragBar>(R.id.eq_gain)
                        ?.invalidate()
                }
                Logger.i { "viewmodel gainViewModels updateFocusedGain gainViewModel.index == index:${gainViewModel.index == index}" }
            }
        }
        viewModel.refreshFrequencyAndQStyle(viewModel.currentGainViewModel != null)
    }

    override fun configurationChange() {
        super.configurationChange()
        // The two numeric input dialogs are closed on a configuration change; the others are left
        // as they are.
        frequencyViewDialog?.dismiss()
        qViewDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // The input dialogs use the state-loss-tolerant dismiss here; the share dialog is closed
        // as well.
        frequencyViewDialog?.dismissAllowingStateLoss()
        qViewDialog?.dismissAllowingStateLoss()
        shareDialog?.dismiss()
    }

    /**
     * An empty name returns without adding anything. Otherwise the profile is created with a null
     * entity and the same full and added callbacks as an import. Cancel and dismiss do nothing.
     */
    fun onClickAddProfile() {
        showAddProfileDialog(
            {
                val fileName = it.content.get() ?: ""
                if (fileName.isEmpty()) {
                    return@showAddProfileDialog
                }
                Logger.i { "onClickAddProfile" }
                viewModel.addProfileData(fileName, null, true,
                    addSuccessAction = {
                        AppBuriedPointUtils.reportData(EventParams("advanced_ed_import", "1", "int"))
                        showConfirmMsgNoCancelDialog(fullProfileViewModel, {
                        })
                    },
                    addRemoveSuccessAction = {
                        viewModel.markProfileChanged()
                        if (viewModel.isExpand) {
                            viewModel.isExpand = false
                            changeProfileAnimal(viewModel.isExpand)
                        }
                    })

            },
            {

            },
            {

            })
    }

    fun onClickProfile(itemViewModel: ProfileViewModel) {
        Logger.d {
            "onClickProfile: ${itemViewModel.selected}, ${
                itemViewModel.profileName.get().toString()
            }"
        }
        // Selecting an already selected row does not reload it; either way the list's expanded
        // state is toggled.
        if (itemViewModel.selected.not()) {
            XBluetoothManager.get().getIOScope().launch {
                EqualizerLeakageGuard.guardEqAction(this@AdvanceEQFragment, viewModel.twsDevice
                ) {
                    viewModel.setProfileData(itemViewModel)
                }
            }
        }
        onClickDropDown(viewModel)
    }

    fun onClickDropDown(viewModel: AdvanceEQViewModel) {
        // Flips the expanded state, then animates to match it.
        viewModel.isExpand = !viewModel.isExpand
        changeProfileAnimal(viewModel.isExpand)
    }

    fun onClickDeleteProfile(itemViewModel: ProfileViewModel) {
        val confirmMsgViewModel = ConfirmMsgViewModel()
        confirmMsgViewModel.title.set(getString(R.string.eq_advanced_delete))
        confirmMsgViewModel.msg.set(getString(R.string.eq_advanced_delete_msg))
        confirmMsgViewModel.positionBtn.set(getString(R.string.menu_delete_shortcut_label))
        confirmMsgViewModel.negativeBtn.set(getString(R.string.cancel))
        confirmMsgViewModel.redButton(context)

        showConfirmMsgDialog(confirmMsgViewModel, {
            // The row's position is taken from profileList before deleteProfileData runs, while
            // the item is still in the list. A missing item yields -1.
            mBinding.rvProfile.adapter?.notifyItemRemoved(
                viewModel.profileList.indexOf(itemViewModel)
            )
            viewModel.deleteProfileData(itemViewModel)
        })
    }

    fun onClickEditProfile(profileViewModel: ProfileViewModel) {
        EditInputDialog.newInstance()
            .setTitle(getString(R.string.eq_rename))
            .setContent(profileViewModel.profileName.get())
            .setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.autofill_save_yes))
            .setPositiveAction {
                // The new name is written to the row's observable first, so
                // updateProfileNameDataBase receives the updated view model.
                profileViewModel.profileName.set(it.content.get())
                viewModel.updateProfileNameDataBase(profileViewModel)
            }
            .setTextInputType().setErrorTipsForeverShow(false)
            .setErrorText(getString(R.string.eq_rename_error, RE_NAME_MAX.toString()))
            .setPredicateAction {
                it.length <= RE_NAME_MAX
            }.show(childFragmentManager, "rename_dialog")
    }

    fun onClickReset() {
        val confirmMsgViewModel = ConfirmMsgViewModel()
        confirmMsgViewModel.title.set(getString(R.string.eq_reset_title))
        confirmMsgViewModel.msg.set(getString(R.string.eq_reset_body))
        confirmMsgViewModel.positionBtn.set(getString(R.string.control_reset_controls))
        confirmMsgViewModel.negativeBtn.set(getString(R.string.cancel))
        confirmMsgViewModel.redButton(context)
        // Confirming sets both one-shot flags before reset, so the next curve redraw receives
        // isReset true and the next gain layout plays the reset animation.
        showConfirmMsgDialog(confirmMsgViewModel, {
            isReset = true
            startGainAnimal = true
            viewModel.reset()
        })
    }

    fun  onClickUndo() {

        // The callback gets null, which clears focus, or a pair of band index and entity. The bars
        // are rebuilt from the entity, and the band at that index is refocused without animating
        // the pickers; an index outside the list gives null and clears focus.
        viewModel.runUndo {
            if (it == null) {
                updateFocusedGain(null)
            } else {
                updateGainData(it.second)
                updateFocusedGain(viewModel.gainViewModels.getOrNull(it.first), false)
            }

            viewModel.refreshWaveChart()
        }
    }

    fun onClickRedo() {
        // Same handling as undo: rebuild the bars from the returned entity, refocus the recorded
        // band without animation, or clear focus on null, then redraw.
        viewModel.runRedo {
            if (it == null) {
                updateFocusedGain(null)
            } else {
                updateGainData(it.second)
                updateFocusedGain(viewModel.gainViewModels.getOrNull(it.first), false)
            }
            viewModel.refreshWaveChart()
        }
    }

    override fun getConfigurationFiled() = configurationChanged

    override fun isLazyMode(): Boolean {
        return true
    }
}
