/*
 * Describes one product for the rest of the app. It holds identity strings, screen action objects,
 * a protocol, display fields and a list of colour-variant templates, along with open capability
 * flags and factories that a product subclass overrides. Subclasses fill the @JvmField fields in
 * their init blocks, and Java callers can use either the fields or the setters beside them. The
 * list methods keep at most one variant per exact model id, while the lookup matches model ids
 * regardless of case. Capability queries such as isSupportANC and twsDeviceType go through open
 * functions, so a subclass override changes every caller's answer, not only the field's.
 */
package com.taltato.device

import android.content.Context
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import androidx.lifecycle.LifecycleOwner
import com.taltato.base.router.BaseNothingDevice
import com.taltato.base.router.device.DeviceType
import com.taltato.device.widget.IOTDeviceWidgetAction
import com.taltato.ota.entity.OTAProcess
import com.taltato.protocol.model.ProtocolModel
import kotlinx.coroutines.CoroutineScope

/**
 * One product (model family): its colour variants ([deviceList]), the screens it opens
 * ([action], [osAction], [gestureAction], [widgetAction]), its protocol and its firmware update
 * process. Products are registered with [IOTDeviceManager] by the model routers.
 *
 * Fields are plain JVM fields, so the Java-style setters beside them can be called as well.
 */
open class IOTProductDevice {

    @JvmField
    var deviceName: String = ""

    @JvmField
    var productId: String = ""

    @JvmField
    var projectId: String = ""

    @JvmField
    var productReleaseOrder: String = ""

    @JvmField
    var deviceType: DeviceType = DeviceType.TWS

    @JvmField
    var action: IOTDeviceAction = IOTDeviceAction()

    @JvmField
    var osAction: IOTDeviceOsAction = IOTDeviceOsAction()

    @JvmField
    var gestureAction: IOTDeviceGestureAction = IOTDeviceGestureAction()

    /** Null unless the product draws its own widgets; the widgets then fall back to earbase's TWSWidgetAction. */
    @JvmField
    var widgetAction: IOTDeviceWidgetAction? = null

    /** The colour variants of this product (templates: they carry no address). */
    @JvmField
    var deviceList: ArrayList<IOTDevice> = arrayListOf()

    /**
     * Null until a subclass sets one; while it is null, getTwsDeviceType reports 0.
     */
    @JvmField
    var protocol: ProtocolModel? = null

    /**
     * Nothing in this class reads the Int display fields from here down, so they keep 0 until a
     * subclass sets them.
     */
    @JvmField
    var introduceMsg: Int = 0

    @JvmField
    var introduceSummary: Int = 0

    @JvmField
    var caseLottieJson: String = ""

    @JvmField
    var supportImage: Int = 0

    @JvmField
    var caseImage: Int = 0

    @JvmField
    var bluetoothName: String = ""

    @JvmField
    var helpDeviceName: String = ""

    /** Firebase topic of this product's firmware notices. */
    @JvmField
    var pushTopic: String = ""

    @JvmField
    var isStereo: Boolean = false

    /**
     * The only flag here that starts true, so a product has to clear it explicitly.
     */
    @JvmField
    var isPublishDevice: Boolean = true

    @JvmField
    var isCmfText: Boolean = false

    @JvmField
    var isHasFeedback: Boolean = false

    @JvmField
    var scanHelpTitle: Int = 0

    /**
     * This class reads the field only through getSupportANCLevel, so a subclass that overrides
     * that method makes the field irrelevant, as IOTProductDeviceDonphan does.
     */
    @JvmField
    var supportANCLevel: Int = 0

    /** Model ids the product's earbuds advertise, mapped to the model id the app knows them by. */
    @JvmField
    var productDeviceMap: HashMap<String, String> = HashMap()

    /** The model name the firmware server knows the product by. */
    @JvmField
    var deviceModel: String = ""

    fun setDeviceName(value: String) { deviceName = value }
    fun setProductId(value: String) { productId = value }
    fun getProductId(): String = productId
    fun setProjectId(value: String) { projectId = value }
    fun setProductReleaseOrder(value: String) { productReleaseOrder = value }
    fun setDeviceType(value: DeviceType) { deviceType = value }
    fun setAction(value: IOTDeviceAction) { action = value }
    fun setOsAction(value: IOTDeviceOsAction) { osAction = value }
    fun setGestureAction(value: IOTDeviceGestureAction) { gestureAction = value }
    fun setWidgetAction(value: IOTDeviceWidgetAction?) { widgetAction = value }
    fun getWidgetAction(): IOTDeviceWidgetAction? = widgetAction
    fun getDeviceList(): ArrayList<IOTDevice> = deviceList
    fun setProtocol(value: ProtocolModel?) { protocol = value }
    fun setIntroduceMsg(value: Int) { introduceMsg = value }
    fun setIntroduceSummary(value: Int) { introduceSummary = value }
    fun setCaseLottieJson(value: String) { caseLottieJson = value }
    fun setCaseImage(value: Int) { caseImage = value }
    fun setBluetoothName(value: String) { bluetoothName = value }
    fun setHelpDeviceName(value: String) { helpDeviceName = value }
    fun setPushTopic(value: String) { pushTopic = value }
    fun setStereo(value: Boolean) { isStereo = value }
    /**
     * Kotlin code that writes isStereo reads the field, and isStereo() calls this function; both
     * give the same value.
     */
    fun isStereo(): Boolean = isStereo
    fun setPublishDevice(value: Boolean) { isPublishDevice = value }
    fun setCmfText(value: Boolean) { isCmfText = value }
    fun setHasFeedback(value: Boolean) { isHasFeedback = value }
    fun setScanHelpTitle(value: Int) { scanHelpTitle = value }

