/*
 * Keeps analytics events in the local event database, uploads them in batches, and holds the bound
 * FetchBuriedLogService used to pull buried logs from earbuds. The add methods each build an
 * EventEntity carrying app info and the IoT fields of the device found by address, then insert it
 * at once. checkAndUpload, when online and either forced or holding at least 100 events, runs
 * repeated passes on IO, each sending one set through reportAppBehaviorData and another through
 * reportDeviceEventData and deleting rows only on success. bindService must come first for the
 * log-fetch calls, which act only through the binder it obtains; onDestroy releases it.
 */
package com.taltato.event.log

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.Utils
import com.google.gson.GsonBuilder
import com.taltato.base.entity.IotParams
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.base.util.NetworkUtils
import com.taltato.base.util.PhoneUtil
import com.taltato.base.util.ext.toMD5
import com.taltato.device.IOTDeviceManager
import com.taltato.event.log.database.EventDao
import com.taltato.event.log.database.EventDatabase
import com.taltato.event.log.database.entity.AppInfo
import com.taltato.event.log.database.entity.EventEntity
import com.taltato.event.log.database.entity.EventIotParams
import com.taltato.event.log.database.entity.EventParams
import com.taltato.event.log.database.entity.PhoneEventItem
import com.taltato.event.log.database.entity.UploadEventItem
import com.taltato.event.log.net.LogRepo
import com.taltato.event.log.parse.entity.BuriedEntity
import com.taltato.event.log.service.FetchBuriedLogBinder
import com.taltato.event.log.service.FetchBuriedLogService
import com.taltato.event.log.service.OnProgressListener
import com.taltato.event.log.service.OnResultListener
import com.taltato.generate.NtEvent
import com.taltato.link.bluetooth.sdk.util.Logger as SdkLogger
import com.taltato.network.core.ApiResult
import com.taltato.nt_ear.NtFlutterSharedPreference
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val DELAY_TIME = 6000L
private const val DELAY = 200L
private const val MD5_LENGTH = 32
private const val MIN_SEND_COUNT = 100

/**
 * Acts as a progress listener itself and forwards each callback to the listener given to
 * bindService.
 */
object BigDataControl: OnProgressListener {
    private val eventDao: EventDao by lazy {
        EventDatabase.getInstance(AppGlobals.get()!!).getEventDao()
    }
    /**
     * Set before an upload run is launched and cleared after its last pass, so overlapping
     * checkAndUpload calls return early.
     */
    private var isUploading = false
    val dontNeedJoinPlanMap: HashMap<String, List<String>> = hashMapOf(
        "App_Device_earphone" to listOf("Rating_popup")
    )

