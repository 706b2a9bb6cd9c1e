/*
 * Describes a product known only from the server white list. initProductConfigs copies its id, its
 * first function entry and its model ids, and the support checks read 1-or-not flags from that
 * entry. Until it runs, lastConfigs is null and every check is false. addIotDevice adds one device
 * per model id, names the product and the device when a name is given, and sets the ear images
 * last.
 */
package com.taltato.earbase.unknown.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.device.IOTProductDevice
import com.taltato.earbase.unknown.entity.UnknownConfigs
import com.taltato.earbase.unknown.entity.UnknownFunction

/**
 * A product that the app has no native model for, described by the server white list:
 * [type] is its device type (6 headphone, else earbuds) and [lastConfigs] its functions.
 */
class UnknownProduct(val type: Int) : IOTProductDevice() {

    var lastConfigs: UnknownFunction? = null
        private set

    /** Model ids that belong to this product. */
    val modelIds = mutableListOf<String>()

    init {
        action = UnknownProductAction()
        widgetAction = UnknownWidgetAction()
    }

    /** Takes the functions of the white list entry and the model ids known for it. */
    fun initProductConfigs(configs: UnknownConfigs, modelIds: List<String>) {
        productId = configs.id
        // Only the first function entry is used; an empty list leaves no functions and an ANC
        // level of 0.
        lastConfigs = configs.configs.firstOrNull()
        supportANCLevel = lastConfigs?.ancLevel ?: 0
        // Clearing first makes the list equal to the given ids, dropping ids that addIotDevice
        // added on earlier calls.
        this.modelIds.clear()
        this.modelIds.addAll(modelIds)
    }

    /**
     * Adds the colour variant of model [fastPairId]: an [UnknownDevice] that takes its images from
     * the white list URLs (left, right, disconnected/global) and the product's name.
     */
    suspend fun addIotDevice(
        fastPairId: String,
        leftImageUrl: String,
        rightImageUrl: String,
        globalImageUrl: String,
        name: String
    ) {
        // A model id already in deviceList is skipped, so a repeated call changes neither the name
        // nor the images.
        if (deviceList.any { it.modelId == fastPairId }) return
        val device = UnknownDevice()
        // Every variant is set up as black and takes the productId that initProductConfigs set, so
        // that call comes first.
        device.setDeviceConfigs(DeviceColor.BLACK, fastPairId, productId)
        device.setDeviceInfo(type)
        if (name.isNotEmpty()) {
            device.deviceName = name
            // The product keeps the last non-empty name passed to any of its variants.
            deviceName = name
        }
        addIotDevice(device)
        // Keeps modelIds in step with deviceList without adding duplicates.
        if (fastPairId !in modelIds) modelIds.add(fastPairId)
        device.setNewEarImage(leftImageUrl, rightImageUrl, globalImageUrl)
    }

    override fun hasThrough(): Boolean = lastConfigs?.through == 1

    override fun supportAdvanceEq(): Boolean = lastConfigs?.advancedEq == 1

    override fun isSupportExplore(): Boolean = lastConfigs?.explore == 1

    override fun isSupportDiracEq(): Boolean = lastConfigs?.diracEq == 1
}
