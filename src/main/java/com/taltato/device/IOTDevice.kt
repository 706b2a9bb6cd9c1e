/*
 * Describes one earbud. As a model template it carries the pictures, texts, gestures and
 * capability answers of one colour variant, and once given an address it also stands for a paired
 * device. The protocol link is made lazily from the address and the product found through
 * IOTDeviceManager. It is kept and shared by every caller until releaseLink or an address change.
 * Per-device view controllers are cached the same way by key, and capability methods are open so
 * model subclasses can answer differently.
 */
package com.taltato.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.TWSDeviceFactory

/**
 * One earbud model in one colour, and, once bound to a MAC address by [IOTDeviceManager], one
 * paired device: its pictures and capabilities, and its protocol link ([twsDevice]).
 *
 * Fields are plain JVM fields, so Java-style accessors can stand beside them where callers use
 * those.
 */
open class IOTDevice(
    @JvmField var color: DeviceColor,
    @JvmField var modelId: String,
    @JvmField var productId: String,
) {
    /** The paired device's address; empty on the model templates that products list. */
    @JvmField
    var macAddress: String = ""

    @JvmField
    var deviceName: String = ""

    @JvmField
    var serialNumber: String = ""

    /** Last firmware version reported by the device (or stored for it). */
    @JvmField
    var firmwareVersion: String = ""

    @JvmField
    var deviceNameAllUpCase: Boolean = false

    /**
     * When true on a model template, IOTDeviceManager copies the template's deviceName into each
     * paired device it makes from it; otherwise that device's name starts empty.
     */
    @JvmField
    var overrideDeviceName: Boolean = false

    @JvmField
    var deviceColor: String = ""

    @JvmField
    var leftImage: Int = 0

    @JvmField
    var rightImage: Int = 0

    @JvmField
    var osLeftImage: Int = 0

    @JvmField
    var osRightImage: Int = 0

    @JvmField
    var osDisconnectedImage: Int = 0

    @JvmField
    var osCaseImage: Int = 0

    @JvmField
    var osSystemUIImage: Int = 0

    @JvmField
    var caseImage: Int = 0

    @JvmField
    var pairImage: Int = 0

    @JvmField
    var homeImage: Int = 0

    @JvmField
    var controlImage: Int = 0

    @JvmField
    var menuImage: Int = 0

    @JvmField
    var caseText: Int = 0

    @JvmField
    var guideImages: ArrayList<Int> = arrayListOf()

    @JvmField
    var guideLottieJson: String = ""

    @JvmField
    var pageData: IOTDevicePageDataAction? = null

    /**
     * Held privately and filled only through addAllGesturesItem, which replaces the whole list.
     */
    private val gesturesItems = arrayListOf<GesturesItem>()

    private var cacheTwsDevice: TWSDevice? = null

    /**
     * The protocol link of a paired device, made on first use from its product's protocol; null on
     * a template (no address) or when no product knows this model.
     */
    open val twsDevice: TWSDevice?
        get() {
            if (macAddress.isEmpty()) return null
            // Fast path without the lock once a link exists; if the factory returned null, the
            // cache stays null and the next read tries again.
            cacheTwsDevice?.let { return it }
            synchronized(this) {
                // Checked again inside the lock so two threads that both missed the fast path make
                // only one link.
                if (cacheTwsDevice == null) {
                    cacheTwsDevice = TWSDeviceFactory.create(this)
                }
            }
            return cacheTwsDevice
        }

    /** Closes the protocol link, if one was made; the next use of [twsDevice] makes a new one. */
    fun releaseLink() {
        // Runs under the same lock as the creation step in twsDevice, and clears the cache so the
        // next read makes a fresh link.
        synchronized(this) {
            cacheTwsDevice?.release()
            cacheTwsDevice = null
        }
    }

    /** Binds this device to the paired device at [address]. */
    fun setMyMacAddress(address: String) {
        // The address compare ignores case. Rebinding to the same address in other letter case
        // keeps the open link but stores the new spelling, while any other address closes the link
        // first.
        if (!address.equals(macAddress, true)) releaseLink()
        macAddress = address
    }

    fun getProductId(): String = productId

    fun getModelId(): String = modelId

    private val viewControllers = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** The phone-settings view controller of [viewType] for this device, made by [create] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getViewController(viewType: String?, create: () -> T?): T? {
        // A null view type shares the slot of an empty one.
        val key = viewType ?: ""
        // Once a controller is stored under a key, create is never called again for that key.
        viewControllers[key]?.let { return it as? T }
        // A null from create is not stored, so a later call runs create again.
        val controller = create() ?: return null
        // If another thread stored a controller for the key meanwhile, putIfAbsent keeps that one
        // and this call returns it, dropping the one just made.
        return (viewControllers.putIfAbsent(key, controller) ?: controller) as? T
    }

    fun getOverrideDeviceName(): Boolean = overrideDeviceName

    /** The product (model family) this device belongs to. */
    open fun getProductDevice(): IOTProductDevice? =
        IOTDeviceManager.getProductByModelId(modelId) ?: IOTDeviceManager.getProductByProductId(productId)

    fun addAllGesturesItem(list: List<GesturesItem>) {
        // Clearing first makes this a replacement, not an append; IOTDeviceManager passes a
        // template's list here so a new device gets its own copy of those items.
        gesturesItems.clear()
        gesturesItems.addAll(list)
    }

    /**
     * Returns the live backing list, not a copy, so changes made by the caller show up in this
     * device.
     */
    fun getGestureList(): ArrayList<GesturesItem> = gesturesItems

    fun setLeftImage(value: Int) { leftImage = value }
    fun getLeftImage(): Int = leftImage
    fun setRightImage(value: Int) { rightImage = value }
    fun getRightImage(): Int = rightImage
    fun setOsLeftImage(value: Int) { osLeftImage = value }
    fun setOsRightImage(value: Int) { osRightImage = value }
    fun setOsDisconnectedImage(value: Int) { osDisconnectedImage = value }
    fun getOsDisconnectedImage(): Int = osDisconnectedImage
    fun setOsCaseImage(value: Int) { osCaseImage = value }
    fun setOsSystemUIImage(value: Int) { osSystemUIImage = value }
    fun setCaseImage(value: Int) { caseImage = value }
    fun setMenuImage(value: Int) { menuImage = value }
    fun setCaseText(value: Int) { caseText = value }
    fun setGuideLottieJson(value: String) { guideLottieJson = value }
    fun setPageData(value: IOTDevicePageDataAction?) { pageData = value }
    fun setDeviceName(value: String) { deviceName = value }
    fun setDeviceNameAllUpCase(value: Boolean) { deviceNameAllUpCase = value }
    fun setOverrideDeviceName(value: Boolean) { overrideDeviceName = value }

    open fun getLeftEarImage(): Int = leftImage

    open fun getRightEarImage(): Int = rightImage

    // Capabilities: the defaults are those of a plain stereo earbud; models override them.
    open fun isSupportAnc(address: String): Boolean = getANCLevel(address) > 0

    /**
     * A null address falls back to this device's own address.
     */
    open fun isSupportAncByVersion(address: String?): Boolean = isSupportAnc(address ?: macAddress)

    /** 0 means no noise cancelling; otherwise the number of levels. */
    open fun getANCLevel(address: String): Int = getProductDevice()?.getSupportANCLevel() ?: 0

    open fun isSupportDual(): Boolean = false

    open fun isSupportEarTipFitTest(): Boolean = false

    open fun isSupportAdvanceEQ(): Boolean = false

    open fun isSupportPersonalSound(): Boolean = false

    open fun isSupportPersonalANC(): Boolean = false

    open fun isSupportHighQualityAudio(): Boolean = false

    /**
     * In-ear detection, equalizer and ear connection state default to supported, unlike the other
     * capabilities.
     */
    open fun isSupportInEarDetect(): Boolean = true

    open fun isSupportEqualizer(): Boolean = true

    open fun isSupportNews(): Boolean = false

    open fun isSupportUtc(): Boolean = false

    open fun isSupportPassThrough(): Boolean = false

    open fun isSupportEarConnectState(): Boolean = true

    open fun isSupportDirac(): Boolean = false

    open fun isSupportExplore(): Boolean = false

    open fun isBassBoost(): Boolean = false

    open fun hasHeadTrack(): Boolean = false

    open fun isCmfText(): Boolean = false

    // Property forms of the capability checks that callers read as properties.
    @get:JvmName("isCmfTextValue")
    val isCmfText: Boolean
        get() = isCmfText()

    @get:JvmName("isSupportAdvanceEQValue")
    val isSupportAdvanceEQ: Boolean
        get() = isSupportAdvanceEQ()

    @get:JvmName("isSupportExploreValue")
    val isSupportExplore: Boolean
        get() = isSupportExplore()

    open fun hasSupportGpt(): Boolean = false

    /**
     * Lists only identity fields and the address, not names or pictures.
     */
    override fun toString(): String =
        "IOTDevice(modelId=$modelId, productId=$productId, color=$color, macAddress=$macAddress)"
}
