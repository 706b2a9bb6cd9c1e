/*
 * Holds the display state of one home-screen widget tied to an earbud device by address and model
 * id. That state covers battery levels, charging flags, connection status, noise-control mode, the
 * page being shown, and timestamps for the page timeout and icon animations. Incoming battery and
 * noise reports pass through checkBatteryUpdate and checkNoiseUpdate, which store the new values
 * and return whether the widget must redraw. Both methods share the page flag, the 15 s noise-page
 * timer and the bluetoothClose flag. Redraws go to the product's widget action found through
 * IOTDeviceManager, with TWSWidgetAction as the fallback. The Google launcher path retries the
 * product lookup in the background when no product is found yet.
 */
package com.taltato.device.widget.entity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taltato.base.util.Logger
import com.taltato.database.entity.WidgetItem
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.earbase.unknown.entity.DeviceMappingCache
import com.taltato.earbase.widget.TWSWidgetAction
import com.taltato.link.bluetooth.sdk.XBluetoothManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The four constructor values form the WidgetItem built by createWidgetItem, and deviceAddress is
 * the key for every device and product lookup here.
 */
class BaseWidgetUIModel(
    var widgetId: Int, var widgetTheme: Int,
    var deviceAddress: String,
    var modelId: String
) {
    /**
     * The battery and charging fields are overwritten together, only by setDeviceBattery, and a
     * part missing from a report is stored as 0 or false.
     */
    var batteryRight:Int = 0
    var batteryLeft:Int = 0
    var batteryCase:Int = 0
    var batteryStereo:Int = 0
    var isRightCharging:Boolean = false
    var isLeftCharging :Boolean = false
    var isCaseCharging:Boolean = false
    var isStereoCharging:Boolean = false
    var isNeedFailAnimator: Boolean = false
    var isNeedNoiseScaleAnimator: Boolean = false

    //是否已经被移除
    var isWidgetStop = false
    /**
     * checkNoiseUpdate treats modes 1 through 4, from MODE_NOISE_REDUCTION_STRONG up to one below
     * MODE_NOISE_REDUCTION_CLOSE, as one noise-reduction group.
     */
    companion object {
        //值相等的时候，不需要复制
        const val NOT_NEED_COPY = -1

        //没有定义状态
        const val NOT_DEFINED = 0

        //已连接
        const val CONNECTED = 0

        //连接中
        const val CONNECTING = 1

        //连接失败
        const val CONNECT_FAIL = 2

        //断开
        const val DISCONNECT = 3

        //强降噪
        const val MODE_NOISE_REDUCTION_STRONG = 1

        //降噪关闭
        const val MODE_NOISE_REDUCTION_CLOSE = 5

        //透传
        const val MODE_PASS_THROUGH = 7

        //降噪关闭
        const val VALUE_NOISE_REDUCTION_CLOSE = 0

        //透传
        const val VALUE_PASS_THROUGH = 254


        //15秒重置界面，切换到电量界面
        const val PAGE_RESET_TIME = 15000L



        // 电量高的数值
        const val BATTERY_HIGH_VALUE = 10

        // 立体声设备电量高的数值
        const val STEREO_BATTERY_HIGH_VALUE = 10

        //图标动画时长 400毫秒
        const val CONNECT_ANIMAL_TIME = 400L
    }
    /**
     * Holds the last reported noise mode and starts at -1, outside the 1..4 group, so a first
     * report of any other value is handled as a mode change.
     */
    var noiseModel = -1

    //默认是断开状态
    var connectStatus = DISCONNECT
    //是否是电量界面
    var earPage = true


    /**
     * Marks when the noise page was shown; the check methods treat that page as current until
     * PAGE_RESET_TIME (15 000 ms) later, so if it was shown at t, an update at t+16 000 takes the
     * reset path.
     */
    var noisePageTime:Long = 0L
    //不在耳机界面的时候，降噪之前选择的模式
    var noiseLastModel = -1
    //是否有降噪动画
    var isHasNoiseAnimator = true
    //上一次的连接状态
    var lastConnectStatus = DISCONNECT

    //连接后图标动画时间
    var connectAnimalTime = 0L
    //断开后图标动画时间
    var disconnectAnimalTime = 0L

    //是否正在连接
    fun isConnecting(): Boolean {
        return connectStatus == CONNECTING
    }

    //连接图标动画是否还在播放时间内
    fun isPlayConnectAnimal(): Boolean {
        // True from connectAnimalTime until 400 ms later; with the initial value 0 it is false,
        // since the current time is far past 400.
        return System.currentTimeMillis() <= connectAnimalTime + CONNECT_ANIMAL_TIME
    }

    //是否从断开变为已连接
    fun isDisconnectToConnect(): Boolean {
        return connectStatus == CONNECTED && lastConnectStatus == DISCONNECT
    }

    //连接动画结束前还需延迟刷新的时间
    fun isConnectDelayFreshTime(): Long {
        // Gives the milliseconds left in the 400 ms connect animation: started at t and called at
        // t+150, it returns 250, and it turns negative once the window has passed.
        return CONNECT_ANIMAL_TIME - System.currentTimeMillis() + connectAnimalTime
    }

    //断开图标动画是否还在播放时间内
    fun isPlayDisconnectAnimal(): Boolean {
        return System.currentTimeMillis() <= disconnectAnimalTime + CONNECT_ANIMAL_TIME
    }

    //是否从已连接变为断开
    fun isConnectToDisconnect(): Boolean {
        return connectStatus == DISCONNECT && lastConnectStatus == CONNECTED
    }

    //断开动画结束前还需延迟刷新的时间
    fun isDisConnectDelayFreshTime(): Long {
        // Uses the same arithmetic as the connect case, measured from disconnectAnimalTime
        // instead.
        return CONNECT_ANIMAL_TIME - System.currentTimeMillis() + disconnectAnimalTime
    }

    fun isConnected(): Boolean {
        return connectStatus == CONNECTED
    }

    // Property forms of the state checks, as the widget views read them.
    @get:JvmName("isConnectedValue")
    val isConnected: Boolean
        get() = isConnected()

    /**
     * JvmName gives each getter a distinct JVM name; without it, the getter of isDisconnected
     * would compile to isDisconnected() and clash with the function of the same signature, and the
     * getter of iotDevice would clash with getIotDevice() in the same way.
     */
    @get:JvmName("isDisconnectedValue")
    val isDisconnected: Boolean
        get() = isDisconnected()

    @get:JvmName("isConnectFailValue")
    val isConnectFail: Boolean
        get() = isConnectFail()

    @get:JvmName("iotDeviceValue")
    val iotDevice: IOTDevice?
        get() = getIotDevice()

    fun isConnectFail(): Boolean {
        return connectStatus == CONNECT_FAIL
    }

    fun isDisconnected(): Boolean {
        return connectStatus == DISCONNECT
    }

    /**
     * Both thresholds are 10, so either branch gives the same result: 9 counts as low and 10 as
     * high, whether or not a stereo level is present.
     */
    fun isBatteryHighLevel(battery: Int): Boolean {
        return if (batteryStereo != 0) {
            battery >= STEREO_BATTERY_HIGH_VALUE
        } else {
            battery >= BATTERY_HIGH_VALUE
        }
    }

    /**
     * While this is true, the next battery or noise report takes the reset path in the check
     * methods, which clears it.
     */
    var bluetoothClose = false
    /**
     * Copies every part of a report, defaulting missing parts to 0 or false, and sets the status
     * to CONNECTED whenever a report is applied.
     */
    private fun setDeviceBattery(battery: DeviceBattery) {
        batteryCase = battery.case?.battery ?: 0
        batteryLeft = battery.left?.battery ?: 0
        batteryRight = battery.right?.battery ?: 0
        batteryStereo = battery.stereo?.battery ?: 0
        isRightCharging = battery.right?.isRecharging ?: false
        isLeftCharging = battery.left?.isRecharging ?: false
        isCaseCharging = battery.case?.isRecharging ?: false
        isStereoCharging = battery.stereo?.isRecharging ?: false
        connectStatus = CONNECTED
    }

    /**
     *  设备电量: true 代表需要刷新UI，false 代表UI显示不需要改变
     */
    open fun checkBatteryUpdate(battery: DeviceBattery): Boolean {
        //已连接、处于耳机界面或降噪界面未超时，并且蓝牙没有关闭过，比较电量是否变化
        if (connectStatus == CONNECTED && (earPage || System.currentTimeMillis() <= noisePageTime+ PAGE_RESET_TIME) && !bluetoothClose) {
            // A difference in any of the eight stored values, with null parts read as 0 or false,
            // counts as a change; for example, left 80 stored and 75 reported returns true.
            if(batteryCase != (battery.case?.battery?:0) ||
                batteryLeft != (battery.left?.battery?:0) ||
                batteryRight != (battery.right?.battery?:0) ||
                batteryStereo != (battery.stereo?.battery?:0) ||
                isRightCharging != (battery.right?.isRecharging?:false) ||
                isLeftCharging != (battery.left?.isRecharging?:false) ||
                isCaseCharging != (battery.case?.isRecharging?:false) ||
                isStereoCharging != (battery.stereo?.isRecharging?:false)) {
                //电量或充电状态改变，本次设备电量需要更新显示
                setDeviceBattery(battery)
                return true
            } else {
                //电量和充电状态都没变化的情况下，取消更新UI
                setDeviceBattery(battery)
                // The report is stored even when nothing changed, which also forces the status
                // back to CONNECTED.
                return false
            }
        } else {
            // Reached when not connected, after bluetoothClose, or when the noise page has been
            // shown for more than 15 s; the report is stored, the widget returns to the battery
            // page, and a redraw is always requested.
            bluetoothClose = false
            setDeviceBattery(battery)
            setEarPageView(true)
            return true
        }
    }

    /**
     * Only switching to the noise page stamps noisePageTime, so the 15 s window is measured from
     * the latest switch to that page.
     */
    fun setEarPageView(
        isEarPage: Boolean,
    ) {
        earPage = isEarPage
        if (!isEarPage) {
            noisePageTime = System.currentTimeMillis()
        }
    }

    /**
     * 降噪模式: true 代表需要刷新UI，false 代表UI显示不需要改变
     */
    fun checkNoiseUpdate(noiseItem: DeviceNoiseItem): Boolean {
        //已连接、处于耳机界面或降噪界面未超时，并且蓝牙没有关闭过
        if (connectStatus == CONNECTED && (earPage|| System.currentTimeMillis() <= noisePageTime + PAGE_RESET_TIME) && !bluetoothClose) {
            Logger.i("Nothing equalNoiseModel current item model=$noiseModel,lastModel:$noiseLastModel,device mode=${noiseItem.value}")
            // A change inside the 1..4 group, for example 2 to 3, is synced into noiseModel and
            // noiseLastModel without a redraw.
            if (noiseModel in (MODE_NOISE_REDUCTION_STRONG..MODE_NOISE_REDUCTION_CLOSE-1) && noiseItem.value in (MODE_NOISE_REDUCTION_STRONG..MODE_NOISE_REDUCTION_CLOSE-1)) {
                //新旧值都属于降噪模式，只同步模式，不刷新UI
                noiseModel = noiseItem.value
                noiseLastModel = noiseModel
                return false
            } else if  (noiseModel != noiseItem.value) {
                // A change outside that case, for example 4 to 5, saves the old mode in
                // noiseLastModel before storing the new one.
                noiseLastModel = noiseModel
                noiseModel = noiseItem.value
                val newValue = noiseModel
                // A stopped widget keeps no previous mode, because noiseLastModel is set to the
                // new value as well.
                if (isWidgetStop) {
                    noiseLastModel = newValue
                }
                // A mode change switches to the noise page and restarts its 15 s timer.
                setEarPageView(false)
                return true
            } else {
                //模式没有变化
                connectStatus = CONNECTED
                noiseModel = noiseItem.value
                return false
            }
        } else {
            //未连接、界面超时或蓝牙关闭过，重置状态后刷新
            bluetoothClose = false
            // The status is reset to connected before the page is chosen, so later checks take the
            // connected branch.
            connectStatus = CONNECTED

            // This path always returns true, and the page depends on the modes: staying within
            // 1..4 or reporting an equal mode returns to the battery page, while any other change,
            // for example 5 to 7, opens the noise page.
            if (noiseModel in (MODE_NOISE_REDUCTION_STRONG..MODE_NOISE_REDUCTION_CLOSE-1) && noiseItem.value in (MODE_NOISE_REDUCTION_STRONG..MODE_NOISE_REDUCTION_CLOSE-1)) {
                //新旧值都属于降噪模式，回到耳机页面
                setEarPageView(true)
                noiseModel = noiseItem.value
            } else {
                if (noiseModel != noiseItem.value) {
                    //切换到降噪页面
                    setEarPageView(false)
                } else {
                    //回到耳机页面
                    setEarPageView(true)
                }
                noiseModel = noiseItem.value
            }
            return true
        }
    }

    /**
     * Returns the registered device for deviceAddress; if there is none and both modelId and
     * deviceAddress are non-empty, it asks IOTDeviceManager to create one and looks it up again,
     * otherwise it returns null.
     */
    fun getIotDevice(): IOTDevice? {
        var device =  IOTDeviceManager.getIOTDeviceByMacAddress(deviceAddress)
        if (device == null) {
            //检查modelId和设备地址是否已经获取到
            if ((modelId?.length?:0) > 0 && deviceAddress?.length?:0 > 0) {
                //设备不存在时创建
                IOTDeviceManager.getAndCreateIOTDevice(deviceAddress,modelId)
                return IOTDeviceManager.getIOTDeviceByMacAddress(deviceAddress)
            }
        }

        return device

    }



    fun getIotProduct(): IOTProductDevice? {
        return IOTDeviceManager.getProductByMacAddress(deviceAddress)
    }

    /**
     * Nothing 桌面组件刷新，产品没有widgetAction时使用默认的TWSWidgetAction
     */
    fun freshNothingLaunchView(context: Context?, authority:String?) {
        // No product for the address, or a product without a widget action, falls back to a new
        // TWSWidgetAction, and a null authority is passed on as an empty string.
        val product =  getIotProduct()
        if(product?.getWidgetAction() != null) {
            product.getWidgetAction()!!.freshNothingWidgetView(this, context, authority?:"")
        } else {
            Logger.i("unknown_widget_nothing product or widgetAction is null, use default TWSWidgetAction")
            TWSWidgetAction().freshNothingWidgetView(this, context, authority?:"")
        }
    }

    /**
     * 桌面组件尺寸变化时刷新
     */
    fun freshNothingLaunchSizeChange(
        context: Context?,
        authority: String?,
        appWidgetOptions: Bundle?
    ) {
        // Follows the same dispatch rule as freshNothingLaunchView and also passes the widget's
        // size options.
        val product =  getIotProduct()
        if(product?.getWidgetAction() != null) {
            product.getWidgetAction()!!.freshNothingWidgetSize(this, context, authority?:"", appWidgetOptions)
        } else {
            Logger.i("unknown_widget_nothing product or widgetAction is null, use default TWSWidgetAction")
            TWSWidgetAction().freshNothingWidgetSize(this, context, authority?:"", appWidgetOptions)
        }
    }

    /**
     * google 桌面组件刷新
     * 1、先通过modelId映射的projectId查找产品 2、找不到再通过MAC地址查找产品 3、仍找不到时先显示默认界面，再异步重试
     */
    fun freshGoogleLaunchView(context: Context?, intent: Intent?) {
        Logger.i("unknown_widget_google freshGoogleLaunchView widgetId=$widgetId, deviceAddress=$deviceAddress, modelId=$modelId")
        
        var product: IOTProductDevice? = null
        var foundProductFromCache = false
        // An empty modelId skips the mapping lookup, and a projectId with no registered product
        // leaves product null, so the address lookup below still runs.
        if (modelId.isNotEmpty()) {
            // 通过 model_id 查询 projectId 的映射
            val projectId = DeviceMappingCache.getProjectIdByModelIdFast(modelId)
            if (projectId != null) {
                product = IOTDeviceManager.getProductByProductId(projectId)
                foundProductFromCache = product != null
            }
        }

        // 缓存中找不到时，通过MAC地址查找产品
        if (product == null) {
            product = getIotProduct()

        }

        Logger.i("unknown_widget_google product found: ${product != null}, projectId=${product?.getProductId()}, fromCache=$foundProductFromCache")

        // The default view is drawn first so the widget shows content while the background retries
        // run.
        if(product == null) {
            Logger.i("unknown_widget_google product is null, show default view first, then retry")
            // 先显示默认界面，避免界面空白
            TWSWidgetAction().freshGoogleWidgetView(this, context, intent)

            // 在IO线程异步重试查找产品
            XBluetoothManager.get().ioScope.launch {
                // Retries at most 10 times, 500 ms apart, so a product that appears within about 5
                // s still replaces the default view.
                var foundProduct: IOTProductDevice? = null
                val maxRetries = 10
                var retryCount = 0

                while (retryCount < maxRetries) {
                    retryCount++
                    delay(500L) // 延迟500ms

                    // 重新尝试获取产品
                    foundProduct = if (modelId.isNotEmpty()) {
                        // Unlike the first lookup, a known projectId without a registered product
                        // does not fall back to the address lookup in the same pass.
                        val projectId = DeviceMappingCache.getProjectIdByModelIdFast(modelId)
                        if (projectId != null) {
                            IOTDeviceManager.getProductByProductId(projectId)
                        } else {
                            getIotProduct() // 如果projectId为null，通过MAC地址查找产品
                        }
                    } else {
                        getIotProduct()
                    }

                    // 如果找到产品，退出循环
                    if (foundProduct != null) {
                        Logger.i("unknown_widget_google found product after retry count=$retryCount, projectId=${foundProduct.getProductId()}")
                        break
                    } else {
                        Logger.i("unknown_widget_google retry count=$retryCount, product still null")
                    }
                }

                // 如果找到产品且有widgetAction，刷新界面
                if (foundProduct?.getWidgetAction() != null) {
                    Logger.i("unknown_widget_google refresh widget after finding product")
                    // Only a found product with a widget action triggers a redraw; otherwise the
                    // default view drawn earlier stays.
                    foundProduct.getWidgetAction()!!.freshGoogleWidgetView(this@BaseWidgetUIModel, context, intent)
                } else {
                    Logger.i("unknown_widget_google product or widgetAction still null after retry, keep default view")
                }
            }
            // Returns at once, while the coroutine keeps running on the IO scope after this call
            // finishes.
            return
        }

        // A product found by either lookup but lacking a widget action is drawn by the default
        // TWSWidgetAction.
        if(product.getWidgetAction() != null) {
            product.getWidgetAction()!!.freshGoogleWidgetView(this, context, intent)
        } else {
            Logger.i("unknown_widget_google widgetAction is null, use default TWSWidgetAction")
            TWSWidgetAction().freshGoogleWidgetView(this, context, intent)
        }
    }

    /**
     * Packs the widget's identity and theme for storage; battery, status and page state are not
     * included.
     */
    fun createWidgetItem(): WidgetItem {
        return WidgetItem(widgetId, deviceAddress,
            modelId, widgetTheme, 0)
    }
}
