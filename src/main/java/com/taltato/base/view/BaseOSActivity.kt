/*
 * Serves as the base for settings-style screens built on a collapsing-toolbar activity, with the
 * content bound through data binding. onCreate runs a fixed sequence: beforeOnSuperCreate, theme
 * and night mode, super.onCreate, afterOnSuperCreate (which registers the permission and result
 * launchers), then content inflation from the subclass's createContentConfig, then onInit and
 * onInitObserver. The rest of the class wraps permission requests, builds AlertDialog
 * confirmations tracked in two fields, swaps fragments one at a time, and routes context-menu
 * events to listeners kept in a string-keyed map. Subclasses must implement createContentConfig
 * and may override the open hooks.
 */
package com.taltato.base.view

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.window.layout.WindowMetricsCalculator
import com.android.settingslib.collapsingtoolbar.CollapsingToolbarBaseActivity
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.dialog.confirm.ConfirmViewModel
import com.taltato.base.launcher.ActivityResultLauncher
import com.taltato.base.launcher.RequestPermissionsLauncher
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.sp2px
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActionBarViewBinding

abstract class BaseOSActivity<Binding : ViewDataBinding> : CollapsingToolbarBaseActivity() {

    lateinit var actionBarBinding: BaseActionBarViewBinding
    /**
     * Assigned only in onInitContentBinding, so reading it earlier (for example in
     * beforeOnSuperCreate or afterOnSuperCreate) throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: Binding
    /**
     * Holds the fragment most recently added by configFragment, so the next switch can remove it
     * in the same transaction.
     */
    private var lastFragment: Fragment? = null

    /**
     * Created lazily on first access; afterOnSuperCreate registers it with this activity, so a
     * subclass overriding that hook must call super to keep the registration.
     */
    protected val requestPermissionsLauncher: RequestPermissionsLauncher by lazy {
        RequestPermissionsLauncher()
    }

    val resultLauncher:ActivityResultLauncher by lazy {
        ActivityResultLauncher()
    }

    /**
     * Holds the dialog built by showConfirmDialog, so hasShowDialog can see it and its button
     * handlers can dismiss it.
     */
    var alertConfirmDialog: AlertDialog? = null
    private var alertConfirmMsgDialog: AlertDialog? = null

    private var type = -1

    /**
     * Keys are matched against a view's tag in onCreateContextMenu and against an item's
     * titleCondensed in onContextItemSelected. Registering a key again replaces the earlier
     * listener, and the map is emptied in onDestroy.
     */
    private val menuListenerMap = HashMap<String, ContextMenuListener>()
    fun setContextMenuListener(listener:ContextMenuListener,value:String){
        menuListenerMap[value] = listener
    }

    companion object {
        private const val OS_DIALOG_TITLE_SIZE = 24f
        private const val OS_DIALOG_MESSAGE_SIZE = 14f
        private const val RADIO = 0.885f
    }

    /**
     * Returns true if either tracked dialog is currently showing; a dialog reference that is still
     * null counts as not showing.
     */
    open fun hasShowDialog(): Boolean {
        return alertConfirmMsgDialog?.isShowing == true || alertConfirmDialog?.isShowing == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the theme is applied and before super.onCreate, so neither the content view
        // nor mBinding exists yet.
        beforeOnSuperCreate()
        setTheme(R.style.Theme_OSSettings)
        // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so the night theme follows the system
        // setting.
        AppCompatDelegate.setDefaultNightMode(-1)
        super.onCreate(savedInstanceState)
        afterOnSuperCreate()
        // If the toolbar layout lookup returns null, the background color step is skipped.
        getCollapsingToolbarLayout()?.setBackgroundColor(
            ContextCompat.getColor(this, R.color.os_background)
        )
        // Must come before onInit and onInitObserver, since both receive mBinding, which this call
        // assigns.
        onInitContentBinding()
        onInit(mBinding, savedInstanceState)
        onInitObserver(mBinding)
    }

    open fun beforeOnSuperCreate() {

    }

