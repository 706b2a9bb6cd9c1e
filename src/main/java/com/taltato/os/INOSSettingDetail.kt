/*
 * Interface for the detail settings of one device, addressed by realMac in every method. Get
 * methods return Unit, so the LiveData fields and the pairing-id callback are the only ways it
 * hands data back.
 */
package com.taltato.os

import androidx.lifecycle.MutableLiveData
import com.taltato.generate.NOSProfileInfo
import com.taltato.os.device.bluetooth.adapter.HeaderInfoEntity
import com.taltato.xservicesdk.XServiceManager

interface INOSSettingDetail {
    val headerInfoLiveData: MutableLiveData<HeaderInfoEntity>
    fun getHeaderInfo(realMac: String)

    //重命名设备名称
    fun setBluetoothAlias(realMac: String, alias: String)

    //控制连接设备
    fun connectByOS(realMac: String): Boolean

    //控制断开设备
    fun disconnectByOS(realMac: String): Boolean

    //控制忽略设备
    fun forgetByOS(realMac: String): Boolean

    //获取
    fun getAudioDeviceType(realMac: String)

    fun setAudioDeviceType(realMac: String, profileInfo: NOSProfileInfo)

    /**
     * Typed as ListNOSProfileInfo, so each value carries the address it belongs to alongside its
     * profile list.
     */
    val audioTypeInfoLiveData: MutableLiveData<ListNOSProfileInfo>

    fun getProfileInfo(realMac: String)

    fun setProfileInfo(realMac: String, profileInfo: NOSProfileInfo)

    fun setSpatialInfo(realMac: String, audioInfo: NOSProfileInfo)

    fun getSpatialInfo(realMac: String)

    // 获取配对id
    fun getFastPairedIdByMac(realMac: String, callback: XServiceManager.Callback)

    val profileInfoLiveData: MutableLiveData<ListNOSProfileInfo>
}
