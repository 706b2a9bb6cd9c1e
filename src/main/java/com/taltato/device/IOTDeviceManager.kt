/*
 * Keeps two in-memory maps: products registered natively or from the server's white list, and
 * paired devices keyed by upper-cased address. A device is made by finding the product that lists
 * its model id, instantiating that template's own class reflectively and copying the model's
 * settings onto it. When an address is not yet in memory, the device database supplies its model
 * id. Replacing or forgetting a device closes the old one's protocol link, and products must be
 * registered before devices of their models can be made.
 */
package com.taltato.device

import com.taltato.database.dao.DeviceItemDao
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * The registry of known products (registered by the model routers) and of the paired devices,
 * one [IOTDevice] per Bluetooth address, made from the product variant of the device's model id.
 */
object IOTDeviceManager {

    /** Products by product id, in the order they were registered. */
    val cacheProductDevice: MutableMap<String, IOTProductDevice> = ConcurrentHashMap()

    /** Paired devices by upper-case address. */
    private val cacheAddressDevice = ConcurrentHashMap<String, IOTDevice>()

    /** Products that the server's white list added (no native registration). */
    private val unknownProductIds = ConcurrentHashMap.newKeySet<String>()

    /** Fast-pair (model) ids the app knows, each mapped to the model id it is shown as. */
    val allFastPairMap: MutableMap<String, String> = ConcurrentHashMap()

    /** The user's stored devices (address and model). */
    private fun deviceDao(): DeviceItemDao? =
        XBluetoothManager.get().context?.let { SmartVoiceDatabase.getInstance(it).deviceItemDao }

    /** Makes the device of every stored address (its model's products must be registered). */
    fun initProductDevices() {
        // deviceDao()!! throws when there is no context, so a missing context and a database error
        // both end in the same log line and no devices.
        val items = try {
            deviceDao()!!.getAllDeviceItem()
        } catch (e: Exception) {
            Logger.w("initProductDevices no stored devices: ${e.message}")
            return
        }
        // Stored items whose model no registered product lists make no device.
        items.forEach { getAndCreateIOTDevice(it.address, it.modelId) }
    }

    fun addProductDevice(productDevice: IOTProductDevice) {
        if (productDevice.productId.isEmpty()) {
            Logger.w("addProductDevice without product id: $productDevice")
            return
        }
        // A native registration replaces any white-list entry of the same id and stops it being
        // treated as white-list.
        cacheProductDevice[productDevice.productId] = productDevice
        unknownProductIds.remove(productDevice.productId)
        productDevice.deviceList.forEach {
            // Each model id maps to itself here.
            if (it.modelId.isNotEmpty()) allFastPairMap[it.modelId] = it.modelId
        }
    }

    /** A product of the server's white list; a natively registered product keeps its place. */
    fun addUnkwonProductDevice(productDevice: IOTProductDevice) {
        val existing = cacheProductDevice[productDevice.productId]
        // A native product is never overwritten; an earlier white-list product is overwritten by
        // the newer one.
        if (existing != null && !unknownProductIds.contains(productDevice.productId)) {
            return
        }
        cacheProductDevice[productDevice.productId] = productDevice
        unknownProductIds.add(productDevice.productId)
    }

    /** Drops the white-list product [productId] once a native device of that product exists. */
    fun evictUnknownProductIfNativeExists(productId: String) {
        if (!unknownProductIds.contains(productId)) return
        // The product id compare here is exact, unlike the case-insensitive lookups below.
        val hasNative = cacheAddressDevice.values.any { it.productId == productId }
        if (hasNative) {
            cacheProductDevice.remove(productId)
            unknownProductIds.remove(productId)
        }
    }

    fun getAllIOTDevice(): List<IOTProductDevice> = cacheProductDevice.values.toList()

    fun getProductByProductId(productId: String?): IOTProductDevice? {
        if (productId.isNullOrEmpty()) return null
        // Exact key first, then a case-insensitive scan of every product.
        return cacheProductDevice[productId]
            ?: cacheProductDevice.values.firstOrNull { it.productId.equals(productId, true) }
    }

    fun getProductByModelId(modelId: String?): IOTProductDevice? {
        if (modelId.isNullOrEmpty()) return null
        // When several products list the model, the first one the map yields wins.
        return cacheProductDevice.values.firstOrNull { it.hasModelId(modelId) }
    }