    /**
     * Gives a fresh BaseConfig to the subclass, inflates config.layoutId into parentView with
     * attachToParent true, then applies each pair as setVariable(first, second) in list order; an
     * empty list binds no variables.
     */
    open fun onInitContentBinding() {
        val config = BaseConfig()
        createContentConfig(config)
        mBinding = DataBindingUtil.inflate(layoutInflater, config.layoutId, parentView, true)
        config.variables.forEach { parameter ->
            mBinding.setVariable(parameter.first, parameter.second)
        }
    }

    /**
     * Looks up content_frame on every access. The !! throws NullPointerException when the view is
     * absent, for example before super.onCreate has set the content view.
     */
    val parentView: ViewGroup
        get() = findViewById<ViewGroup>(com.android.settingslib.collapsingtoolbar.R.id.content_frame)!!

    open fun backClickEvent() {
        // Goes through the dispatcher, so any registered back callbacks get the event before the
        // default handling.
        onBackPressedDispatcher.onBackPressed()
    }

    open fun rightLabelClickEvent() {

    }

    open fun isIndexActivity(): Boolean {
        return false
    }

    open fun onBackPressedInner() {
        finish()
    }

    /**
     * Runs right after super.onCreate and before content inflation, registering both launchers
     * with this activity.
     */
    open fun afterOnSuperCreate() {
        requestPermissionsLauncher.register(this)
        resultLauncher.register(this)

    }

    fun requestPermissions(
        vararg permissions: String,
        granted: () -> Unit,
        denied: (List<String>) -> Unit
    ) {
        // Spreads the vararg back into the launcher call and passes both callbacks through
        // unchanged.
        requestPermissionsLauncher.launcher(
            this,
            *permissions,
            granted = granted,
            denied = denied
        )
    }

    fun required(
        vararg permissions: String,
        granted: () -> Unit,
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit
    ) {
        // Packs the vararg into an array for the launcher's required call and passes all three
        // callbacks through unchanged.
        requestPermissionsLauncher.required(
            this,
            arrayOf(*permissions),
            granted = granted,
            denied = denied,
            dotAskAgain = dotAskAgain
        )
    }

