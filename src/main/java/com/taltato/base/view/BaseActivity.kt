/*
 * Gives each screen a common shell: a root layout holding a snackbar and a loading cover, an
 * optional action bar, and a content layout the subclass picks through createContentConfig.
 * onCreate fixes the order: theme, super.onCreate, afterOnSuperCreate, root layout, snackbar, bar
 * padding, action bar, content, onInit, onInitObserver, then the back callback, so mBinding exists
 * from onInit on. isSystemPage switches dialogs to styled platform AlertDialogs and enables the
 * loading cover. attachBaseContext caps font scale and may pull display density toward the
 * device's stable density; permissions, context menus and fragment commits are thin wrappers over
 * shared helpers.
 */
package com.taltato.base.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.window.layout.WindowMetricsCalculator
import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.dialog.confirm.ConfirmDialog
import com.taltato.base.dialog.confirm.ConfirmMsgDialog
import com.taltato.base.dialog.confirm.ConfirmMsgNoCancelDialog
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel
import com.taltato.base.dialog.confirm.ConfirmViewModel
import com.taltato.base.launcher.ActivityResultLauncher
import com.taltato.base.launcher.RequestPermissionsLauncher
import com.taltato.base.toast.ToastSnakeBar
import com.taltato.base.toast.ToastSnakeBarViewModel
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.ThemeModel
import com.taltato.base.util.ext.getNavigationBarHeight
import com.taltato.base.util.ext.getNdotFont57
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.util.ext.isUiModeNight
import com.taltato.base.util.ext.sp2px
import com.taltato.base.util.ext.translucentStatusAndNav
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActionBarViewBinding
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.BaseOsLoadingDialogBinding
import com.taltato.eq.EqExplorerHostApi
import com.taltato.generate.NtEqWork
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.nt_ear.NtFlutterSharedPreference
import java.util.Date
import kotlin.math.abs

/**
 * Width breakpoint in dp between SMALL and MEDIUM; getWindowType compares against the same value
 * written as a literal, so changing this constant alone does not move its breakpoint.
 */
const val SMALL_SIZE = 480f

const val MEDIUM_SIZE = 840f


/**
 * SMALL, MEDIUM and EXPANDED are the window-size classes getWindowType returns.
 */
const val SMALL = 0

const val MEDIUM = 1

const val EXPANDED = 2

/**
 * max font scale
 */
private const val MAX_FONT_SIZE = 1.06f
/**
 * max density scale
 */
private const val MAX_SCALE_DENSITY = 2.75f
/**
 * screen width / height ratio
 */
private const val RADIO = 0.885f
/**
 * os title dialog & toast font size
 */
private const val OS_DIALOG_TITLE_SIZE = 24f
/**
 * os text dialog font size
 */
private const val OS_DIALOG_MESSAGE_SIZE = 14f
/**
 * density level range 0 - 1
 */
private const val DENSITY_LEVEL = 0.8F

abstract class BaseActivity<Binding : ViewDataBinding> : AppCompatActivity(), EqExplorerHostApi {

    companion object {
        private const val INDEX_12 = 12f
        private const val INDEX_36 = 36f
        private const val INDEX_56 = 49f
    }

    val confirmMsgDialog: ConfirmMsgDialog by lazy{
        ConfirmMsgDialog()
    }
    private val mConfirmDialog: ConfirmDialog by lazy{
        ConfirmDialog()
    }
    private val confirmMsgNoCancelDialog: ConfirmMsgNoCancelDialog by lazy{
        ConfirmMsgNoCancelDialog()
    }
    /**
     * Registered with the activity in the default afterOnSuperCreate, so an override of that
     * method should keep the super call.
     */
    protected val requestPermissionsLauncher: RequestPermissionsLauncher by lazy {
        RequestPermissionsLauncher()
    }
    val resultLauncher: ActivityResultLauncher by lazy {
        ActivityResultLauncher()
    }
    /**
     * Holds the latest platform dialog built by showConfirmMsgDialog or
     * showConfirmMsgNoCancelDialog on system pages; alertConfirmDialog holds the one from
     * showConfirmDialog.
     */
    private var alertConfirmMsgDialog: AlertDialog? = null
    var alertConfirmDialog: AlertDialog? = null
    /**
     * Stays uninitialised when the action bar is skipped with a zero layoutId; check isInitBar
     * before touching it.
     */
    lateinit var actionBarBinding: BaseActionBarViewBinding
    /**
     * Flipped on every configuration change so bound layouts observing it re-evaluate; only the
     * change matters, not whether it is true or false.
     */
    val configurationChanged = ObservableField(false)
    private var fontExt: Float = 0f
    private var notLoginModel = ConfirmMsgViewModel()
    private var notDeviceModel = ConfirmMsgViewModel()

