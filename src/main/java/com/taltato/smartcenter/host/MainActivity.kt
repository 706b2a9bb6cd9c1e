/*
 * Hosts the Flutter UI and turns spatial-audio setting requests and activity lifecycle events into
 * per-device calls on a lazily created BluetoothHost. The INOSSettingSpatial overrides, onPause,
 * onNewIntent and forgetDevice post Messages carrying a device address to a main-looper
 * HostHandler. The handler records each call's result in hostStatus, so nothing but INIT_DEVICE
 * runs until that device's init has succeeded, and ON_RESUME and ON_START each run once until
 * their flags are reset. Host callbacks and audio reads are pushed back to Flutter through
 * NtEarPlugin on the cached "main" engine. Launch intents become route parameters for
 * NtRoutePlugin.
 */
package com.taltato.smartcenter.host

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.taltato.base.util.NothingOSUtil
import com.taltato.database.util.SpUtils
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.nt_route.FlutterEngineProvider
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.nt_route.NtRoutePlugin
import com.taltato.os.INOSSettingSpatial
import com.taltato.os.device.bluetooth.service.BluetoothHost
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class MainActivity: FlutterActivity(), INOSSettingSpatial {
    companion object {
        /**
         * Message codes, used both as Message.what and as the inner keys of hostStatus.
         */
        const val INIT_DEVICE = 0
        const val ON_RESUME = 1
        const val ON_PAUSE = 2
        const val ON_START = 3
        const val ON_STOP = 4
        const val GET_AUDIO = 6
        const val GET_PROFILE = 7
        const val SET_AUDIO = 8
        const val ON_DESTROY = 9

        /**
         * Gives a label for log lines only; any code without a case, such as 5, yields an empty
         * string.
         */
        fun getStatusDesc(status :Int):String{
            return when(status){
                INIT_DEVICE -> "initDevice"
                ON_RESUME -> "onResume"
                ON_PAUSE -> "onPause"
                ON_START -> "onStart"
                ON_STOP ->  "onStop"
                GET_AUDIO ->  "getAudio"
                SET_AUDIO -> "setAudio"
                GET_PROFILE -> "getProfile"
                ON_DESTROY -> "onDestroy"
                else -> ""
            }
        }
        /**
         * Reads the Bluetooth device extra as a parcelable, using the class-typed overload from
         * API 33 on. When no parcelable is stored, it falls back to a plain string under the same
         * key, so callers get a device MAC, that raw string, or null.
         */
        private fun getFastPairedAddress(bundle: Bundle):String?{
            val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                bundle.getParcelable("android.bluetooth.device.extra.DEVICE",BluetoothDevice::class.java)
            }else{
                bundle.getParcelable<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
            }
            if (device == null) {
                return bundle.getString("android.bluetooth.device.extra.DEVICE")
            }
            return device.address
        }
    }
    /**
     * Taken from the runtime class, so subclasses log under their own simple name.
     */
    var TAG: String = this.javaClass.simpleName
    /**
     * shouldUseTextureMode needs both the lowercase brand and the lowercase model to be in these
     * lists.
     */
    val brandList = arrayListOf("oppo")
    val modelList = arrayListOf("cph1909")
    /**
     * Address of the device the settings screen is working with; empty means none. It lets a
     * device switch pause the previous device first.
     */
    private var mLastMac = ""
    private var mHandler : HostHandler? = null
    /**
     * Set true in onCreate and false in onNewIntent; pushFlutterParameters pushes a page
     * regardless of routeIndex only while it is true.
     */
    private var autoJump = false
    /**
     * Extra key read by getFastPairedId and removed from the launch bundle once a device address
     * is found.
     */
    var FAST_PAIRED_ID = "com.google.android.gms.nearby.discovery.fastpair.MODEL_ID"
    @Volatile
    internal var host : BluetoothHost? = null
    var hostStatus = HashMap<String,HashMap<Int,Boolean>>()//用Map去保存各个status返回的状态
    /**
     * The address always goes in obj. arg1 and arg2 are set only when both states are given;
     * otherwise they keep the zero defaults of a fresh Message. After onDestroy nulls mHandler,
     * calls are dropped silently.
     */
    fun sendHostMessage(what:Int,mac: String, lastStatus: Int? = null, status: Int?= null){
            val msg = Message.obtain()
            msg.obj = mac
            msg.what = what
            if(lastStatus != null && status != null){
                msg.arg1 = lastStatus
                msg.arg2 = status
            }
            mHandler?.sendMessage(msg)
    }

    /**
     * The handler must exist before anything can post to it. autoJump is set before
     * pushFlutterParameters so the first intent always pushes a page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(TAG+" onCreate start")
        super.onCreate(savedInstanceState)
        initHandler()
        Logger.d(TAG+" onCreate end")
        autoJump = true
        pushFlutterParameters(intent)
        bindSettingsHost()
    }

    fun isInitSuccess(address: String): Boolean{
        return isStatusSuccess(address,INIT_DEVICE)
    }
    /**
     * Unknown addresses and codes that were never recorded both read as false.
     */
    fun isStatusSuccess(address: String,status:Int): Boolean{
        return hostStatus[address]?.get(status) ?: false
    }
    /**
     * Holds the activity weakly so queued messages don't keep a destroyed activity alive. Once it
     * is collected, messages are dropped without calling the callback.
     */
    open class HostHandler(activity: MainActivity, private val callback: (msg: Message) -> Unit) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            activityRef.get() ?: return
            callback.invoke(msg)
        }
    }
    private fun initHandler(){
        // Messages whose obj is not a String are ignored.
        mHandler = HostHandler(this) { msg ->
            val address = (msg.obj as? String) ?: return@HostHandler
            when(msg.what){
                // Calls initDevice until a true result is recorded; a false result is stored too,
                // so the next INIT_DEVICE retries. If there is no host, nothing is recorded.
                INIT_DEVICE ->{
                    if(!isStatusSuccess(address,msg.what)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        val result = getHost()?.initDevice(address) ?: return@HostHandler
                        saveStatus(address,msg,result)
                    }
                }
                ON_RESUME ->{
                    // only handled once the device has been initialized
                    if(isInitSuccess(address) && !isStatusSuccess(address,msg.what)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        // A true result marks the device resumed, so repeated ON_RESUME messages
                        // skip the host until ON_PAUSE or afterOnPause clears the flag.
                        val result = getHost()?.onResume(address) ?: return@HostHandler
                        saveStatus(address,msg,result)
                    }
                }
                // The pause result is not kept. Clearing the ON_RESUME flag lets the next
                // ON_RESUME reach the host again.
                ON_PAUSE ->{
                    if(isInitSuccess(address)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        getHost()?.onPause(address)
                        hostStatus[address]?.put(ON_RESUME,false)
                    }
                }
                ON_START ->{
                   if(isInitSuccess(address) && !isStatusSuccess(address,msg.what)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        val result = getHost()?.onStart(address) ?: return@HostHandler
                        saveStatus(address,msg,result)
                    }
                }
                // Stop is forwarded without changing any recorded state.
                ON_STOP ->{
                    if(isInitSuccess(address)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        getHost()?.onStop(address)
                    }
                }
                GET_AUDIO ->{
                    if(isInitSuccess(address)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        // If the device is not resumed yet, resume happens here on the main thread
                        // before the audio read moves to the IO scope.
                        if(!isStatusSuccess(address,ON_RESUME)){
                            getHost()?.let { saveStatus(address,msg,it.onResume(address)) }
                            // A null audio bundle counts as unsupported. Otherwise both levels are
                            // set to 100, then after 150 ms spatial type 1 is enabled, and after
                            // 100 ms more the audio is re-read and pushed to Flutter. The delays
                            // space the writes before the re-read. A null re-read pushes nothing.
                            XBluetoothManager.get().ioScope.launch(){
                                var audio = host?.getAudio(address)
                                var isSupport = false
                                if(audio != null){
                                    isSupport = true
                                }
                                if(isSupport){
                                    Logger.d("MainActivity HostHandler isSupport setAudioLevel 100")
                                    val bundle = Bundle()
                                    bundle.putInt("SPATIAL_AUDIO_LEVEL",100)
                                    bundle.putInt("HEAD_TRACK_LEVEL",100)
                                    host?.setAudioLevel(address,bundle)
                                    delay(150)
                                    getHost()?.setSpatialAudioType(address,1,true)
                                    delay(100)
                                    audio = host?.getAudio(address) ?: return@launch
                                    updateSpatialData(address,audio)
                                }else{
                                    updateSpatialData(address,host?.getAudio(address))
                                }
                            }
                        }else{
                            // Already resumed: the audio is read and pushed at once on the main
                            // thread.
                            updateSpatialData(address,getHost()?.getAudio(address))
                        }
                    }
                }
                GET_PROFILE ->{
                    if(isInitSuccess(address)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        getHeaderAndProfileData()
                    }
                }
                SET_AUDIO ->{
                    if(isInitSuccess(address)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        if(!isStatusSuccess(address,ON_RESUME)){
                            getHost()?.let { saveStatus(address,msg,it.onResume(address)) }
                            // The looper recycles msg once handleMessage returns, so the coroutine
                            // needs its own copy to keep arg1 and arg2.
                            val spatialMsg = Message.obtain(msg)
                            XBluetoothManager.get().ioScope.launch(){
                                var audio = host?.getAudio(address)
                                var isSupport = false
                                if(audio != null){
                                    isSupport = true
                                }
                                if(isSupport){
                                    Logger.d("MainActivity HostHandler isSupport setAudioLevel 100")
                                    val bundle = Bundle()
                                    bundle.putInt("SPATIAL_AUDIO_LEVEL",100)
                                    bundle.putInt("HEAD_TRACK_LEVEL",100)
                                    host?.setAudioLevel(address,bundle)
                                    delay(150)
                                    // Same level setup as GET_AUDIO, but the requested mode from
                                    // the copied message is applied in place of a fixed spatial
                                    // type.
                                    setSpatial(spatialMsg,address)
                                    delay(100)
                                    audio = host?.getAudio(address) ?: return@launch
                                    updateSpatialData(address,audio)
                                }else{
                                    updateSpatialData(address,host?.getAudio(address))
                                }
                            }
                        }else{
                            setSpatial(msg,address)
                        }
                    }
                }
                // Drops the device's recorded state first, so later messages no longer treat it as
                // initialized, and then pauses it.
                ON_DESTROY ->{
                    if(isInitSuccess(address)){
                        Logger.d("MainActivity HostHandler :${msg.obj},what:${getStatusDesc(msg.what)}")
                        hostStatus.remove(address)
                        getHost()?.onPause(address)
                        // Restores device defaults off the main thread. The current spatial level
                        // is kept but clamped to at least 1, so 0 becomes 1 and 40 stays 40. Head
                        // tracking and the spatial type are turned off, then levels are written
                        // with that kept value and a head-track level of 100. A null audio read
                        // stops the restore.
                        XBluetoothManager.get().ioScope.launch {
                            val result = host?.getAudio(address) ?: return@launch
                            val seekBarBar = (result.getInt("SPATIAL_AUDIO_LEVEL")
                                .takeIf { it > 0 } ?: 1)
                            host?.setHeadTrackingEnabled(address,false)
                            Logger.d("MainActivity HostHandler 41301 :${address}setHeadTrackingEnabled,false")
                            host?.setSpatialAudioType(address,0,false)
                            host?.setSpatialAudioLevel(address, 100, 0)
                            val bundle = Bundle()
                            bundle.putInt("SPATIAL_AUDIO_LEVEL",seekBarBar)
                            bundle.putInt("HEAD_TRACK_LEVEL",100)
                            host?.setAudioLevel(address,bundle)
                            Logger.d("MainActivity HostHandler 41301 :${address} setSpatialAudioLevel 100 seekBarBar:${seekBarBar}")
                        }
                    }
                }
            }
        }
    }

    /**
     * arg1 holds the previous mode and arg2 the requested one. With SpUtils.newInterfaceSpatial,
     * the requested value goes out as one call. Otherwise only the difference is sent: last 0 to 2
     * enables HEAD_TRACK and SPATIAL_AUDIO, 2 to 1 disables HEAD_TRACK only, equal values send
     * nothing, and any value other than 1 or 2 turns both off.
     */
    internal fun setSpatial(msg: Message, address: String){
        val lastState = msg.arg1
        val currentState = msg.arg2
        if (SpUtils.newInterfaceSpatial){
            getHost()?.setNewsAudio(address,"spatial_and_head_track",currentState)
            return
        }
        when(currentState){
            1 ->{
                when(lastState){
                    1 ->{
                    }
                    2 ->{
                        getHost()?.setAudio(address,"HEAD_TRACK",false)
                    }
                    else->{
                        getHost()?.setAudio(address,"SPATIAL_AUDIO",true)
                    }
                }
            }
            2 ->{
                when(lastState){
                    2 ->{
                    }
                    1 ->{
                        getHost()?.setAudio(address,"HEAD_TRACK",true)
                    }
                    else->{
                        getHost()?.setAudio(address,"HEAD_TRACK",true)
                        getHost()?.setAudio(address,"SPATIAL_AUDIO",true)
                    }
                }
            }
            else ->{
                getHost()?.setAudio(address,"SPATIAL_AUDIO",false)
                getHost()?.setAudio(address,"HEAD_TRACK",false)
            }
        }
    }
    /**
     * Creates the address's inner map on its first result. It returns the previous inner map (null
     * on first use) or the previous Boolean for that code; callers here ignore it.
     */
    private fun saveStatus(address: String,msg: Message, success: Boolean):Serializable? {
        val status = hostStatus[address]
        if(status == null){
            val temp = HashMap<Int,Boolean>()
            temp[msg.what] = success
            return hostStatus.put(address,temp)
        }
        return status.put(msg.what,success)
    }
    /**
     * Binds only when NothingOSUtil reports spatial settings support; getHost creates the host on
     * first use.
     */
    open fun bindSettingsHost(){
        if(NothingOSUtil.settingSupportSpatial(this)){
            Logger.d(TAG+ " onCreate getHost")
            getHost()?.bindService()
        }
    }
    /**
     * Null BRAND or MODEL becomes an empty string, which matches neither list.
     */
    fun shouldUseTextureMode(): Boolean{
        val brand = if(Build.BRAND != null) Build.BRAND.lowercase(Locale.getDefault()) else ""
        val model = if(Build.MODEL != null) Build.MODEL.lowercase(Locale.getDefault()) else ""
        return modelList.contains(model) && brandList.contains(brand)
    }
    /**
     * Texture rendering only for the listed device; every other device gets the FlutterActivity
     * default.
     */
    override fun getRenderMode(): RenderMode {
        return if (shouldUseTextureMode()) RenderMode.texture else super.getRenderMode()
    }
    /**
     * Exceptions thrown by super.onPostResume are printed and swallowed so the activity keeps
     * running.
     */
    override fun onPostResume() {
        try {
            super.onPostResume()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        Logger.d(TAG+" onConfigurationChanged onMultiWindowModeChanged"+isInMultiWindowMode)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(TAG+" onConfigurationChanged  isInMultiWindowMode :${isInMultiWindowMode()}"+newConfig )
        Logger.d(TAG+" onConfigurationChanged  isInPictureInPictureMode :${isInPictureInPictureMode}"+newConfig )

    }
    /**
     * Double-checked locking on the activity. The host gets the application context but, as an
     * inner class, still references this activity.
     */
    protected fun getHost(): BluetoothHost?{
        if(host == null){
            synchronized(this){
                if(host == null){
                    Logger.d(TAG+" getHost host is null context:"+applicationContext)
                    host = BluetoothInnerHost(applicationContext)
                }
            }
        }
        return host
    }

    /**
     * Routes BluetoothHost callbacks into this activity's hooks. An unbind clears all recorded
     * status, so every device must initialize again after rebinding.
     */
    inner class BluetoothInnerHost(context: Context) : BluetoothHost(context){
        override fun onXServiceUnbind() {
            super.onXServiceUnbind()
            hostStatus.clear()
            Logger.d("BluetoothHost onXServiceUnbind")
        }
        override fun onServiceConnected() {
            super.onServiceConnected()
            Logger.d("BluetoothHost onServiceConnected")
            this@MainActivity.serviceConnected()
        }
        override fun updateHeaderInfo(address: String?,
            headerInfo: Bundle?
        ) {
            super.updateHeaderInfo(address, headerInfo)
            this@MainActivity.parserHeaderInfo(address,headerInfo,false)
        }
        /**
         * Unlike updateHeaderInfo, this does not call the superclass before forwarding.
         */
        override fun updateProfileInfo(address: String?,
            profilesInfo: Bundle?
        ) {
            this@MainActivity.parserProfileList(address,profilesInfo,false)
        }
        override fun updateAudioType(address: String?,
            audioTypeInfo: Bundle?
        ) {
            this@MainActivity.parserAudioTypeList(address,audioTypeInfo,false)
        }
        override fun notifyConnectedStatus(address: String?, bundle: Bundle?) {
            Logger.d("BluetoothHost notifyConnectedStatus address:${address},bundle:${bundle}")
        }

        /**
         * Each audio update from the host is pushed straight to Flutter.
         */
        override fun updateAudioInfo(address: String?,
                                     audioInfi: Bundle?
        ) {
            Logger.d("BluetoothHost updateAudioInfo MainActivity")
            this@MainActivity.updateSpatialData(address,audioInfi)
        }
    }

    /**
     * Returns (false, null) unless a host exists, the SDK is at least VANILLA_ICE_CREAM and
     * NothingOSUtil.isNothingOS holds. A stored phoneSupportSpatial of 1 returns (true, null)
     * without touching the device. Otherwise it queues device registration and returns false with
     * an audio bundle read synchronously.
     */
    override fun isSupportSpatial(mac: String): Pair<Boolean,Bundle?> {
        val host = getHost()
        val canUse = host != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && NothingOSUtil.isNothingOS()
        var isSupport = false
        if (!canUse){
            Logger.d(TAG+" register_call isSupportSpatial phone not support")
            return Pair(isSupport,null)
        }
        val phoneSupportSpatial = SpUtils.phoneSupportSpatial
        if(phoneSupportSpatial == 1){
            Logger.d(TAG+" register_call isSupportSpatial SpUtils Support")
            return Pair(true,null)
        }
        Logger.d(TAG+" register_call isSupportSpatial first into")
        registerSettingCallBack(mac,"isSupportSpatial")
        val result: Bundle? = getHost()?.getAudio(mac)
        return Pair(isSupport,result)
    }

    /**
     * The answer comes back later through updateSpatialData, not as a return value.
     */
    override fun getPhoneSpatialStatus(mac: String) {
        registerSettingCallBack(mac,"getPhoneSpatialStatus")
        Logger.d(TAG+" register_call getPhoneSpatialStatus")
        sendHostMessage(GET_AUDIO,mac)
    }

    open fun registerSettingCallBack(mac: String,tag: String){
                //2.判断状态设备是否变化了，如果变化了就需要抛出一次onPause.
                if (mLastMac.isEmpty() || mLastMac != mac || !isStatusSuccess(mac,ON_RESUME)){
                    Logger.d(TAG+" register_call "+tag+" mLastMac:${mLastMac},mac:${mac}")
                    if (mLastMac.isNotEmpty()){
                        Logger.d(TAG+" register_call "+tag+" onPause")
                        if (isInitSuccess(mLastMac) && mac != mLastMac){
                            sendHostMessage(ON_PAUSE,mLastMac)
                        }
                    }
                    Logger.d(TAG+" register_call "+tag+" changeDevice")
                    mLastMac = mac
                    sendHostMessage(INIT_DEVICE,mac)
                    sendHostMessage(ON_RESUME,mac)
                }
    }
    override fun onPause() {
        super.onPause()
        afterOnPause()
    }
    /**
     * Clears the current device's ON_START and ON_RESUME flags before queueing ON_PAUSE, so the
     * next registration or new intent resumes it again.
     */
    protected open fun afterOnPause() {
        if (NothingOSUtil.settingSupportSpatial(this)){
            if (mLastMac.isNotEmpty()){
                hostStatus[mLastMac]?.apply {
                    put(ON_START,false)
                    put(ON_RESUME,false)
                }
                sendHostMessage(ON_PAUSE,mLastMac)
            }
        }
    }

    /**
     * lastStatus goes into arg1 and status into arg2, the order setSpatial reads them in.
     */
    override fun setPhoneSpatialStatus(mac: String, status:Int,lastStatus:Int) {
        registerSettingCallBack(mac,"setPhoneSpatialStatus")
        Logger.d(TAG+" setPhoneSpatialStatus to phone current setStatus:${status},lastStatus:${lastStatus}")
        sendHostMessage(SET_AUDIO,mac,lastStatus,status)
    }

    /**
     * Synchronous read; null when no host can be made.
     */
    override fun getMainProfileStatus(mac: String): Bundle? {
        getHost()?.apply {
            return getProfilesInfo(mac)
        }
        return null
    }
    /**
     * Clearing mLastMac makes the next registration treat any device as new. ON_DESTROY is queued
     * only when something was recorded, and the handler also requires init success.
     */
    override fun forgetDevice(mac: String) {
        if(mLastMac == mac){
            mLastMac = ""
        }
        if(hostStatus[mac] != null){
            sendHostMessage(ON_DESTROY,mac)
        }
    }
    /**
     * Empty hook; subclasses override it to refresh header and profile data when GET_PROFILE is
     * handled.
     */
    open fun getHeaderAndProfileData() {
    }
    /**
     * Empty hook; host profile updates arrive here with forceCallback false.
     */
    open fun parserProfileList(address: String?,
                                   profilesInfo: Bundle?,
                                   forceCallback: Boolean?
    ){
    }
    /**
     * Empty hook; host header updates arrive here with forceCallback false.
     */
    protected open fun parserHeaderInfo(address: String?, headerInfo: Bundle?, forceCallback: Boolean?) {
    }
    /**
     * Silently does nothing if no engine is cached as "main", NtEarPlugin isn't registered on it,
     * or the address is null.
     */
    internal fun updateSpatialData(address: String?,
                                   audioInfi: Bundle?
    ){
        val engine = FlutterEngineCache.getInstance()["main"] ?: return
        val plugin = engine.plugins[NtEarPlugin::class.java] ?: return
        if (plugin is NtEarPlugin){
            if (address == null) return
            plugin.updateSettingSpatial(address,audioInfi)
        }
    }

    /**
     * Called from BluetoothInnerHost.onServiceConnected; subclasses can react to the bound service
     * here.
     */
    protected open fun serviceConnected(){
        Logger.d(TAG+" serviceConnected")
    }
    /**
     * Host audio-type updates arrive here with forceCallback false; by default they are only
     * logged.
     */
    open fun parserAudioTypeList(address: String?,
                                     profilesInfo: Bundle?,
                                     forceCallback: Boolean?
    ){
        Logger.d(TAG+" parserAudioTypeList")
    }


    override fun onStart() {
        super.onStart()

        Log.d(TAG, "onStart")
    }

    /**
     * Returns "" when no route plugin is found and null when the extras hold no address. A device
     * extra turns the bundle into a replacing DEVICE_TRANSITION route with source 2 and drops the
     * raw device and model keys; otherwise the address comes from GOTO_HOME_DEVICE_ADDRESS.
     */
    open fun pushFlutterParameters(intent: Intent): String? {
        val routePlugin = getRoutePlugin()
        if (routePlugin == null) {
            return ""
        }
        val params: Bundle? = intent.extras
        var mac: String? = ""
        var routeIndex = -1
        if(params != null){
            mac = getFastPairedAddress(params)
            var name = getFastPairedId(params)
            if(!mac.isNullOrEmpty()){
                params.putInt("source", 2)
                params.putInt("routeIndex", FlutterRouterManager.DEVICE_TRANSITION)
                params.putString("GOTO_HOME_DEVICE_ADDRESS", mac)
                params.putString("GOTO_HOME_DEVICE_MODEL", name)
                params.putBoolean("routeReplace", true)
                params.putBoolean("selectDevice", true)
                params.remove("android.bluetooth.device.extra.DEVICE")
                params.remove(FAST_PAIRED_ID)
            }else{
                mac = params.getString("GOTO_HOME_DEVICE_ADDRESS")
            }
            // Read after the rewrite above, so a device extra yields the DEVICE_TRANSITION index.
            routeIndex = params.getInt("routeIndex",-1)
            var selected = params.getBoolean("selectDevice")
            var route = params.containsKey("source")
            var routeClear = params.getBoolean("routeClear")
        }
        Logger.d(TAG + " bundle " + params)
        val locale: Locale =
            getResources().getConfiguration().getLocales().get(0)
        // A launch without extras still sends a new bundle holding the locale fields.
        var paramsNew: Bundle = params ?: Bundle()
        paramsNew.putString("language", locale.language)
        if (locale.script != null) {
            paramsNew.putString("script", locale.script)
        }

        if (locale.country != null) {
            paramsNew.putString("country", locale.country)
        }

        // Parameters are always pushed. A page is pushed only on first creation or when the intent
        // carries routeIndex >= 0, and its callback restarts this activity as a fresh task.
        routePlugin.pushFlutterPageParameters(paramsNew)
        if (autoJump || routeIndex >= 0){
            routePlugin.pushFlutterPage(paramsNew){
                val intent = Intent(this@MainActivity, this@MainActivity::class.java)
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_TASK_ON_HOME
                )
                this@MainActivity.startActivity(intent)
            }
        }
        return mac
    }
    /**
     * Absent or non-String values give "".
     */
    private fun getFastPairedId(bundle: Bundle):String{
        val value = bundle.get(FAST_PAIRED_ID)
        if (value is String){
            return value
        }
        return ""
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // From here on, a page is pushed only for intents that carry a route index.
        autoJump = false
        var mac = pushFlutterParameters(intent)
        // An intent without an address also gives mac not equal to mLastMac, so an initialized
        // previous device is paused while mLastMac stays unchanged.
        if (mac != mLastMac && mLastMac.isNotEmpty() && isInitSuccess(mLastMac)){
            sendHostMessage(ON_PAUSE,mLastMac)
        }
        if (!mac.isNullOrEmpty()){
            mLastMac = mac
            if(!isStatusSuccess(mLastMac,INIT_DEVICE)){
                sendHostMessage(INIT_DEVICE,mac)
            }
            // Always queued; the handler skips it if the device is already resumed.
            sendHostMessage(ON_RESUME,mac)
        }
    }
    /**
     * Null when the activity has no engine or the registered plugin is not an NtRoutePlugin.
     */
    private fun getRoutePlugin(): NtRoutePlugin? {
        val flutterEngine = getFlutterEngine()
        if (flutterEngine != null) {
            val flutterPlugin = flutterEngine.getPlugins()
                .get(NtRoutePlugin::class.java)
            if (flutterPlugin is NtRoutePlugin) {
                return flutterPlugin
            }
        }
        return null
    }


    /**
     * Sends the full configured locale list to Flutter on every resume, so locale changes made
     * while away take effect.
     */
    override fun onResume() {
        super.onResume()
        val localeList =
            getResources().configuration.locales

        val locales: MutableList<Locale?> = ArrayList<Locale?>()
        for (i in 0..<localeList.size()) {
            locales.add(localeList.get(i))
        }
        val flutterEngine = getFlutterEngine()
        if (flutterEngine != null) {
            val localizationChannel = flutterEngine.localizationChannel
            if (localizationChannel != null) {
                localizationChannel.sendLocales(locales)
            }
        }
    }


    /**
     * Reuses the provider's engine. Otherwise runBlocking blocks the calling thread until
     * getEnginBlock returns one.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return FlutterEngineProvider.engineOrNull ?: run {
            Logger.d(TAG+" provideFlutterEngine create")
            runBlocking {
                FlutterEngineProvider.getEnginBlock(
                    this@MainActivity, "mainActivity"
                )
            }

        }
    }
    /**
     * Unbinds under the same NothingOSUtil check that guarded binding.
     */
    open fun beforeDestroy(){
        if (NothingOSUtil.settingSupportSpatial(this)){
            Logger.d(TAG+" register_call onDestroy mLastMac:${mLastMac}")
            getHost()?.unBindService()
        }
    }
    override fun onDestroy() {
        Logger.d(TAG+" onDestroy")
        super.onDestroy()
        // Queued messages are dropped and the handler is released before unbinding, so none of
        // them run against an unbound service. Recorded status is cleared last.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        beforeDestroy()
        hostStatus.clear()
    }
}
