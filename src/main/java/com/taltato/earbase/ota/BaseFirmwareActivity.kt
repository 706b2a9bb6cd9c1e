/*
 * Hosts a firmware update flow: subclasses supply a check-update fragment, a new-firmware fragment
 * and a BaseFirmwareViewModel, and onInitContentBinding creates them and fills the view model from
 * the launching intent. onInit needs firmwareViewModel to be assigned first. It picks upgrade,
 * downgrade or default mode, fills the dialog texts and posts status 3 to start a firmware check.
 * Observers then act on the view model's state: currentFragment swaps the two fragments,
 * gotoLastActivity closes the screen, and firmwareStatus drives permission checks, a no-network
 * dialog and, on system pages, a result screen. Leaving the screen reports through setCallResult
 * whether the status reached 12.
 */
package com.taltato.earbase.ota

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.dialog.confirm.ConfirmViewModel
import com.taltato.base.util.NetworkUtils
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.util.logD
import com.taltato.base.util.logI
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseFragment
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.earbase.score.GooglePlayScoreUtil
import com.taltato.event.log.AppBuriedPointUtils
import com.taltato.log.NTLog

abstract class BaseFirmwareActivity<Binding : ViewDataBinding> : BaseActivity<Binding>() {
    /**
     * Both fragments are created once in onInitContentBinding and shown by the currentFragment
     * observer in onInit.
     */
    private lateinit var checkUpdateFragment: BaseFragment<*>
    private lateinit var newFirmwareFragment: BaseFragment<*>
    /**
     * Reading this before onInitContentBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firmwareViewModel: BaseFirmwareViewModel
    /**
     * Holds the texts for the file-permission and no-network dialogs, which are set in onInit
     * before any status can show them.
     */
    private val permissionViewModel: ConfirmMsgViewModel = ConfirmMsgViewModel()
    private val networkModel: ConfirmMsgViewModel = ConfirmMsgViewModel()