    /**
     * Hook run after configurationChanged has flipped, for subclass layout updates.
     */
    open fun configurationChange(){

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanged.set(!configurationChanged.get()!!)
        configurationChange()
    }

    /**
     * Lets callers check before touching mBinding, which is only assigned in onInitContentBinding
     * during onCreate.
     */
    fun isMBindingInitialzed():Boolean{
        return ::mBinding.isInitialized
    }

    /**
     * Null platform dialogs count as not showing; reading the lazy properties here creates the
     * three custom dialogs on the first call.
     */
    open fun hasShowDialog():Boolean{
        return confirmMsgDialog.isShowing()||mConfirmDialog.isShowing()||
                alertConfirmMsgDialog?.isShowing?:false||alertConfirmDialog?.isShowing?:false||
                confirmMsgNoCancelDialog.isShowing()
    }

    /**
     * Writes the message to the file log and, in debug builds, to logcat.
     */
    private inline fun logger(level: Int, message: () -> String) {
        // The message lambda is only evaluated once the project Logger allows logging, and an
        // empty message is dropped.
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (!logger.isCanLogger(true)) return
        val msg = message()
        if (msg.isEmpty()) return
        // The second half of the getTrace pair is appended to both outputs; the first half only
        // extends the logcat tag.
        val (traceTag, traceMsg) = logger.getTrace(depth)
        FileLog.print(level, logger.sdf.format(Date()), tag, "$msg $traceMsg")
        if (logger.isDebug) {
            // Logcat always gets info level whatever level was passed; the level only reaches
            // FileLog.
            Log.i(tag + traceTag, "$msg $traceMsg")
        }
    }

    /**
     * getBoolean returns false for a missing removeTask key, and the elvis covers a null extras
     * bundle; finish() acts on the result only on system pages.
     */
    open fun needClearTask():Boolean{
        logger(4){
           "needClearTask ${intent.extras?.getBoolean("removeTask")}  ${intent.extras}"
        }
        return intent.extras?.getBoolean("removeTask")?:false
    }

    /**
     * Runs before theme setup and super.onCreate, so no views or bindings exist yet.
     */
    open fun beforeOnSuperCreate(){

    }

    /**
     * Returning true selects the OS settings theme, platform AlertDialogs, the loading cover and
     * system styling of the action bar; default is false.
     */
    open fun isSystemPage():Boolean{
        return false
    }

