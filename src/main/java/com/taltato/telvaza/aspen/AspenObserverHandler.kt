/*
 * Keeps four sets of property observers, one for each device capability kind, so observers can be
 * added before any device service exists and attached when one connects. Callers add observers at
 * any time. onConnect then goes through every set and registers each observer with its matching
 * capability if the service reports that capability as supported. onDisconnect detaches them
 * again. The sets are never cleared, so the same observers are reattached on each later connect.
 */
package com.taltato.telvaza.aspen

import android.util.Log
import com.telvaza.aspen.CapabilitySupportStatus
import com.telvaza.aspen.IAudiosphereIrCapability
import com.telvaza.aspen.IDeviceService
import com.telvaza.aspen.IHeadTrackCapability
import com.telvaza.aspen.IProfileCapability
import com.telvaza.aspen.IPropertyObserver
import com.telvaza.aspen.ISpatializerCapability
import com.taltato.telvaza.bluetooth.BluetoothConnectionManager

/**
 * Help classes to manage capability observers that may be added by [Aspen] Even before the associated capability is attached.
 */
class AspenObserverHandler {

    companion object {
        private const val TAG = "AspenObserverHandler"
    }

    /**
     * Each set holds an observer only once, however often it is added, and entries stay for the
     * lifetime of this handler.
     */
    private val profileCapabilityObservers = mutableSetOf<IPropertyObserver>()
    private val spatialAudioCapabilityObservers = mutableSetOf<IPropertyObserver>()
    private val audiosphereCapabilityObservers = mutableSetOf<IPropertyObserver>()
    private val headTrackingCapabilityObservers = mutableSetOf<IPropertyObserver>()

    /**
     * Unlike the other three add methods, this one also registers the observer at once on the
     * manager's current device service. A profile observer added while a device is connected
     * therefore gets updates without waiting for onConnect.
     */
    fun addProfileCapabilityObserver(observer: IPropertyObserver, bluetoothConnectionManager: BluetoothConnectionManager) {
        profileCapabilityObservers.add(observer)
        addProfileCapabilityObserver(observer, bluetoothConnectionManager.deviceService)
    }

    private fun addProfileCapabilityObserver(observer: IPropertyObserver, service: IDeviceService?) {
        // Registers only when support is SUPPORTED. A null service or any other status is skipped
        // without error, and the observer stays stored for the next onConnect.
        if (service?.isProfileCapabilitySupported() == CapabilitySupportStatus.SUPPORTED) {
            Log.v(TAG, "Register profile observer " + observer.javaClass.name)
            // The non-null assertion relies on a supported capability always returning its object;
            // a null here throws.
            service.getProfileCapability()!!.addObserver(observer)
        }
    }

    /**
     * Only stores the observer. It is attached during the next onConnect, not to a device that is
     * already connected.
     */
    fun addSpatialAudioCapabilityObserver(observer: IPropertyObserver) {
        spatialAudioCapabilityObservers.add(observer)
    }

    private fun addSpatialAudioCapabilityObserver(observer: IPropertyObserver, service: IDeviceService?) {
        if (service?.isSpatializerCapabilitySupported() == CapabilitySupportStatus.SUPPORTED) {
            Log.v(TAG, "Register spatializer observer " + observer.javaClass.name)
            service.getSpatializerCapability()!!.addObserver(observer)
        }
    }

    fun addAudiosphereCapabilityObserver(observer: IPropertyObserver) {
        audiosphereCapabilityObservers.add(observer)
    }

    private fun addAudiosphereCapabilityObserver(observer: IPropertyObserver, service: IDeviceService?) {
        if (service?.isAudiosphereIrCapabilitySupported() == CapabilitySupportStatus.SUPPORTED) {
            Log.v(TAG, "Register audiosphere observer " + observer.javaClass.name)
            service.getAudiosphereIrCapability()!!.addObserver(observer)
        }
    }

    fun addHeadTrackingCapabilityObserver(observer: IPropertyObserver) {
        headTrackingCapabilityObservers.add(observer)
    }

    private fun addHeadTrackingCapabilityObserver(observer: IPropertyObserver, service: IDeviceService?) {
        if (service?.isHeadtrackCapabilitySupported() == CapabilitySupportStatus.SUPPORTED) {
            Log.v(TAG, "Register head track observer " + observer.javaClass.name)
            service.getHeadtrackCapability()!!.addObserver(observer)
        }
    }

    // ---------------------------------------------------------------------- //
    // -------------------------- Callbacks handle -------------------------- //
    // ---------------------------------------------------------------------- //

    fun onConnect(service: IDeviceService) {
        // Each observer goes through the same support check, so capability kinds the new device
        // does not support are skipped without error.
        for (it in profileCapabilityObservers) {
            addProfileCapabilityObserver(it, service)
        }
        for (it in spatialAudioCapabilityObservers) {
            addSpatialAudioCapabilityObserver(it, service)
        }
        for (it in audiosphereCapabilityObservers) {
            addAudiosphereCapabilityObserver(it, service)
        }
        for (it in headTrackingCapabilityObservers) {
            addHeadTrackingCapabilityObserver(it, service)
        }
    }

    /**
     * Removes every stored observer from the service's capability objects but keeps them in the
     * sets for the next connect. Any capability the service returns as null is skipped.
     */
    fun onDisconnect(service: IDeviceService) {
        for (it in profileCapabilityObservers) {
            service.getProfileCapability()?.removeObserver(it)
        }
        for (it in spatialAudioCapabilityObservers) {
            service.getSpatializerCapability()?.removeObserver(it)
        }
        for (it in audiosphereCapabilityObservers) {
            service.getAudiosphereIrCapability()?.removeObserver(it)
        }
        for (it in headTrackingCapabilityObservers) {
            service.getHeadtrackCapability()?.removeObserver(it)
        }
    }
}
