/*
 * Chooses the earbud or headphone image set for a device whose product is looked up through
 * IOTDeviceManager by productId, and answers feature queries (pass-through, ANC level and support,
 * advanced EQ, explore) from that product. productId is shared state: setDeviceConfigs assigns it,
 * setDeviceInfo reads it, and resolveProductIdIfUnknown may overwrite it. Each feature query first
 * resolves productId and then delegates to the product, returning false when the product is not an
 * UnknownProduct.
 */
package com.taltato.earbase.unknown.device

import com.taltato.base.router.device.DeviceColor
import com.taltato.base.util.Logger
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.unknown.DeviceEarImage
import com.taltato.earbase.unknown.entity.DeviceMappingCache

/**
 * 未知设备类，继承自DeviceEarImage
 * 用于处理未知的设备类型
 */
class UnknownDevice :
    DeviceEarImage(color = DeviceColor.BLACK, modelId = "", productId = "") {
    
    /**
     * 设置设备配置
     * @param color 设备颜色
     * @param model 模型ID
     * @param product 项目ID
     */
    fun setDeviceConfigs(color: DeviceColor, model: String, product: String) {
        // These fields are assigned first because the lookup below reads the productId property
        // that was just set.
        this.color = color
        this.modelId = model
        this.productId = product
        val productDevice = IOTDeviceManager.getProductByProductId(productId)
        Logger.i { "unknown_widget_projectId setDeviceConfigs ${productId}" }
        // Type 6 is treated as headphone here and in setDeviceInfo; only an UnknownProduct of
        // type 6 falls through to the headphone images, and every other product gets the earbud images.
        if (productDevice !is UnknownProduct || productDevice.type != 6) {
            Logger.i { "unknown_widget setDeviceConfigs:" + (productDevice as? UnknownProduct)?.type }
            leftImage = R.drawable.ear_default_left
            rightImage = R.drawable.ear_default_right
            osLeftImage = R.drawable.ear_os_default_left
            osRightImage = R.drawable.ear_os_default_right
            osDisconnectedImage = R.drawable.ear_os_default_disconnected
            return
        }
        // In the headphone branch every image slot, including osCaseImage, gets the same drawable.
        rightImage = R.drawable.elekid_iv
        leftImage = R.drawable.elekid_iv
        osCaseImage = R.drawable.elekid_iv
        osRightImage = R.drawable.elekid_iv
        osLeftImage = R.drawable.elekid_iv
        osDisconnectedImage = R.drawable.elekid_iv
    }

    /**
     * Unlike setDeviceConfigs, a caller-supplied deviceType of 6 forces the headphone images even
     * when no product is found for productId. A null deviceType leaves the decision to the product
     * alone.
     */
    fun setDeviceInfo(deviceType: Int? = null) {
        val product = IOTDeviceManager.getProductByProductId(productId)
        val isHeadphone =
            (product is UnknownProduct && product.type == 6) || (deviceType != null && deviceType == 6)
        Logger.i { "unknown_widget_projectId setDeviceInfo productId:${productId} product:${product != null} deviceType:${deviceType} isHeadphone:${isHeadphone}" }

        if (isHeadphone) {
            rightImage = R.drawable.elekid_iv
            leftImage = R.drawable.elekid_iv
            osCaseImage = R.drawable.elekid_iv
            osRightImage = R.drawable.elekid_iv
            osLeftImage = R.drawable.elekid_iv
            osDisconnectedImage = R.drawable.elekid_iv
            return
        }
        leftImage = R.drawable.ear_default_left
        rightImage = R.drawable.ear_default_right
        osLeftImage = R.drawable.ear_os_default_left
        osRightImage = R.drawable.ear_os_default_right
        osDisconnectedImage = R.drawable.ear_os_default_disconnected
    }

    override fun isSupportPassThrough(): Boolean {
        // Resolving first lets a productId of "unknown" be replaced by the mapped id before the
        // lookup. The replacement stays in productId for later calls.
        val project = resolveProductIdIfUnknown()
        Logger.i { "unknown_widget_systemui isSupportPassThrough project:" + project }
        val product = IOTDeviceManager.getProductByProductId(project)
        if (product is UnknownProduct) {
            return product.hasThrough()
        }
        return false
    }

    /**
     * Unlike the other queries, this accepts any non-null product, not only an UnknownProduct.
     */
    override fun getANCLevel(address: String): Int {
        val project = resolveProductIdIfUnknown()
        Logger.i { "unknown_widget_systemui getANCLevel project:" + project }
        val product = IOTDeviceManager.getProductByProductId(project)
        if (product != null) {
            return product.supportANCLevel
        }
        // Returned when no product is found for the resolved id.
        return 255
    }

    override fun isSupportAdvanceEQ(): Boolean {
        val project = resolveProductIdIfUnknown()
        val unknownProduct = IOTDeviceManager.getProductByProductId(project)
        if (unknownProduct is UnknownProduct) {
            // Only an advancedEq value of exactly 1 counts as support. Null lastConfigs or any
            // other value gives false.
            return unknownProduct.lastConfigs?.advancedEq == 1
        }
        return false
    }

    /**
     * 如果 productId 是 "unknown" 但 modelId 不为空，则查询映射并替换 productId
     */
    private fun resolveProductIdIfUnknown(): String {
        // productId is kept unless it is exactly "unknown" and a modelId is set.
        if (productId != "unknown" || modelId.isEmpty()) {
            return productId
        }
        // The second lookup runs only when the fast one returns null.
        val mappedProjectId =
            DeviceMappingCache.getProjectIdByModelIdFast(modelId)
                ?: DeviceMappingCache.getProjectIdByModelId(modelId)
        // A null or empty result keeps "unknown", so the mapping is tried again on the next call.
        // Once a mapping is stored, the early return above skips every later lookup.
        if (!mappedProjectId.isNullOrEmpty()) {
            this.productId = mappedProjectId
            Logger.i { "unknown_widget_systemui resolveProductIdIfUnknown modelId:$modelId -> productId:$mappedProjectId" }
        }
        return this.productId
    }

    override fun isSupportAnc(address: String): Boolean {
        val project = resolveProductIdIfUnknown()
        Logger.i { "unknown_widget_systemui projectId:" + project }
        val unknownProduct = IOTDeviceManager.getProductByProductId(project)
        // isSupportANC is called twice, once for the log and once for the return value.
        if (unknownProduct is UnknownProduct) {
            Logger.i { "unknown_widget_systemui isSupportAnc:" + unknownProduct.isSupportANC() }
            return unknownProduct.isSupportANC()
        }
        return false
    }

    override fun isSupportExplore(): Boolean {
        val project = resolveProductIdIfUnknown()
        val product = IOTDeviceManager.getProductByProductId(project)
        if (product is UnknownProduct) {
            return product.isSupportExplore()
        }
        return false
    }
}