    /**
     * Logs one line per extra key; nothing is logged when there are no extras.
     */
    fun printExtras(){
        intent.extras?.let {
            for (key in it.keySet()){
                logger(4){
                    "printExtras extras data ${this@BaseActivity} key:$key ${intent.extras?.get(key)}"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        printExtras()
        beforeOnSuperCreate()
        // System pages follow the system night mode for this activity only and use the OS settings
        // theme; other pages apply the stored app theme process-wide through setDefaultNightMode.
        if (isSystemPage()){
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            setTheme(R.style.Theme_OSSettings)
        }else{
            // A stored theme matching none of the three ThemeModel values leaves the current
            // default night mode unchanged.
            when (NtFlutterSharedPreference.getTheme(this)) {
                ThemeModel.LIGHT_MODE.theme -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                ThemeModel.DARK_MODE.theme -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                ThemeModel.FOLLOW_MODE.theme -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }


        // Theme and night mode are set before super.onCreate so the first inflation already uses
        // them.
        super.onCreate(savedInstanceState)
        afterOnSuperCreate()

        // The action bar and the content are both inflated into this root's contentView, action
        // bar first, so the bar sits above the content.
        rootBinding = DataBindingUtil.setContentView(this, R.layout.base_activity)
        initSnakeBar(rootBinding)
        onInitStatusBar(rootBinding)


        onInitActionBinding(rootBinding)
        onInitContentBinding(rootBinding)
        onInit(savedInstanceState)
        // mBinding has just been assigned by onInitContentBinding, so observers can bind to it
        // directly.
        onInitObserver(mBinding)

        // While the loading cover is visible, back hides it only when fullCanCancel allows and is
        // otherwise swallowed; otherwise onBackPressedInner runs and any exception it throws is
        // printed rather than crashing.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isShowFullDialogShow()) {
                    if (fullCanCancel) {
                        hideFullDialog()
                    }
                } else {
                    try {
                        onBackPressedInner()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically on destroy.
        onBackPressedDispatcher.addCallback(this, callback);
    }

    open fun navigationNextFragment(flag:Int,extras: Bundle?){

    }

    /**
     * Default back behaviour; finish() here goes through the override below that may remove the
     * whole task.
     */
    open fun onBackPressedInner(){
        finish()
    }

    /**
     * Returning true drops the bottom navigation-bar padding in onInitStatusBar.
     */
    open fun dotShowNavbarHeightPadding():Boolean{
        return false
    }

    /**
     * Uses pure black only when night mode is on and the extra-dark secure setting is 1; otherwise
     * the OS background colour.
     */
    protected open fun handleWithDarkMode() {
        rootBinding.root.setBackgroundColor(ContextCompat.getColor(this,if (isDarkMode()&& extraDarkMode) R.color.black else R.color.os_background))
    }

    private fun isDarkMode():Boolean{
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Read from Settings.Secure on every access; a missing setting counts as 0, meaning off.
     */
    private val extraDarkMode: Boolean
        get() = Settings.Secure.getInt(this.contentResolver,"theme_extra_darkmode", 0) == 1

    /**
     * Called once the content binding exists, with the same bundle passed to onCreate.
     */
    open fun onInit(savedInstanceState: Bundle?) {

    }


    lateinit var mBinding: Binding
    /**
     * Assigned in onCreate; isShowFullDialogShow, hideFullDialog and handleWithDarkMode need it.
     */
    lateinit var rootBinding: BaseActivityBinding
    var toastSnakeBar: ToastSnakeBar? = null

    /**
     * The view model comes from this activity's ViewModelProvider, so it survives configuration
     * changes while the ToastSnakeBar wrapper is rebuilt on each onCreate.
     */
    private fun initSnakeBar(rootBinding: BaseActivityBinding) {
        val toastSnakeBarViewModel = ViewModelProvider(this).get(ToastSnakeBarViewModel::class.java)
        toastSnakeBar = ToastSnakeBar(toastSnakeBarViewModel, rootBinding)
        rootBinding.viewModel = toastSnakeBarViewModel
    }

    /**
     * Subclasses set layoutId and any binding variables on the given config; onInitContentBinding
     * inflates that layout into mBinding.
     */
    abstract fun createContentConfig(contentConfig: BaseConfig)

    /**
     * Pads the root by the status-bar height at the top and, unless dotShowNavbarHeightPadding
     * returns true, by the navigation-bar height at the bottom.
     */
    open fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        val bottom = if (dotShowNavbarHeightPadding()) 0 else getNavigationBarHeight()
        rootBinding.rootView.setPadding(0, resources.getStatusBarHeight(), 0,bottom)
    }

    /**
     * True only after setActionBarEvent has inflated the bar; isInitBar exposes it.
     */
    private var isInitActionBar: Boolean = false

    private var menuListener: ContextMenuListener? = null

    /**
     * layoutId is reset to the default before createActionViewConfig, so a subclass hides the bar
     * only by calling setNoTitle inside that hook; a zero layoutId skips inflation and leaves
     * actionBarBinding unset.
     */
    open fun onInitActionBinding(rootBinding: BaseActivityBinding) {
        val actionViewConfig=ActionViewConfig()
        actionViewConfig.layoutId=R.layout.base_action_bar_view
        createActionViewConfig(actionViewConfig)
        if (actionViewConfig.layoutId == 0){
            isInitActionBar = false
            return
        }
        val viewGroup: ViewGroup = rootBinding.contentView
        this.setActionBarEvent(actionViewConfig, viewGroup)
    }

    /**
     * Hook for filling title, icons, labels and extra binding variables before the bar is
     * inflated.
     */
    open fun createActionViewConfig(contentConfig: ActionViewConfig){

    }

    open fun onInitObserver(binding: Binding) {

    }


    /**
     * Inflates the bar, copies every config field onto headerBar, wires its buttons, binds extra
     * variables, then applies system-page styling; the layoutId passed in must be non-zero.
     */
    fun setActionBarEvent(actionViewConfig: ActionViewConfig,viewGroup: ViewGroup){

        val layoutId = actionViewConfig.layoutId
        actionBarBinding = DataBindingUtil.inflate(layoutInflater, layoutId, viewGroup, true)

        actionBarBinding.headerBar.setTitle(actionViewConfig.title)
        actionBarBinding.headerBar.setTitle2(actionViewConfig.subTitle)
        actionBarBinding.headerBar.setRightLabel(actionViewConfig.rightLabel)
        actionBarBinding.headerBar.setBackIcon(actionViewConfig.backIcon)
        actionBarBinding.headerBar.setRightIcon(actionViewConfig.rightIcon)
        actionBarBinding.headerBar.setRightIcon2(actionViewConfig.rightIcon2)
        actionBarBinding.headerBar.rightLabel.setOnClickListener {
            rightLabelClickEvent()
        }
        // The text label and the first right icon both trigger rightLabelClickEvent; only right2
        // has its own handler.
        actionBarBinding.headerBar.right.setOnClickListener {
            rightLabelClickEvent()
        }
        actionBarBinding.headerBar.right2.setOnClickListener {
            rightLabel2ClickEvent()
        }
        actionBarBinding.headerBar.back.setOnClickListener {
            backClickEvent()
        }
        // Each pair is a data-binding variable id and its value; setVariable returns false for ids
        // the layout does not declare.
        for (action in actionViewConfig.variables) {
            actionBarBinding.setVariable(action.first, action.second)
        }
        isInitActionBar = true
        dynamicChangeAction(actionViewConfig)
    }

    open fun rightLabelClickEvent() {
    }

    open fun rightLabel2ClickEvent() {
    }

    /**
     * Only system pages are changed: the OS back icon and the Ndot font are applied and the
     * regular subtitle is hidden in favour of osSubtitle.
     */
    fun dynamicChangeAction(contentConfig: ActionViewConfig) {
        if (isSystemPage()){
            val typeface = getNdotFont57(true)
            actionBarBinding.headerBar.setBackIcon(R.drawable.os_back)
            actionBarBinding.headerBar.subtitle.setTextColor(ContextCompat.getColor(this,R.color.os_text_2))
            actionBarBinding.headerBar.subtitle.visibility = View.GONE
            actionBarBinding.headerBar.osSubtitle.visibility=View.VISIBLE
            actionBarBinding.headerBar.rightLabel.typeface = typeface
        }
    }

    /**
     * A fresh BaseConfig is used each time, so only what createContentConfig sets reaches the
     * inflation.
     */
    open fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        val contentConfig=BaseConfig()
        createContentConfig(contentConfig)
        val contentView = rootBinding.contentView
        mBinding = DataBindingUtil.inflate(layoutInflater, contentConfig.layoutId, contentView, true)
        for (vm in contentConfig.variables) {
            mBinding.setVariable(vm.first, vm.second)
        }
    }

    /**
     * The cast is unchecked, so the caller's T must match the binding generated for layoutId or a
     * ClassCastException appears where the result is used.
     */
    private fun <T : ViewBinding> obtainInflateBinding(layoutId: Int, parent: ViewGroup): T {
        return DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, parent, true) as T
    }

    /**
     * Routes the header back button through the dispatcher so the callback from onCreate and any
     * fragment callbacks apply; if dispatching throws, the activity simply finishes.
     */
    open fun backClickEvent() {
        runCatching {
            onBackPressedDispatcher.onBackPressed()
        }.onFailure {
            finish()
        }
    }

    protected fun isInitBar(): Boolean {
        return isInitActionBar
    }

    private var lastFragment: Fragment? = null


    /**
     * Adds the target and removes the previously shown fragment in one immediate commit; calling
     * again with the current fragment does nothing. lastFragment is updated before the commit, and
     * a commit that throws is only printed.
     */
    protected fun configFragment(containerId: Int, targetFragment: Fragment) {
        try {
            if (lastFragment != targetFragment) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                    .add(containerId, targetFragment)
                    .setCustomAnimations(R.anim.activity_open_enter, 0).show(targetFragment)
                val currentFragment = lastFragment
                if (currentFragment != null) {
                    beginTransaction.remove(currentFragment)
                }
                lastFragment = targetFragment
                beginTransaction.commitNowAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cached after the first call, with -1 meaning not yet computed, so later size changes are not
     * reflected.
     */
    private var type = -1
    fun getWindowType(): Int {
        if (type != -1) return type
        // Width in dp, e.g. 1080 px at density 2.75 gives about 393 dp, below 480, so 0; 1600 px
        // at density 2 gives 800 dp, so 1. The density here may already have been changed in
        // attachBaseContext.
        val width = ScreenUtils.getScreenWidth() / resources.displayMetrics.density
        type = when {
            width < 480 -> 0
            width < 840 -> 1
            else -> 2
        }
        return type
    }

    /**
     * Runs right after super.onCreate and before any layout exists; this is where both launchers
     * are registered.
     */
    open fun afterOnSuperCreate() {
        translucentStatusAndNav(!isUiModeNight())
        requestPermissionsLauncher.register(this)
        resultLauncher.register(this)
    }

    fun requestPermissions(
        vararg permissions: String,
        granted: (() -> Unit),
        denied: (List<String>) -> Unit
    ) {
        requestPermissionsLauncher.launcher(this, *permissions, granted = granted, denied = denied)
    }

    fun required(
        vararg permissions: String,
        granted: (() -> Unit),
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit,
        isNeedShowDialog:Boolean=true
    ) {
        requestPermissionsLauncher.required(this, arrayOf(*permissions), granted = granted, denied = denied, dotAskAgain = dotAskAgain, isNeedShowDialog=isNeedShowDialog)
    }

    /**
     * A vararg String parameter has the same JVM signature as Array<String>, so this overload
     * needs its own JVM name to avoid a clash.
     */
    @JvmName("requiredArray")
    fun required(
        permissions: Array<String>,
        granted: (() -> Unit),
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit,
        isNeedShowDialog: Boolean = true
    ) {
        requestPermissionsLauncher.required(this, permissions, granted = granted, denied = denied, dotAskAgain = dotAskAgain, isNeedShowDialog = isNeedShowDialog)
    }

    /**
     * From API 33 (TIRAMISU) only READ_MEDIA_IMAGES is requested; below that both external-storage
     * permissions are; the dialog flag stays at the launcher's default.
     */
    fun requiredExternal(
        granted: (() -> Unit),
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit
    ) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            requestPermissionsLauncher.required(this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), granted = granted, denied = denied, dotAskAgain = dotAskAgain)
        }else{
            requestPermissionsLauncher.required(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE),
                granted = granted, denied = denied, dotAskAgain = dotAskAgain)
        }

    }

    fun requiredBlueToothPermission(
        granted: (() -> Unit),
        denied: (List<String>) -> Unit,
        dotAskAgain: (List<String>) -> Unit,
        isNeedShowDialog:Boolean=true,
        isNeedCallBack:Boolean=false
    ) {
        requestPermissionsLauncher.requiredBlueToothPermission(this, granted, denied, dotAskAgain,isNeedShowDialog =isNeedShowDialog,isNeedCallBack=isNeedCallBack)
    }

    fun requireShowLocationTipsInNeed():Boolean{
        return requestPermissionsLauncher.isInWhiteList()
    }

    /**
     * Reports the current grant state without prompting; the request path is
     * requiredBlueToothPermission.
     */
    fun checkHasBlueToothConnectPermission():Boolean{
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens this app's system details page so the user can change permissions by hand; the package
     * URI targets this app and NEW_TASK starts the page in its own task.
     */
    fun dotAskAgain() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Does nothing if called before onCreate has built the snackbar.
     */
    fun showSnackBar(show: Boolean, message: String, blueColor: Boolean = false) {
        toastSnakeBar?.showSnackBar(show, message, blueColor)
    }

    /**
     * Set by showFullDialog; decides whether back may hide the loading cover.
     */
    var fullCanCancel = true


    /**
     * Posted to the content root, so mBinding must already exist; the work is skipped if the
     * activity is finishing by then, and the previous dialog of the same kind is dismissed first
     * so at most one is visible.
     */
    open fun showConfirmMsgNoCancelDialog(
        viewModel: ConfirmMsgViewModel,
        positiveAction: () -> Unit,
        dismiss:((Int)->Unit)?=null
    ) {
        val context = this
        mBinding.root.post {
            if (context.isFinishing) return@post
            if (isSystemPage()){
                alertConfirmMsgDialog?.dismiss()
                val builder = AlertDialog.Builder(context)
                builder.apply {
                    setTitle(viewModel.title.get())
                    setMessage(viewModel.msg.get())
                    // The view model must have cancelAble set; a null value throws here.
                    setCancelable(viewModel.cancelAble.get()!!)
                    setPositiveButton(viewModel.positionBtn.get()) { _, _ ->
                        positiveAction.invoke()
                        alertConfirmMsgDialog?.dismiss()
                    }
                }
                alertConfirmMsgDialog = builder.create()
                alertConfirmMsgDialog?.show()
                // Styling runs after show() because an AlertDialog creates its title, message and
                // buttons only when shown.
                adjustDialogStyle(alertConfirmMsgDialog)
            }else{
                confirmMsgNoCancelDialog.dismiss()
                confirmMsgNoCancelDialog.show(this@BaseActivity, viewModel, positiveAction,dismiss)
            }
        }
    }

    /**
     * fontSize and scaleDensity are snapshots taken in attachBaseContext, after the font cap and
     * density adjustment.
     */
    var fontSize: Float = 0f
    var scaleDensity: Float = 0f

    /**
     * Stable density as a multiplier, e.g. DENSITY_DEVICE_STABLE 440 over DENSITY_DEFAULT 160
     * gives 2.75.
     */
    private fun getDefaultDensity():Float{
        return DisplayMetrics.DENSITY_DEVICE_STABLE / DisplayMetrics.DENSITY_DEFAULT.toFloat()
    }

    /**
     * The capped-font context is attached first, then displayMetrics.density may be rewritten in
     * place and scaledDensity is recomputed from the result.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { getConfigurationContext(it) })
        val displayMetrics = resources.displayMetrics
        val defaultDensity = getDefaultDensity()
        // A stable density of exactly 1 (160 dpi) is never adjusted.
        if (PhoneUtil.getDisplayDensity()>=defaultDensity&&defaultDensity!=1f){
            dealMoreDpiPhone(defaultDensity,displayMetrics)
        }
        // sp sizes follow the adjusted density times the capped font scale, e.g. 2.75 times 1.06
        // gives 2.915.
        displayMetrics.scaledDensity = displayMetrics.density * resources.configuration.fontScale
        fontSize = resources.configuration.fontScale
        scaleDensity = displayMetrics.scaledDensity
    }

    /**
     * Sets the density to the stable default density, or one step above or below it
     * when the current density is more than 0.8 away.
     */
    private fun dealMoreDpiPhone(
        defaultDensity: Float,
        displayMetrics: DisplayMetrics
    ) {
        val result = abs(displayMetrics.density - defaultDensity)
        // With stable 2.75: current 3.5 (difference 0.75) becomes 2.75, while current 4.0
        // (difference 1.25) becomes 3.75.
        if (result > 0.80f) {
            displayMetrics.density =
                when {
                    displayMetrics.density > defaultDensity -> {
                        defaultDensity + 1
                    }
                    else -> {
                        defaultDensity - 1
                    }
                }
        } else {
            displayMetrics.density = defaultDensity
        }
    }

    /**
     * When PhoneUtil.getFontSize() reports 1.06 or more, fontScale is capped at 1.06, e.g. 1.3
     * becomes 1.06; smaller scales pass through unchanged.
     */
    private fun getConfigurationContext(context: Context): Context {
        val resources = context.resources
        if (resources != null) {
            val display = resources.configuration
            if (PhoneUtil.getFontSize() >= 1.06f) {
                display.fontScale = 1.06f
            }
            return context.createConfigurationContext(display)
        } else {
            return context.createConfigurationContext(context.resources.configuration)
        }
    }

    /**
     * Runs immediately rather than posted; on system pages a button is added only when its label
     * is non-empty and the dialog is kept in alertConfirmMsgDialog so hasShowDialog sees it, while
     * other pages hand the callbacks to the custom dialog.
     */
    open fun showConfirmMsgDialog(
        viewModel: ConfirmMsgViewModel,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)? = null,
        dismissAction:(() -> Unit)?=null,
        autoDismiss: Boolean = true,
    ) {
        if (isSystemPage()){
            val builder = AlertDialog.Builder(this)
            builder.apply {
                setTitle(viewModel.title.get())
                setMessage(viewModel.msg.get())
                setCancelable(viewModel.cancelAble.get()!!)
                if (!viewModel.positionBtn.get().isNullOrEmpty()) {
                    setPositiveButton(viewModel.positionBtn.get()) { _, _ ->
                        positiveAction.invoke()
                        if (autoDismiss) {
                            alertConfirmDialog?.dismiss()
                        }
                    }
                }
                if (!viewModel.negativeBtn.get().isNullOrEmpty()) {
                    setNegativeButton(viewModel.negativeBtn.get()) { _, _ ->
                        negativeAction?.invoke()
                        if (autoDismiss) {
                            alertConfirmDialog?.dismiss()
                        }
                    }
                }
            }
            alertConfirmMsgDialog = builder.create()
            alertConfirmMsgDialog?.show()
            adjustDialogStyle(alertConfirmMsgDialog)
        }else{
            confirmMsgDialog.show(this, viewModel, {
                positiveAction.invoke()
            }, {
                negativeAction?.invoke()
            },{
                dismissAction?.invoke()
            })
        }
    }

    open fun showMainProgressBar(show: Boolean) {

    }

    /**
     * The back callback checks this first; the cover counts as showing exactly when llCover is
     * VISIBLE.
     */
    fun isShowFullDialogShow(): Boolean {
        return rootBinding.llCover.visibility == View.VISIBLE
    }

    fun hideFullDialog() {
        rootBinding.llCover.visibility = View.GONE
    }

    /**
     * fullCanCancel is updated even on non-system pages, where nothing else happens; if the cover
     * is already visible its text is kept unless forceClear rebuilds it.
     */
    fun showFullDialog(content: String, cancel: Boolean = true, forceClear: Boolean = false) {
        fullCanCancel = cancel
        if (!isSystemPage()) return
        if (isShowFullDialogShow() && !forceClear) {
            logger(4){"already show full dialog"}
        } else {
            // Earlier loading views are removed so the cover holds a single inflated layout.
            rootBinding.llCover.removeAllViews()
            val loadingBinding = DataBindingUtil.inflate<BaseOsLoadingDialogBinding>(
                LayoutInflater.from(this),
                R.layout.base_os_loading_dialog,
                rootBinding.llCover,
                true
            )
            loadingBinding.content = content
            rootBinding.llCover.visibility = View.VISIBLE
        }
    }


    /**
     * Applies roboto fonts without all-caps, title 24sp and message and buttons 14sp, button
     * colour os_text_5, a custom background, and a width of 88.5% of the current window, e.g. 1080
     * px gives 955 px.
     */
    private fun adjustDialogStyle(dialog: AlertDialog?){
        if (dialog == null)return
        val regularFont = ResourcesCompat.getFont(this, R.font.roboto_regular)
        val mediumFont = ResourcesCompat.getFont(this, R.font.roboto_medium)

        val titleTxt = dialog.findViewById<TextView>(android.R.id.title)
        if (titleTxt != null) {
            titleTxt.setAllCaps(false)
            titleTxt.typeface = regularFont
            // sp2px converts first and the size is set in pixels, so the TextView does not scale
            // it a second time.
            titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,sp2px(24f).toFloat())
        }
        val messageTxt = dialog.findViewById<TextView>(android.R.id.message)
        if (messageTxt != null) {
            messageTxt.setAllCaps(false)
            messageTxt.typeface = regularFont
            messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,sp2px(14f).toFloat())
        }
        val negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        if (negativeBtn != null) {
            negativeBtn.setAllCaps(false)
            negativeBtn.typeface = mediumFont
            negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,sp2px(14f).toFloat())
            negativeBtn.setTextColor(ContextCompat.getColor(this, R.color.os_text_5))
        }
        val positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (positiveBtn != null) {
            positiveBtn.setAllCaps(false)
            positiveBtn.typeface = mediumFont
            positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,sp2px(14f).toFloat())
            positiveBtn.setTextColor(ContextCompat.getColor(this, R.color.os_text_5))
        }
        val neutralBtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        if (neutralBtn != null) {
            neutralBtn.setAllCaps(false)
            neutralBtn.typeface = mediumFont
            neutralBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,sp2px(14f).toFloat())
            neutralBtn.setTextColor(ContextCompat.getColor(this, R.color.os_text_5))
        }
        dialog.window?.decorView?.setBackgroundResource(R.drawable.os_alert_dialog_bg)

        // Bounds come from the current window, which can be smaller than the full display, e.g. in
        // split screen.
        val displayMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        val screenWidth = displayMetrics.width()
        val paint = dialog.window?.attributes
        paint?.width = (screenWidth * 0.885F).toInt()
        paint?.gravity = Gravity.CENTER
        dialog.window?.setAttributes(paint)
    }

    /**
     * System pages put the view model's title in the message area with no title row; the dialog is
     * stored in alertConfirmDialog, the field its button handlers dismiss.
     */
    open fun showConfirmDialog(
        viewModel: ConfirmViewModel,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        if (isSystemPage()){
            val builder = AlertDialog.Builder(this)
            builder.apply {
                setMessage(viewModel.title.get())
                if (!viewModel.positionBtn.get().isNullOrEmpty()) {
                    setPositiveButton(viewModel.positionBtn.get()) { _, _ ->
                        positiveAction.invoke()
                        alertConfirmDialog?.dismiss()
                    }
                }
                if (!viewModel.negativeBtn.get().isNullOrEmpty()) {
                    setNegativeButton(viewModel.negativeBtn.get()) { _, _ ->
                        negativeAction.invoke()
                        alertConfirmDialog?.dismiss()
                    }
                }
            }
            alertConfirmDialog = builder.create()
            alertConfirmDialog?.show()
            adjustDialogStyle(alertConfirmDialog)
        }else{
            mConfirmDialog.show(this, viewModel, {
                positiveAction.invoke()
            }, {
                negativeAction.invoke()
            })
        }
    }

    /**
     * Listeners are looked up by the view's tag, so a view registered through
     * setContextMenuListener must carry that same string as its tag; a missing or unmatched tag
     * just skips the listener.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        logger(3){"create menu list onCreateContextMenu v id:${v?.tag}"}
        menuListenerMap[v?.tag]?.onCreateContextMenu(
            menu,
            v, menuInfo
        )
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    /**
     * A second listener under the same key replaces the first.
     */
    fun setContextMenuListener(listener: ContextMenuListener,value:String){
        menuListenerMap.put(value,listener)
    }


    /**
     * The item's titleCondensed is both the map key and the value passed to the listener, so menu
     * items must carry their listener's key as condensed title; every item is reported as
     * consumed, even with no matching listener.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        logger(3){"create menu list onContextItemSelected"}
        item.titleCondensed?.let { menuListenerMap[it]?.onContextItemSelected(it.toString()) }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        menuListenerMap.clear()
    }

    private val menuListenerMap = hashMapOf<String, ContextMenuListener>()


    /**
     * Only system pages opened with removeTask set to true finish and remove their whole task; all
     * others finish normally.
     */
    override fun finish() {
        if (needClearTask()&&isSystemPage()){
            super.finishAndRemoveTask()
        }else{
            super.finish()
        }
    }

    /**
     *@description 事务提交封装
     *
     */
    fun fragmentManagerCommit(support: FragmentManager, action: (FragmentTransaction) -> Unit) {
        // The action still runs on the new transaction when the activity is finishing, but then
        // nothing is committed.
        if (support.isDestroyed) return
        val transaction = support.beginTransaction()
        action.invoke(transaction)
        try {
            if (!isFinishing) {
                // Commits synchronously, tolerating state loss; executePendingTransactions also
                // flushes any other queued transactions, and exceptions are printed rather than
                // thrown.
                transaction.commitNowAllowingStateLoss()
                support.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empty defaults for the EqExplorerHostApi callbacks.
     */
    override fun importEq(work: NtEqWork) {

    }

    override fun share(work: NtEqWork) {

    }

    override fun dismissPage() {

    }
}