    /**
     * Null until the service connects or setFetchBuriedBinder is called; onDestroy stops the
     * service but leaves this reference set.
     */
    private var fetchBuriedBinder: FetchBuriedLogBinder? = null
    private var progressListener: OnProgressListener? = null
    private var fetchBuriedConnection: ServiceConnection? = null
    fun getFetchBuriedBinder(): FetchBuriedLogBinder? {
        return fetchBuriedBinder
    }
    fun setFetchBuriedBinder(value: FetchBuriedLogBinder?){
        fetchBuriedBinder = value
    }
    /**
     * Dropped once onDestroy has cleared progressListener.
     */
    override fun onProgress(totalProgress: Int, percentText: String) {
        progressListener?.onProgress(totalProgress,percentText)
    }
    /**
     * Binding is asynchronous: the binder is only stored in onServiceConnected, so it is still
     * null right after this returns. BIND_AUTO_CREATE creates the service if it is not running.
     */
    fun bindService(context: Context,progressListener: OnProgressListener){
        this.progressListener = progressListener
        val bindIntent = Intent(context, FetchBuriedLogService::class.java)
        this.fetchBuriedConnection = object : ServiceConnection{
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Logger.i("onServiceConnected  fetchBuriedBinder")
                (service as? FetchBuriedLogBinder)?.let {
                    fetchBuriedBinder = it
                }
            }

            // A disconnect does not clear fetchBuriedBinder.
            override fun onServiceDisconnected(name: ComponentName?) {
                // NOP
            }
        }
        // Binding errors are printed and swallowed, leaving the binder unset.
        try {
            val bindManager = context.bindService(bindIntent, fetchBuriedConnection!!, Context.BIND_AUTO_CREATE)
            Logger.d("FetchBuriedLogService $bindManager")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Stops the service through the binder before unbinding; errors such as unbinding a connection
     * that was never bound are swallowed.
     */
    fun onDestroy(context: Context) {
        this.progressListener = null
        try {
            this.fetchBuriedBinder?.stopService()
            this.fetchBuriedConnection?.let {connection ->
                context.unbindService(connection)
            }
        }catch (e:Exception){
            // NOP
        }
        // Cleared even after a failure, so a second onDestroy does not try to unbind again.
        this.fetchBuriedConnection = null
    }

    /**
     * The fetch is started before the listeners are attached; all three calls do nothing while no
     * binder is set.
     */
    fun startActivelyGetLogs(twsDevice: TWSDevice,needSaveFile: Boolean = false,listener: OnProgressListener? = null,resultListener: OnResultListener? = null){
        fetchBuriedBinder?.startActivelyGetLogs(needSaveFile,twsDevice)
        fetchBuriedBinder?.setProgressListener(listener)
        fetchBuriedBinder?.setResultListener(resultListener)
    }
    /**
     * Skips when the device is connected and auto-fetch is already marked, then re-checks after a
     * delay because the connection or binder may change meanwhile.
     */
    fun autoFetchDelay(twsDevice:TWSDevice){
        if (twsDevice.isConnected && twsDevice.isAutoStart){
            Logger.w("fetch buried log already start auto fetch logs")
            return
        }
        // A fresh scope per call that nothing cancels, so the delayed check still runs after the
        // caller is gone.
        CoroutineScope(Dispatchers.Default).launch {
            delay(6000)
            Logger.d("fetch buried log  start")
            // With no binder after the delay, nothing happens and isAutoStart stays as it was.
            if (fetchBuriedBinder != null){
                if (!twsDevice.isConnected){
                    twsDevice.isAutoStart = false
                    Logger.d("fetch buried log twsDevice isConnected false reset status ,autoStart waiting try connected!")
                    return@launch
                }
                // isAutoStart marks the device as started, so a second delayed check for the same
                // device does not start the fetch again.
                if (!twsDevice.isAutoStart){//防止多次触发启动日志
                    twsDevice.isAutoStart = true
                    fetchBuriedBinder?.startActivelyGetLogs(false,twsDevice)
                }else{
                    Logger.w("fetch buried log already start auto fetch logs by delay check")
                }
            }
        }
    }

    /**
     * With a null entity the event has no Info params, keeps the creation timestamp, and gets
     * event_id "null", since toString on a null eventId yields that text.
     */
    fun addLogEvent(twsDevice: TWSDevice, entity: BuriedEntity?) {
        val eventEntity = createEventEntity(twsDevice.address.orEmpty())
        val paramList: ArrayList<EventParams> = ArrayList()
        entity?.apply {
            paramList.add(EventParams("Info1",infoOne,"int"))
            paramList.add(EventParams("Info2",infoTwo,"int"))
            paramList.add(EventParams("Info3",infoThree,"int"))
            eventEntity.event_timestamp =timestamp.toString()
        }
        eventEntity.event_name = "ear_bigdata"
        eventEntity.event_id = entity?.eventId.toString()
        eventEntity.event_params = paramList
        eventEntity.event_behavior = false
        // Inserted synchronously on the calling thread.
        eventDao.addNewProductWithEvent(eventEntity)
    }

    fun checkAndUpload(isForceUpload:Boolean) {
        // Returns when offline; if AppGlobals has no application the check yields null, not true,
        // so the method carries on.
        if (AppGlobals.get()?.let { !NetworkUtils.isInternetAvailable(it) } == true) return
        AppGlobals.get()?.let {
            Utils.init(it)
        }
        if (isUploading) {
            SdkLogger.d("uploadData Log is upload .....")
            return
        }
        SdkLogger.d("uploadData force:$isForceUpload,count: ${eventDao.getEventCount()}")
        // Unforced runs need at least 100 stored events: 99 does nothing, 100 starts an upload.
        if (isForceUpload || eventDao.getEventCount() >= 100) {
            isUploading = true
            CoroutineScope(Dispatchers.Main).launch {
                // Template holding the phone and network fields; each pass copies them into a new
                // item with its own event list.
                val uploadEventItem = UploadEventItem(
                    project_name = "Nothing X",
                    events = emptyList(),
                    user_id = "",
                    user_pseudo_id = PhoneUtil.generateUniqueDeviceId(),
                    device = phoneItem,
                    platform = "Android",
                    network_type = PhoneUtil.getNetWorkType(),
                    operator_1 = PhoneUtil.getOperation1(),
                    operator_2 = PhoneUtil.getOperation1(),
                    sim_country_code = PhoneUtil.getSimCode()
                )
                withContext(Dispatchers.IO) {
                    // Count is re-read on IO, so events added after the threshold check are
                    // included.
                    val cout = eventDao.getEventCount()
                    // One pass per full 100 events plus one: 250 events give 3 passes, and a
                    // forced run with 0 events still gives 1.
                    val uploadTimes = cout / 100 + 1
                    SdkLogger.d("uploadData uploadTimes:$uploadTimes,eventDao:$cout")
                    (0 until uploadTimes).forEach { _ ->
                        uploadData(uploadEventItem)
                        // Pauses 200 ms between passes.
                        delay(200)
                    }
                    SdkLogger.d("uploadData done!")
                    // Cleared only after the last pass has returned.
                    isUploading = false
                }
            }
        }
    }
    /**
     * Rebuilt on every access from PhoneUtil.
     */
    private val phoneItem: PhoneEventItem get() {
       return  PhoneEventItem(
            os_version = PhoneUtil.getOsVersion(),
            category = PhoneUtil.getCategory(),
            brand_name = PhoneUtil.getBrandName(),
            model_name = PhoneUtil.getModelName(),
            marketing_name = "",
            os_hardware_model = PhoneUtil.getHardWareModel(),
            operating_system = "Android",
            operating_system_version = PhoneUtil.getOperatingVersion(),
            device_id = PhoneUtil.generateUniqueDeviceId(),
            language = PhoneUtil.getLanguage(),
            ram_size = PhoneUtil.getRamSize(),
            rom_size = ""
        )
    }

    /**
     * Changes the passed entities in place before copying them into the result.
     */
    private fun getUploadEventItem(
        event: List<EventEntity>,
        uploadEventItem: UploadEventItem
    ): UploadEventItem {
        val newEvent = arrayListOf<EventEntity>()
        event.forEach {
            it.apply {
                val sn = iot_device.sn_number
                // sn 长度不是 32 时：含 ":" 的清空，其余转为 MD5
                if (sn.isNotEmpty() && sn.length != 32 ) {
                   if(sn.contains(":")){
                       iot_device.sn_number = ""
                       SdkLogger.d("getUploadEventItem old sn:${sn},newSN:")
                   } else{
                       val md5 = sn.toByteArray(Charsets.UTF_8).toMD5()
                       iot_device.sn_number = md5
                       SdkLogger.d("getUploadEventItem old sn:${sn},newSN:$md5")
                   }
                }
                newEvent.add(it)
            }
        }
        if(event.size != newEvent.size) {
            SdkLogger.d("getUploadEventItem before ${event.size} ,after:${newEvent.size}")
        }
        // Keeps the template's device, network and operator fields and swaps in the processed
        // events.
        return UploadEventItem(
            project_name = "Nothing X",
            events = newEvent,
            user_id = "",
            user_pseudo_id = uploadEventItem.user_pseudo_id,
            device = uploadEventItem.device,
            platform = "Android",
            network_type = uploadEventItem.network_type,
            operator_1 = uploadEventItem.operator_1,
            operator_2 = uploadEventItem.operator_2,
            sim_country_code = uploadEventItem.sim_country_code
        )
    }

    /**
     * Events from getEvents(true) go first through behaviorUpload; then those from
     * getEvents(false) are sent. Rows are deleted only on ApiResult.Success, so after Error,
     * Failure or an exception they stay and the next pass or call resends them.
     */
    private suspend fun uploadData(uploadEventItem: UploadEventItem) {
        eventDao.getEvents(true)?.let {
            behaviorUpload(it,uploadEventItem)
        }
        val eventList = eventDao.getEvents(false)
        // Returns without a request when getEvents(false) gives null or nothing.
        if (eventList.isNullOrEmpty()) return
        try {
            // Only fields marked @Expose are serialised.
            val dataJson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(getUploadEventItem(eventList,uploadEventItem))
            val result = LogRepo.reportDeviceEventData(dataJson)
            when (result){
                is ApiResult.Success -> {
                    SdkLogger.d("bigData upload remote success ${eventList.size}")
                    eventDao.deleteEventList(eventList)
                }
                is ApiResult.Error -> {
                    SdkLogger.d("bigData upload remote Error  ${result.code} ${result.message}")
                }
                is ApiResult.Failure -> {
                    SdkLogger.d("bigData upload remote Failure  ${result.code} ${result.reason}")
                }
            }
        } catch (e: Exception) {
            SdkLogger.d("bigData upload remote exception ${e.message}" )
        }
    }

    /**
     * 上报用户行为数据的方法
     *
     * @param events 用户行为事件的列表，不为空
     * @param uploadEventItem 上传事件的匹配对象
     */
    private suspend fun behaviorUpload(events: List<EventEntity>, uploadEventItem: UploadEventItem) {
        // Returns before any request for an empty list.
        if (events.isEmpty()) {
            return
        }
        // Shadows the parameter: from here the name refers to the item holding the processed
        // events.
        val uploadEventItem = getUploadEventItem(events,uploadEventItem)
        try {
            val dataJson = GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation().create().toJson(uploadEventItem)
            when (val result = LogRepo.reportAppBehaviorData(dataJson)) {
                is ApiResult.Success -> {
                    SdkLogger.d("behaviorUpload upload remote success ${events.size}" )
                    // Deletes exactly the rows that were sent.
                    eventDao.deleteEventList(events)
                }

                is ApiResult.Error -> {
                    SdkLogger.d("behaviorUpload upload remote Error  ${result.code} ${result.message}")
                }

                is ApiResult.Failure -> {
                    SdkLogger.d("behaviorUpload upload remote Failure  ${result.code} ${result.reason}")
                }
            }
        } catch (e: Exception) {
            SdkLogger.d("behaviorUpload upload remote exception ${e.message}" )
            e.printStackTrace()
        }
    }

    /**
     * Timestamp is the current time in milliseconds. When no device matches the address, every IoT
     * field is an empty string and project_name is ""; a device with an empty name uses the app
     * label instead, while a null name also gives "".
     */
    private fun createEventEntity(address:String):EventEntity{
        val timestamp = System.currentTimeMillis().toString()
        val iot = IOTDeviceManager.getIOTDeviceByMacAddress(address)?.twsDevice?.flutterDevice
        val iotParams = EventIotParams(
            iot?.sn ?:"",
            iot?.version ?:"",
            iot?.modelId ?:"",
            iot?.deviceColor ?:""
        )
        val appInfoEntity = getAppInfo()
        var productName = iot?.deviceName
        if (productName != null && productName.isEmpty()) {
            productName = appInfoEntity.app_name.toString()
        }
        val eventEntity = EventEntity(
            project_name = productName ?: "",
            event_timestamp = timestamp,
            iot_device = iotParams,
            app_info = appInfoEntity,
            event_id = "",
            event_name = "",
            event_params = arrayListOf<EventParams>()
        )
        return eventEntity
    }

    /**
     * Appends product_name and source_type "0" to the given items and stores them as one
     * news_widget_genres event with an empty address.
     */
    fun addNewsWidgetBuriedEvent(entities: List<EventParams>) {
        val paramList: ArrayList<EventParams> = ArrayList()
        entities.forEach {
            paramList.add(it)
        }
        val appInfoEntity = getAppInfo()
        paramList.add(EventParams("product_name", appInfoEntity.app_name.toString(), "string"))
        paramList.add(EventParams("source_type", "0", "int"))
        val createEventEntity = createEventEntity("")
        createEventEntity.apply {
            event_name = "news_widget_genres"
            event_params = paramList
        }
        eventDao.addNewProductWithEvent(createEventEntity)
    }

    fun addAppBuriedEvent(
        entity: EventParams,
        evenName: String,
        isSystem:Boolean = false,
        address: String
    ) {
        val paramList: ArrayList<EventParams> = ArrayList()
        paramList.add(entity)
        val appInfoEntity = getAppInfo()

        // With an address, the product name comes from the device router's IoT info for that MAC
        // instead of the app label.
        val productName = if(address.isEmpty())
            appInfoEntity.app_name.toString()
        else{
            RouterFactory.deviceRouter.getIotMsg(address).deviceName
        }
        paramList.add(EventParams("product_name", productName, "string"))
        val sourceType = if(isSystem) "1" else "0" //1：系统 0：App
        paramList.add(EventParams("source_type", sourceType, "int"))
        val eventEntity = createEventEntity(address)
        eventEntity.apply {
            event_name = evenName
            event_params = paramList
        }
        eventDao.addNewProductWithEvent(eventEntity)
    }

    /**
     * Null params and fields become empty strings; a missing sourceType defaults to "0" and a
     * missing timestamp to now in milliseconds.
     */
    fun addAppEvent(ntEvent :NtEvent) {
        val paramList: ArrayList<EventParams> = ArrayList()
        ntEvent.eventParams?.forEach {
            val label = it?.label ?: ""
            val value = it?.value ?: ""
            val type = it?.type ?: ""
            paramList.add(EventParams(label, value, type))
        }
        val appInfoEntity = getAppInfo()
        var list =
            ntEvent.deviceEvent?.let {
                EventIotParams(
                    it.sn ?: "",
                    it.version ?: "",
                    it.modelId ?: "",
                    it.deviceColor ?: ""
                )
            } ?: EventIotParams(
                "",
                "",
                "",
                ""
            )
        var productName = ntEvent.deviceEvent?.deviceName ?: ""
        if (productName.isEmpty()) {
            productName = appInfoEntity.app_name ?: ""
        }

        val sourceType = ntEvent.sourceType ?: "0"
        paramList.add(EventParams("source_type", sourceType, "int"))
        val eventEntity = EventEntity(
            project_name = productName,
            event_timestamp = ntEvent.timeStamp ?: System.currentTimeMillis().toString(),
            iot_device = list,
            app_info = appInfoEntity,
            event_id = ntEvent.eventId ?: "",
            event_name = ntEvent.eventName ?: "",
            event_params = paramList
        )
        // Repeats the name and params already passed to the constructor.
        eventEntity.apply {
            event_name = ntEvent.eventName ?: ""
            event_params = paramList
        }
        eventDao.addNewProductWithEvent(eventEntity)

    }
    /**
     * Falls back to the defaults if anything throws, including a missing application from
     * AppGlobals; a null applicationInfo gives an empty app name, not the default.
     */
    private fun getAppInfo(): AppInfo {
        var appName = "Nothing X"
        var packageName = "com.taltato.smartcenter"
        var versionName = ""
        try {
            val context = AppGlobals.get()!!
            val appInfoBean = context.packageManager.getPackageInfo(context.packageName, 0)
            packageName = context.packageName
            val applicationInfo = appInfoBean.applicationInfo
            appName =
                applicationInfo?.let { context.packageManager.getApplicationLabel(it).toString() }
                    ?: ""
            versionName = appInfoBean.versionName ?: ""
        } catch (e: Exception) {
            SdkLogger.d("behaviorUpload getAppInfo exception ${e.message}" )
        }
        return AppInfo(
            app_name = appName,
            package_name = packageName,
            version = versionName
        )
    }
    /**
     * productId fills the slot that createEventEntity fills from modelId.
     */
    private fun getIotParams(iot: IotParams): EventIotParams {
        return EventIotParams(
            iot.sn,
            iot.version,
            iot.productId,
            iot.color
        )
    }

    /**
     * item and eventName are not used: both overloads return the same experience-program flag,
     * passing a possibly null context through.
     */
    fun hasPermissionReport(item: EventParams,eventName: String?): Boolean {
        val context = AppGlobals.get()
        // 判断是否加入体验计划
        return NtFlutterSharedPreference.isExperienceProgram(context)
    }

    fun hasPermissionReport(): Boolean {
        val context = AppGlobals.get()
        // 判断是否加入体验计划
        return NtFlutterSharedPreference.isExperienceProgram(context)
    }

}