    /** The model id of the first colour variant. */
    fun getModelId(): String = deviceList.firstOrNull()?.modelId ?: ""

    /** Adds a colour variant; one already listed under the same model id is replaced. */
    fun addIotDevice(device: IOTDevice) {
        // The match here is exact and case-sensitive, so "ab" and "AB" would both stay listed,
        // although hasModelId treats them as one.
        deviceList.removeAll { it.modelId == device.modelId }
        // The new variant always goes to the end, so replacing one moves it last and can change
        // getModelId, which reads the first entry. For example, with [A, B] in the list, adding a
        // new A gives [B, A], and getModelId then answers B's id.
        deviceList.add(device)
    }

    /**
     * Null or empty input returns false without scanning the list. Otherwise the comparison
     * ignores case, so a list holding "ab12" answers true for "AB12".
     */
    fun hasModelId(modelId: String?): Boolean =
        !modelId.isNullOrEmpty() && deviceList.any { it.modelId.equals(modelId, true) }

    // Capabilities and parts; the defaults are those of a plain earbud.
    open fun getSupportANCLevel(): Int = supportANCLevel

    /**
     * Returns 0 when no protocol is set; otherwise it returns whatever the protocol reports.
     */
    open fun getTwsDeviceType(): Int = protocol?.getDeviceType() ?: 0

    /**
     * The property's default JVM getter would be named getTwsDeviceType and clash with the
     * function above, so it gets another JVM name. It still delegates to the open function, so
     * overrides also reach property readers.
     */
    @get:JvmName("twsDeviceTypeValue")
    val twsDeviceType: Int
        get() = getTwsDeviceType()

    /** Frequency and Q of the simple custom EQ band [type] (0 bass, 1 mid, 2 treble). */
    open fun getSimpleCustomEQParameter(type: Int): Pair<Float, Float> = when (type) {
        // Any type other than 1 or 2, including 0 and negatives, falls to the else branch:
        // getSimpleCustomEQParameter(7) gives 140 Hz with Q 0.8.
        1 -> Pair(980f, 0.7f)
        2 -> Pair(6900f, 1f)
        else -> Pair(140f, 0.8f)
    }

    /**
     * The feature methods from here on default to false and to 0 gain, so a product turns a
     * feature on only by overriding its method.
     */
    open fun getTotalGain(): Float = 0f

    open fun hasSpatialAudioFunction(): Boolean = false

    open fun hasBassBoostFunction(): Boolean = false

    open fun hasNewFirFunction(): Boolean = false

    open fun hasHeadTrack(): Boolean = false

    open fun hasLeFunction(): Boolean = false

    open fun hasMagicButton(): Boolean = false

    open fun hasCaseUpdate(): Boolean = false

    open fun hasThrough(): Boolean = false

    open fun supportSystemAudio(): Boolean = false

    open fun supportSmartDial(): Boolean = false

    open fun supportAdvanceEq(): Boolean = false

    open fun needScanHelpItem(): Boolean = false

    open fun hldcOrDiracOne(): Boolean = false

    open fun eqMutuallyExclusive(): Boolean = false

    /** Spatial audio and EQ can't be on together. */
    open fun spaceEqExclusive(): Boolean = false

    /**
     * This follows the open getter, not the field. Level 0 gives false and level 1 or more gives
     * true, so overriding getSupportANCLevel changes this answer too.
     */
    open fun isSupportANC(): Boolean = getSupportANCLevel() > 0

    open fun isSupportExplore(): Boolean = false

    open fun isSupportDiracEq(): Boolean = false

    /** The object the phone-settings pages drive for this product's device. */
    open fun createOsDevice(
        callbacks: RemoteCallbackList<IInterface>,
        handler: Handler,
        coroutineScope: CoroutineScope,
        modelId: String,
        macAddress: String
    ): BaseNothingDevice? = null

    /**
     * Both firmware factories return null unless overridden, so callers get nothing to drive for a
     * product that doesn't supply them.
     */
    open fun createOSOTADevice(address: String, modelId: String): BaseNothingDevice? = null

    open fun createOTAProcess(): OTAProcess? = null

    /** The product's own settings items, by item order; none unless the device is connected. */
    open fun createFunctionComponents(
        context: Context,
        iotDevice: IOTDevice,
        lifecycleOwner: LifecycleOwner,
        twsConnected: Boolean
    ): HashMap<Int, BaseFunctionComponents> = hashMapOf()

    /**
     * Lists only the model ids of the variants, for example "models=[x, y]", not the variants
     * themselves.
     */
    override fun toString(): String =
        "IOTProductDevice(productId=$productId, deviceName=$deviceName, models=${deviceList.map { it.modelId }})"
}