    fun getProductByMacAddress(address: String?): IOTProductDevice? {
        val device = getIOTDeviceByMacAddress(address) ?: return null
        return getProductByModelId(device.modelId) ?: getProductByProductId(device.productId)
    }

    /** The model (colour variant) template for [modelId], as its product lists it. */
    fun getInfoByModelId(modelId: String?): IOTDevice? {
        if (modelId.isNullOrEmpty()) return null
        return getProductByModelId(modelId)?.deviceList?.firstOrNull { it.modelId.equals(modelId, true) }
    }

    /** A natively registered template for [modelId]; none for white-list products. */
    fun getNativeTemplateForModelId(modelId: String?): IOTDevice? {
        val product = getProductByModelId(modelId) ?: return null
        if (unknownProductIds.contains(product.productId)) return null
        return product.deviceList.firstOrNull { it.modelId.equals(modelId, true) }
    }

    /**
     * The paired device at [address]. A device not yet in memory is made from the model id stored
     * for that address, if any.
     */
    fun getIOTDeviceByMacAddress(address: String?): IOTDevice? {
        if (address.isNullOrEmpty()) return null
        cacheAddressDevice[address.uppercase()]?.let { return it }
        // The database is queried with the address as passed, not upper-cased, and only its first
        // row is used.
        val modelId = try {
            deviceDao()?.getDeviceItem(address)?.firstOrNull()?.modelId
        } catch (e: Exception) {
            Logger.w("getIOTDeviceByMacAddress no stored device: ${e.message}")
            null
        }
        if (modelId.isNullOrEmpty()) return null
        return getAndCreateIOTDevice(address, modelId)
    }

    /**
     * The paired device at [address], made from the variant of [modelId] if not yet known; null
     * when no product has that model.
     */
    fun getAndCreateIOTDevice(address: String?, modelId: String?): IOTDevice? {
        if (address.isNullOrEmpty()) return null
        val key = address.uppercase()
        cacheAddressDevice[key]?.let { cached ->
            if (modelId.isNullOrEmpty() || cached.modelId.equals(modelId, true)) return cached
        }
        // With no template for modelId, a device already cached at this address is returned even
        // if its model differs.
        val template = getInfoByModelId(modelId) ?: return cacheAddressDevice[key]
        val device = try {
            // The template's runtime class must have a no-argument constructor, and that
            // constructor's defaults fill every field not copied below. A plain IOTDevice has no
            // such constructor, so only subclass templates that declare one yield a device.
            template.javaClass.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            Logger.e("getAndCreateIOTDevice can't create ${template.javaClass.name}: ${e.message}")
            return null
        }
        device.modelId = template.modelId
        device.productId = template.productId
        if (template.overrideDeviceName) device.deviceName = template.deviceName
        device.addAllGesturesItem(template.getGestureList())
        device.setMyMacAddress(address)
        var replaced: IOTDevice? = null
        // compute is atomic per key. A device of the same model stored by another thread in the
        // meantime is kept and returned; otherwise the new one is installed and the old one
        // remembered. For example, with a model A device at the address and a call with model B,
        // B's device replaces A's.
        val result = cacheAddressDevice.compute(key) { _, old ->
            if (old == null || !old.modelId.equals(device.modelId, true)) { replaced = old; device } else old
        }
        // The replaced device's link is closed after compute returns, outside the map update.
        replaced?.releaseLink()
        // The lambda never returns null, so the fallback only satisfies the nullable type.
        return result ?: device
    }

    /** Adds a device made elsewhere; it replaces the one at the same address. */
    fun addAddressDevice(device: IOTDevice) {
        if (device.macAddress.isEmpty()) return
        // put returns the previous device; its link is closed unless the same object was added
        // again.
        cacheAddressDevice.put(device.macAddress.uppercase(), device)?.takeIf { it !== device }?.releaseLink()
    }

    /** Forgets the device at [address], closing its link. */
    fun removeMacAddressDevice(address: String?) {
        if (address.isNullOrEmpty()) return
        cacheAddressDevice.remove(address.uppercase())?.releaseLink()
    }

    /** Every paired device in memory. */
    fun getAllAddressDevice(): List<IOTDevice> = cacheAddressDevice.values.toList()
}