    fun requiredExternal(
        granted: () -> Unit,
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit
    ) {
        // On API 33 and above it requests only READ_MEDIA_IMAGES. On API 32 and below it requests
        // the write and read storage permissions together in one call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            required(
                Manifest.permission.READ_MEDIA_IMAGES,
                granted = granted,
                denied = denied,
                dotAskAgain = dotAskAgain
            )
        } else {
            // Below Android 13
            required(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                granted = granted,
                denied = denied,
                dotAskAgain = dotAskAgain
            )
        }
    }

    fun requiredBlueToothPermission(
        granted: () -> Unit,
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit
    ) {
        requestPermissionsLauncher.requiredBlueToothPermission(this, granted, denied, dotAskAgain)
    }

    /**
     * Returns true only when BLUETOOTH_CONNECT reports PERMISSION_GRANTED; any other result gives
     * false.
     */
    fun checkHasBlueToothConnectPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Inflates the layout into the parent and returns its binding
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewBinding> obtainInflateBinding(
        layoutId: Int,
        parent: ViewGroup
    ): T =
        DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, parent, true) as T

    /**
     * Called once per onCreate from onInitContentBinding; the implementation must fill in the
     * layout id and any binding variables on the given config.
     */
    abstract fun createContentConfig(contentConfig: BaseConfig)


    /**
     * Does nothing when the target equals the current fragment. Otherwise one transaction adds and
     * shows the target and removes the previous fragment, if there is one. Any exception is
     * printed and swallowed.
     */
    protected fun configFragment(containerId: Int, targetFragment: Fragment) {
        try {
            if (lastFragment != targetFragment) {
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                    .add(containerId, targetFragment)
                    .setCustomAnimations(R.anim.activity_open_enter, 0)
                    .show(targetFragment)
                if (lastFragment != null) {
                    transaction.remove(lastFragment!!)
                }
                lastFragment = targetFragment
                // Commits synchronously, so the swap is done when the method returns. Allowing
                // state loss keeps it from throwing after the state has been saved.
                transaction.commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called after mBinding is inflated and its variables are set.
     */
    open fun onInit(binding: Binding, savedInstanceState: Bundle?) {}

    /**
     * Called after onInit, so observers can rely on whatever onInit prepared.
     */
    open fun onInitObserver(binding: Binding) {}

    val configurationChanged = ObservableField(false)

    /**
     * Opens the system app-details settings page for this package, where the user can change
     * permissions by hand.
     */
    fun dotAskAgain() {
        val intent = Intent()
        // NEW_TASK starts the settings page in its own task rather than on this activity's back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:" URI from this app's packageName, which the details-settings action
        // uses to pick the app.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    open fun showConfirmMsgNoCancelDialog(
        viewModel: ConfirmMsgViewModel,
        positiveAction: () -> Unit,
        dismiss: ((Int) -> Unit?)? = null
    ) {
        // Posted to the root view's queue so it runs on the main thread after pending work, and it
        // skips building the dialog if the activity is finishing by then.
        mBinding.root.post {
            if (!isFinishing) {
                // Dismisses any earlier message dialog first, so at most one such dialog is shown
                // at a time.
                alertConfirmMsgDialog?.dismiss()
                val builder = AlertDialog.Builder(this)
                builder.setTitle(viewModel.title.get())
                builder.setMessage(viewModel.msg.get())
                builder.setCancelable(viewModel.cancelAble.get())
                builder.setPositiveButton(viewModel.positionBtn.get()) { _, _ ->
                    positiveAction.invoke()
                    alertConfirmMsgDialog?.dismiss()
                }
                alertConfirmMsgDialog = builder.create()
                alertConfirmMsgDialog?.show()
            }
        }

    }

    /**
     * Adds each button only when its label is non-empty: a null or empty positionBtn or
     * negativeBtn leaves that button out. With autoDismiss false, a button runs its action without
     * the dismiss call. This runs right away, with no post and no finishing check.
     */
    open fun showConfirmMsgDialog(
        viewModel: ConfirmMsgViewModel,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit?)? = null,
        dismissAction: (() -> Unit?)? = null,
        autoDismiss:Boolean = true
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(viewModel.title.get())
        builder.setMessage(viewModel.msg.get())
        builder.setCancelable(viewModel.cancelAble.get())
        if (viewModel.positionBtn.get()?.isNotEmpty() == true) {
            builder.setPositiveButton(viewModel.positionBtn.get()) { _, _ ->
                positiveAction.invoke()
                if (autoDismiss){
                    alertConfirmDialog?.dismiss()
                }
            }
        }
        if (viewModel.negativeBtn.get()?.isNotEmpty() == true) {
            builder.setNegativeButton(viewModel.negativeBtn.get()) { _, _ ->
                negativeAction?.invoke()
                if (autoDismiss){
                    alertConfirmDialog?.dismiss()
                }
            }
        }

        alertConfirmMsgDialog = builder.create()
        alertConfirmMsgDialog?.show()
    }

    private fun adjustDialogStyle(dialog: AlertDialog?) {
        dialog?.let { dialogInner ->
            val context = this
            val regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            val mediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium)

            val titleView =
                dialogInner.findViewById<TextView>(android.R.id.title)
            if (titleView != null) {
                titleView.isAllCaps = false
                titleView.typeface = regularTypeface
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.sp2px(OS_DIALOG_TITLE_SIZE).toFloat())
            }

            val messageView =
                dialogInner.findViewById<TextView>(android.R.id.message)
            if (messageView != null) {
                messageView.isAllCaps = false
                messageView.typeface = regularTypeface
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.sp2px(OS_DIALOG_MESSAGE_SIZE).toFloat())
            }

            val negativeButton = dialogInner.getButton(AlertDialog.BUTTON_NEGATIVE)
            if (negativeButton != null) {
                negativeButton.isAllCaps = false
                negativeButton.typeface = mediumTypeface
                negativeButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.sp2px(OS_DIALOG_MESSAGE_SIZE).toFloat()
                )
                negativeButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.os_text_5
                    )
                )
            }

            val positiveButton = dialogInner.getButton(AlertDialog.BUTTON_POSITIVE)
            if (positiveButton != null) {
                positiveButton.isAllCaps = false
                positiveButton.typeface = mediumTypeface
                positiveButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.sp2px(OS_DIALOG_MESSAGE_SIZE).toFloat()
                )
                positiveButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.os_text_5
                    )
                )
            }

            val neutralButton = dialogInner.getButton(AlertDialog.BUTTON_NEUTRAL)
            if (neutralButton != null) {
                neutralButton.isAllCaps = false
                neutralButton.typeface = mediumTypeface
                neutralButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, context.sp2px(OS_DIALOG_MESSAGE_SIZE).toFloat()
                )
                neutralButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.os_text_5
                    )
                )
            }

            dialogInner.window?.decorView?.apply {
                setBackgroundResource(R.drawable.os_alert_dialog_bg)
            }

            //1.通过WindowMetricsCalculator计算出真实宽高
            val metricsCalculator = WindowMetricsCalculator.getOrCreate()
            //2.获取当前窗口的宽高
            val windowMetrics = metricsCalculator.computeCurrentWindowMetrics(this)
            //3.获得宽
            val totalWidth = windowMetrics.bounds.width()

            val params = dialogInner.window?.attributes
            params?.width = (totalWidth * RADIO).toInt()
            params?.gravity = Gravity.CENTER
            dialogInner.window?.attributes=params
        }
    }


    /**
     * Shows viewModel.title as the dialog message and sets no title. A button is added only when
     * its label is non-empty, and each button runs its action and then dismisses the dialog.
     */
    open fun showConfirmDialog(
        viewModel: ConfirmViewModel,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(viewModel.title.get())
        if (viewModel.positionBtn.get()?.isNotEmpty() == true) {
            builder.setPositiveButton(viewModel.positionBtn.get()) { _, _ ->
                positiveAction.invoke()
                alertConfirmDialog?.dismiss()
            }
        }
        if (viewModel.negativeBtn.get()?.isNotEmpty() == true) {
            builder.setNegativeButton(viewModel.negativeBtn.get()) { _, _ ->
                negativeAction.invoke()
                alertConfirmDialog?.dismiss()
            }
        }
        // Replaces the stored reference without dismissing any dialog it held before.
        alertConfirmDialog = builder.create()
        alertConfirmDialog?.show()
    }

    /**
     * Looks up a listener whose key equals the view's tag. A null tag or a tag that matches no key
     * finds no listener, and super is still called.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        Logger.v("create menu list onCreateContextMenu v id:${v?.tag}")
        menuListenerMap[v?.tag]?.onCreateContextMenu(menu,v,menuInfo)
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        Logger.v("create menu list onContextItemSelected")
        // titleCondensed serves both as the map key and, as a string, as the copyValue passed to
        // the listener; items without one are ignored.
        item.titleCondensed?.toString()?.let {
            menuListenerMap[item.titleCondensed]?.onContextItemSelected(it)
        }
       // Always reports the item as handled, even when no listener matched, and does not call
       // super.
       return true
    }

    /**
     * Defaults to true, which makes finish remove the whole task.
     */
    open fun needClearTask(): Boolean  = true

    override fun onDestroy() {
        super.onDestroy()
        // Empties the listener map so registered listeners are no longer held once the activity is
        // destroyed.
        menuListenerMap.clear()
    }

    override fun finish() {
        // When needClearTask returns true, the activity finishes and its task is removed from
        // recents; otherwise it is a plain finish.
        if (needClearTask()){
            super.finishAndRemoveTask()
        }else{
            super.finish()
        }
    }

}