    /**
     * This is nullable because getSystemService can return null, so every cancel call goes through
     * ?. and is skipped when no manager is found.
     */
    private val mNotificationManager: NotificationManager? by lazy {
        ContextCompat.getSystemService(
            applicationContext,
            NotificationManager::class.java
        )
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.base_firmware_activity)
            .addVariable(BR.eventHandler, this)
        // Removes any fragments the manager already holds, such as ones restored with saved state,
        // so only the fragments created in onInitContentBinding get shown.
        clearFragment()
    }


    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        checkUpdateFragment = createCheckUpdateFragment()
        newFirmwareFragment = createNewFirmwareFragment()
        firmwareViewModel = createViewModel()
        logI("onInitContentBinding ${intent.extras}")
        // Passes the whole extras Bundle on, not a single extracted value.
        firmwareViewModel.currentMacAddress = intent.extras
        firmwareViewModel.systemPage = isSystemPage()
        // Defaults to false when the extra is absent; status 13 reads this to decide whether to
        // report the notification-driven upgrade.
        firmwareViewModel.isNotification =
            intent?.getBooleanExtra(
                "notification_update",
                false
            ) ?: false
    }


    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.subTitle = getString(R.string.firmware_update)
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0)
    }

    private fun clearFragment() {
        // fragmentManagerCommit commits the transaction itself.
        fragmentManagerCommit(supportFragmentManager) { transaction ->
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
        }
        logD("support Fragment manager size:${supportFragmentManager.fragments.size}")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the status handlers below copy the newest extras into the
        // result screen's intent.
        this.intent = intent
    }

    private fun showNotPermission() {
        // The positive button calls dotAskAgain; the negative button does nothing.
        showConfirmMsgDialog(permissionViewModel, {
            dotAskAgain()
        }, {

        })
    }

    abstract fun createCheckUpdateFragment(): BaseFragment<*>

    abstract fun createNewFirmwareFragment(): BaseFragment<*>

    abstract fun createViewModel(): BaseFirmwareViewModel
    override fun onInit(savedInstanceState: Bundle?) {
        logI("onInit ${intent.extras?.getInt(UPGRADE_TYPE, TYPE_DEFAULT)}")
        // If the extras or the key are missing, TYPE_DEFAULT is used; any value other than 0, 1 or
        // 2 matches no branch and leaves the mode as it was.
        when (intent.extras?.getInt(UPGRADE_TYPE, TYPE_DEFAULT) ?: TYPE_DEFAULT) {
            TYPE_DEFAULT -> {
                firmwareViewModel.setUpgrade(false)
            }

            TYPE_UPGRADE -> {
                firmwareViewModel.setUpgrade(true)
            }

            TYPE_DOWNGRADE -> {
                firmwareViewModel.setDowngrade()
            }
        }

        permissionViewModel.title.set(getString(R.string.file_permission_title))
        permissionViewModel.msg.set(getString(R.string.file_permission_summary))
        permissionViewModel.positionBtn.set(getString(R.string.go_to_settings))
        permissionViewModel.negativeBtn.set(getString(R.string.cancel))
        networkModel.title.set(getString(R.string.firmware_dialog_no_network_title))
        networkModel.msg.set(getString(R.string.firmware_dialog_no_network_message))
        networkModel.positionBtn.set(getString(R.string.okay))
        networkModel.negativeBtn.set(getString(R.string.cancel))
        // start by checking for firmware
        firmwareViewModel.firmwareStatus.postValue(3)
        // 0 shows the check-update fragment and 1 shows the new-firmware fragment; any other value
        // leaves the container as it is.
        firmwareViewModel.currentFragment.observe(this) {
            when (it) {
                0 ->
                    configFragment(
                        R.id.fl_content,
                        checkUpdateFragment
                    )


                1 -> configFragment(
                    R.id.fl_content,
                    newFirmwareFragment
                )
            }
        }
        firmwareViewModel.gotoLastActivity.observe(this) {
            if (it)
                finish()
        }

        firmwareViewModel.firmwareStatus.observe(this) {
            when (it) {
                // After permission is granted, checkPermission posts 3, which loops back to the
                // firmware check.
                1 -> {
                    NTLog.i("STATE_CHECKING_PERMISSION")
                    checkPermission()
                }

                3 -> {
                    NTLog.i("STATE_CHECKING_FIRMWARE")
                    firmwareViewModel.initViewModel(isRetry = false)
                }

                2 -> {
                    NTLog.i("STATE_CHECKING_NET_ERROR")
                    // The product id comes from the device matching the view model's address, or
                    // is an empty string when no product matches.
                    GooglePlayScoreUtil.addScore(
                        false,
                        IOTDeviceManager.getProductByMacAddress(firmwareViewModel.address)?.productId
                            ?: ""
                    )

                    showNotNetwork()
                }

                // On success, pages that are not system pages do nothing here; system pages open
                // the result screen with SUCCESS true and, whatever it returns, release the OTA
                // session and finish.
                13 -> {
                    if (firmwareViewModel.isNotification) {
                        AppBuriedPointUtils.reportOTANotificationData("ota_msg_upgraded")
                    }
                    if (isSystemPage()) {
                        NTLog.i("STATE_INSTALLING_SUCCESS_CONNECTING or STATE_INSTALLING_SUCCESS")
                        val intent = Intent(this, OsFirmwareResultActivity::class.java)
                        val bundle = this.intent?.extras ?: Bundle()
                        bundle.putBoolean("SUCCESS", true)
                        intent.putExtras(bundle)
                        resultLauncher.launcher(intent) {
                            finishAndReleaseOTA()
                            finish()
                        }
                    }

                }

                // Failure with retry: if the result screen returns RESULT_OK with TRY_AGAIN set,
                // status 7 is posted; RESULT_OK without it finishes. Any other result code leaves
                // this screen open.
                8 -> {
                    if (isSystemPage()) {
                        NTLog.i("STATE_INSTALLING_FAIL or STATE_DOWNLOAD_ERROR")
                        val intent = Intent(this, OsFirmwareResultActivity::class.java)
                        val bundle = this.intent?.extras ?: Bundle()
                        bundle.putBoolean("SUCCESS", false)
                        intent.putExtras(bundle)
                        resultLauncher.launcher(intent) {
                            if (it.resultCode == Activity.RESULT_OK) {
                                val data = it.data
                                if (data != null && data.getBooleanExtra("TRY_AGAIN", false)) {
                                    firmwareViewModel.firmwareStatus.postValue(7)
                                } else
                                    finish()
                            }
                        }
                    }

                }

                // Same as case 8, but a retry posts 11. Declining cancels notifications 1006 and
                // 1005, releases OTA and finishes without calling setCallResult.
                14 -> {
                    if (isSystemPage()) {
                        NTLog.i("STATE_INSTALLING_FAIL or STATE_DOWNLOAD_ERROR")
                        val intent = Intent(this, OsFirmwareResultActivity::class.java)
                        val bundle = this.intent?.extras ?: Bundle()
                        bundle.putBoolean("SUCCESS", false)
                        intent.putExtras(bundle)
                        resultLauncher.launcher(intent) {
                            if (it.resultCode == Activity.RESULT_OK) {
                                val data = it.data
                                if (data != null && data.getBooleanExtra("TRY_AGAIN", false)) {
                                    firmwareViewModel.firmwareStatus.postValue(11)
                                } else {
                                    mNotificationManager?.cancel(1006)
                                    mNotificationManager?.cancel(1005)
                                    firmwareViewModel.releaseOTA()
                                    finish()
                                }
                            }
                        }
                    }

                }


            }
        }

    }

    private fun showNotNetwork() {

        // Confirming re-checks connectivity: if the internet is back, serverErrorDeal handles the
        // error; otherwise the screen closes.
        showConfirmMsgNoCancelDialog(networkModel, {
            if (NetworkUtils.isInternetAvailable(this)) {
                firmwareViewModel.serverErrorDeal()
            } else {
                finish()
            }
        })
    }

    private fun checkPermission() {
        // The first callback runs on grant and restarts the check by posting 3. The second
        // callback is empty. The third shows the settings dialog.
        requiredExternal({
            logD("baseFirmwareActivity current is not working ------checkPermission---------")
            firmwareViewModel.firmwareStatus.postValue(3)
        }, {

        }, { _ ->
            showNotPermission()
        })
    }

    override fun onBackPressedInner() {
        val value = firmwareViewModel.currentFragment.value
        // Back is only intercepted while the new-firmware fragment (1) is showing and an install
        // is running; confirming the exit dialog releases OTA before leaving.
        if (value == 1 &&
            firmwareViewModel.isInstalling()
        ) {
            showExitDialog {
                finishAndReleaseOTA()
            }
        } else {
            setCallResult()
            super.onBackPressedInner()
        }

    }

    /**
     * Shared by the exit dialog and the status 13 path. It clears both update notifications,
     * releases the OTA session, records the result and then uses the base back handling to leave.
     */
    fun finishAndReleaseOTA() {
        mNotificationManager?.cancel(1006)
        mNotificationManager?.cancel(1005)
        firmwareViewModel.releaseOTA()
        setCallResult()
        super.onBackPressedInner()
    }

    /**
     * The result code is always RESULT_OK. UPGRADE_RESULT is true only when firmwareStatus
     * currently holds 12; a null or any other value gives false.
     */
    fun setCallResult() {
        val intent = Intent()
        intent.putExtra(
            UPGRADE_RESULT,
            firmwareViewModel.firmwareStatus.value == 12
        )
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * This is open, so subclasses can replace the dialog. The positive button runs action; the
     * negative button just dismisses the dialog.
     */
    open fun showExitDialog(action: () -> Unit) {
        val confirmViewModel = ConfirmViewModel()
        confirmViewModel.title.set(getString(R.string.exit_updating))
        confirmViewModel.positionBtn.set(getString(R.string.exit))
        confirmViewModel.negativeBtn.set(getString(R.string.cancel))
        showConfirmDialog(confirmViewModel, {
            action()
        }, {

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        GooglePlayScoreUtil.endControl();
        logD("baseFirmwareActivity is not onDestroy ---------------")
    }

    companion object {
        const val UPGRADE_RESULT = "UPGRADE_RESULT"
        const val TYPE_DEFAULT = 0
        /**
         * These give TYPE_UPGRADE = 1 and TYPE_DOWNGRADE = 2, the values onInit matches against
         * UPGRADE_TYPE.
         */
        const val TYPE_UPGRADE = TYPE_DEFAULT + 1
        const val TYPE_DOWNGRADE = TYPE_UPGRADE + 1
        const val UPGRADE_TYPE = "UPGRADE_TYPE"

        private const val delay = 500L

    }

    /**
     * Returns true if either the file path or the uri's path ends with ".bin". For example,
     * filePath "fw.zip" with a uri path ending in "fw.bin" gives true, and both null gives false.
     * The check is case-sensitive, so ".BIN" does not match.
     */
    open fun checkFileSubFix(filePath: String?, uri: Uri?): Boolean {
        if (filePath == null || !filePath.endsWith(".bin")) {
            if (uri == null || uri.path?.endsWith(".bin") != true) {
                return false
            }
        }
        return true
    }
}
