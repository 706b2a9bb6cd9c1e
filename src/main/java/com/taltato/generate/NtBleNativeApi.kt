/*
 * Exposes a set of Bluetooth operations to Dart callers by registering one message handler per
 * operation on a BinaryMessenger. The interface lists the operations a host implementation must
 * supply. setUp builds a channel for each one, named from a fixed prefix, the method name and an
 * optional suffix, and all of them share one codec. Each handler reads its arguments by position
 * from the incoming list and calls the matching method. Methods that take a callback send their
 * reply when the callback fires. Methods that return nothing are called directly, and the handler
 * replies as soon as they return or throw. Calling setUp with a null api clears every handler.
 */
package com.taltato.generate

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Pigeon定义函数 */
@Suppress("UNCHECKED_CAST")
interface  NtBleNativeApi {
    /**
     * Callback-style operation: the Dart caller's request stays pending until the implementation
     * invokes the callback. A failed Result is sent as an error reply, and a successful one is
     * sent through wrapResult. If the callback is never called, the Dart caller gets no reply.
     */
    fun bluetoothEnable(callback: (Result<Boolean>) -> Unit)
    fun turnOn(callback: (Result<Boolean>) -> Unit)
    fun turnOff(callback: (Result<Boolean>) -> Unit)
    /**
     * The handler reads these values from the incoming list in this order: realMac, timeout, type,
     * sendKey, profile, at indices 0 to 4. Adding, removing or reordering parameters means
     * changing the index reads in the handler to match, and the Dart side must send them in the
     * same order.
     */
    fun turnOnSpp(realMac: String, timeout: Long, type: NtDeviceType, sendKey: NtSendKey, profile: NtBtProfile, callback: (Result<Boolean>) -> Unit)
    fun turnOffSpp(realMac: String, type: NtDeviceType, sendKey: NtSendKey, callback: (Result<Boolean>) -> Unit)
    /**
     * No callback, so the handler replies with a null success as soon as this returns. The Dart
     * caller learns only that the call did not throw, not anything about scan results. Any
     * exception thrown here is caught and sent back as an error reply.
     */
    fun startScan(set: NtBleScanSet)
    fun stopScan()
    /**
     * Returns nothing, like startScan. The Dart request completes when this method returns, not
     * when a connection is made. The handler reads connectType, device and set from list indices
     * 0, 1 and 2.
     */
    fun connect(connectType: NtConnectType, device: NtBleDevice, set: NtBleScanSet)
    /**
     * Callback counterpart to connect. The Dart request completes only when the callback reports a
     * Boolean or an error. The handler binds index 2 to a local named typeArg and passes it as
     * deviceType, so the wire order is realMac, timeout, deviceType, sendKey, profile.
     */
    fun connectSync(realMac: String, timeout: Long, deviceType: NtDeviceType, sendKey: NtSendKey, profile: NtBtProfile, callback: (Result<Boolean>) -> Unit)
    /**
     * Takes eight positional arguments, with device last at index 7. writeValue below puts device
     * first, so the two list layouts differ and must not be confused. The callback delivers a
     * List<Long>, which is passed unchanged to wrapResult.
     */
    fun writeValueSync(realMac: String, timeout: Long, deviceType: NtDeviceType, sendKey: NtSendKey, priority: NtChannelPriority, value: String, interval: Long, device: NtBleDevice, callback: (Result<List<Long>>) -> Unit)
    /**
     * Returns nothing. The handler replies with a null success after this returns, or with
     * wrapError if it throws.
     */
    fun disconnect(device: NtBleDevice)
    /**
     * The handler reads device, sendKey and connectType from indices 0, 1 and 2. The connect type
     * is held in a local named dTypeArg before being passed on.
     */
    fun disconnectByType(device: NtBleDevice, sendKey: NtSendKey, connectType: NtConnectType)
    /**
     * Returns nothing, so the reply only confirms that the call returned. The wire order is
     * device, key, priority, value, timeout, interval, at indices 0 to 5.
     */
    fun writeValue(device: NtBleDevice, key: NtSendKey, priority: NtChannelPriority, value: String, timeout: Long, interval: Long)
    /**
     * Callback style. The handler reads device, filePath and firmwareVersion from indices 0 to 2
     * and replies only when the callback delivers the Boolean or an error.
     */
    fun startOta(device: NtBleDevice, filePath: String, firmwareVersion: String,callback: (Result<Boolean>) -> Unit)
    fun stopOta(device: NtBleDevice,callback: (Result<Boolean>) -> Unit)
    fun startNotify(device: NtBleDevice, service: NtBleService, callback: (Result<Boolean>) -> Unit)
    fun stopNotify(device: NtBleDevice, service: NtBleService, callback: (Result<Boolean>) -> Unit)
    fun startDial(device: NtBleDevice, callback: (Result<Boolean>) -> Unit)
    fun stopDial(device: NtBleDevice, callback: (Result<Boolean>) -> Unit)
    fun startLog(device: NtBleDevice, callback: (Result<Boolean>) -> Unit)
    fun stopLog(device: NtBleDevice, callback: (Result<Boolean>) -> Unit)
    fun clearGattCache(device: NtBleDevice, callback: (Result<Boolean>) -> Unit)
    /**
     * The Long delivered through the callback is sent back as the reply value.
     */
    fun mtuSize(device: NtBleDevice, callback: (Result<Long>) -> Unit)
    /**
     * Returns nothing. Like the other non-callback methods, its reply is a null success once it
     * returns, or an error if it throws.
     */
    fun bindFinished(device: NtBleDevice)
    /**
     * The callback's BluetoothInfo is sent back through the shared codec, so that codec must be
     * able to write this type.
     */
    fun getBluetoothAlias(realMac: String, callback: (Result<BluetoothInfo>) -> Unit)
    /**
     * Both the list and its elements may be null. A successful null list is passed to wrapResult
     * as-is, so the Dart side must accept a null value.
     */
    fun getBtConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit)
    fun getBtBoundedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit)
    fun getA2dpConnectedDevices(callback: (Result<List<NtBleDevice?>?>) -> Unit)
    fun unbindDevice(realMac: String, callback: (Result<Boolean>) -> Unit)
    fun getBleName(callback: (Result<String?>) -> Unit)
    /**
     * Result<Unit> carries no data. On success the handler always replies with wrapResult(null),
     * whatever Unit value arrives. parameters is decoded as Map<String, String> without checking
     * key or value types.
     */
    fun callContentProvider(uri: String, parameters: Map<String, String>, callback: (Result<Unit>) -> Unit)
    fun checkDeviceIsReset(realMac: String, callback: (Result<Boolean>) -> Unit)
    /**
     * Also Result<Unit>: a successful callback produces a null reply value, and a failure produces
     * wrapError.
     */
    fun jumpToKeyMissSetting(realMac: String, callback: (Result<Unit>) -> Unit)
    /**
     * Same callback pattern as the other Boolean operations. realMac is the only argument, at
     * index 0.
     */
    fun iosGetAncsAuthorized(realMac: String, callback: (Result<Boolean>) -> Unit)

    /**
     * Holds the codec and the registration routine, so callers use the interface type without an
     * instance.
     */
    companion object {
        /** The codec used by NtBleNativeApi. */
        val codec: MessageCodec<Any?> by lazy {
            // Created on first access only, then reused by every channel that setUp creates.
            // Messages are encoded and decoded with this one codec, so it must understand every
            // argument and result type listed above.
            NtBlePigeonPigeonCodec()
        }
        /** Sets up an instance of `NtBleNativeApi` to handle messages through the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: NtBleNativeApi?, messageChannelSuffix: String = "") {
            // A leading dot is added only when a suffix is given. For example, suffix "left" gives
            // "...NtBleNativeApi.bluetoothEnable.left", and an empty suffix leaves the name ending
            // in "bluetoothEnable" with no trailing dot.
            val separatedMessageChannelSuffix: String = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // The channel name is the contract with the Dart side. The prefix, the method name and
            // the suffix must match exactly what the Dart caller sends on, or the message reaches
            // no handler.
            val bluetoothEnableChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.bluetoothEnable$separatedMessageChannelSuffix", codec)
            // Every operation below repeats this choice: install a handler when an implementation
            // is given, otherwise clear the handler for that name.
            if (api != null) {
                // bluetoothEnable takes no arguments, so the incoming message is ignored.
                bluetoothEnableChannel.setMessageHandler { _, reply ->
                    api.bluetoothEnable() { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        // The error is checked first. Only when the Result holds no exception is
                        // its value taken and sent as the success reply.
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                // Clearing the handler means this channel name no longer dispatches to any
                // implementation after setUp(..., null).
                bluetoothEnableChannel.setMessageHandler(null)
            }
            // Same no-argument callback pattern as bluetoothEnable.
            val turnOnChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.turnOn$separatedMessageChannelSuffix", codec)
            if (api != null) {
                turnOnChannel.setMessageHandler { _, reply ->
                    api.turnOn() { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                turnOnChannel.setMessageHandler(null)
            }
            // Same no-argument callback pattern as bluetoothEnable.
            val turnOffChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.turnOff$separatedMessageChannelSuffix", codec)
            if (api != null) {
                turnOffChannel.setMessageHandler { _, reply ->
                    api.turnOff() { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                turnOffChannel.setMessageHandler(null)
            }
            // First handler that decodes arguments. The message is expected to be a list whose
            // positions follow the parameter order of turnOnSpp.
            val turnOnSppChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.turnOnSpp$separatedMessageChannelSuffix", codec)
            if (api != null) {
                turnOnSppChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    // The cast succeeds only if the codec produced a Long for this position. Any
                    // other numeric type throws at this point.
                    val timeoutArg = args[1] as Long
                    val typeArg = args[2] as NtDeviceType
                    val sendKeyArg = args[3] as NtSendKey
                    val profileArg = args[4] as NtBtProfile
                    // Callback-based handlers have no try/catch around the api call. The
                    // implementation should report failures through the callback rather than by
                    // throwing.
                    api.turnOnSpp(realMacArg, timeoutArg, typeArg, sendKeyArg, profileArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                turnOnSppChannel.setMessageHandler(null)
            }
            // Three arguments: realMac, type and sendKey. There is no timeout or profile, unlike
            // turnOnSpp.
            val turnOffSppChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.turnOffSpp$separatedMessageChannelSuffix", codec)
            if (api != null) {
                turnOffSppChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    val typeArg = args[1] as NtDeviceType
                    val sendKeyArg = args[2] as NtSendKey
                    api.turnOffSpp(realMacArg, typeArg, sendKeyArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                turnOffSppChannel.setMessageHandler(null)
            }
            
            // First of the handlers for methods that return nothing. Each of them calls the api,
            // catches any Throwable and replies exactly once.
            val startScanChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.startScan$separatedMessageChannelSuffix", codec)
            if (api != null) {
                startScanChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val setArg = args[0] as NtBleScanSet
                    // Assigned on both paths of the try/catch so that a single reply call below
                    // sends either outcome.
                    var wrappedResult: List<Any?>
                    try {
                        api.startScan(setArg)
                        // A one-element list holding null is the success reply for an operation
                        // with no return value.
                        wrappedResult = listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        // Throwable is caught, so both exceptions and errors thrown by the
                        // implementation become an error reply instead of escaping the handler.
                        wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                    }
                    reply.reply(wrappedResult)
                }
            } else {
                startScanChannel.setMessageHandler(null)
            }
            val stopScanChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.stopScan$separatedMessageChannelSuffix", codec)
            if (api != null) {
                // stopScan has no arguments, so the message is ignored and only the reply is used.
                stopScanChannel.setMessageHandler { _, reply ->
                    var wrappedResult: List<Any?>
                    try {
                    api.stopScan()
                    wrappedResult = listOf<Any?>(null)
                } catch (exception: Throwable) {
                    wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                }
                reply.reply(wrappedResult)
                }
            } else {
                stopScanChannel.setMessageHandler(null)
            }
            // The connect type comes first, then the device and the scan settings. Connection
            // progress is not part of this reply.
            val connectChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.connect$separatedMessageChannelSuffix", codec)
            if (api != null) {
                connectChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val connectTypeArg = args[0] as NtConnectType
                    val deviceArg = args[1] as NtBleDevice
                    val setArg = args[2] as NtBleScanSet
                    var wrappedResult: List<Any?>
                    try {
                        api.connect(connectTypeArg, deviceArg, setArg)
                        wrappedResult = listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                    }
                    reply.reply(wrappedResult)
                }
            } else {
                connectChannel.setMessageHandler(null)
            }
            // The decoding matches turnOnSpp, and the local named typeArg is passed as the
            // deviceType parameter.
            val connectSyncChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.connectSync$separatedMessageChannelSuffix", codec)
            if (api != null) {
                connectSyncChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    val timeoutArg = args[1] as Long
                    val typeArg = args[2] as NtDeviceType
                    val sendKeyArg = args[3] as NtSendKey
                    val profileArg = args[4] as NtBtProfile
                    api.connectSync(realMacArg, timeoutArg, typeArg, sendKeyArg, profileArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                connectSyncChannel.setMessageHandler(null)
            }
            // The list has eight positions. Index 7 holds the device, and the value string is at
            // index 5 between priority and interval.
            val writeValueSyncChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.writeValueSync$separatedMessageChannelSuffix", codec)
            if (api != null) {
                writeValueSyncChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    val timeoutArg = args[1] as Long
                    val deviceTypeArg = args[2] as NtDeviceType
                    val sendKeyArg = args[3] as NtSendKey
                    val priorityArg = args[4] as NtChannelPriority
                    val valueArg = args[5] as String
                    val intervalArg = args[6] as Long
                    val deviceArg = args[7] as NtBleDevice
                    // The result type is List<Long>, and the success value is forwarded to
                    // wrapResult unchanged.
                    api.writeValueSync(realMacArg, timeoutArg, deviceTypeArg, sendKeyArg, priorityArg, valueArg, intervalArg, deviceArg) { result: Result<List<Long>> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                writeValueSyncChannel.setMessageHandler(null)
            }
            // The single device argument is at index 0. The reply does not wait for the
            // disconnection to finish.
            val disconnectChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.disconnect$separatedMessageChannelSuffix", codec)
            if (api != null) {
                disconnectChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    var wrappedResult: List<Any?>
                    try {
                        api.disconnect(deviceArg)
                        wrappedResult = listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                    }
                    reply.reply(wrappedResult)
                }
            } else {
                disconnectChannel.setMessageHandler(null)
            }
            // The local name dTypeArg holds the NtConnectType read from index 2. It is passed as
            // the interface's connectType parameter.
            val disconnectByTypeChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.disconnectByType$separatedMessageChannelSuffix", codec)
            if (api != null) {
                disconnectByTypeChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    val sendKeyArg = args[1] as NtSendKey
                    val dTypeArg = args[2] as NtConnectType
                    var wrappedResult: List<Any?>
                    try {
                        api.disconnectByType(deviceArg, sendKeyArg, dTypeArg)
                        wrappedResult = listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                    }
                    reply.reply(wrappedResult)
                }
            } else {
                disconnectByTypeChannel.setMessageHandler(null)
            }
            // The order here is device, key, priority, value, timeout, interval, which differs
            // from writeValueSync's layout.
            val writeValueChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.writeValue$separatedMessageChannelSuffix", codec)
            if (api != null) {
                writeValueChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    val keyArg = args[1] as NtSendKey
                    val priorityArg = args[2] as NtChannelPriority
                    val valueArg = args[3] as String
                    val timeoutArg = args[4] as Long
                    val intervalArg = args[5] as Long
                    var wrappedResult: List<Any?>
                    try {
                        api.writeValue(deviceArg, keyArg, priorityArg, valueArg, timeoutArg, intervalArg)
                        wrappedResult = listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                    }
                    reply.reply(wrappedResult)
                }
            } else {
                writeValueChannel.setMessageHandler(null)
            }
            // filePath and firmwareVersion are plain strings at indices 1 and 2. They are passed
            // on without any check.
            val startOtaChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.startOta$separatedMessageChannelSuffix", codec)
            if (api != null) {
                startOtaChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    val filePathArg = args[1] as String
                    val firmwareVersionArg = args[2] as String
                    api.startOta(deviceArg, filePathArg, firmwareVersionArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                startOtaChannel.setMessageHandler(null)
            }
            // Only the device is sent. The callback decides when the stop request is answered.
            val stopOtaChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.stopOta$separatedMessageChannelSuffix", codec)
            if (api != null) {
                stopOtaChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.stopOta(deviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                stopOtaChannel.setMessageHandler(null)
            }
            // Both startNotify and stopNotify take a device at index 0 and a service at index 1.
            val startNotifyChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.startNotify$separatedMessageChannelSuffix", codec)
            if (api != null) {
                startNotifyChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    val serviceArg = args[1] as NtBleService
                    api.startNotify(deviceArg, serviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                startNotifyChannel.setMessageHandler(null)
            }
            val stopNotifyChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.stopNotify$separatedMessageChannelSuffix", codec)
            if (api != null) {
                stopNotifyChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    val serviceArg = args[1] as NtBleService
                    api.stopNotify(deviceArg, serviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                stopNotifyChannel.setMessageHandler(null)
            }
            // startDial, stopDial, startLog, stopLog and clearGattCache below all take only a
            // device at index 0 and answer through a Boolean callback.
            val startDialChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.startDial$separatedMessageChannelSuffix", codec)
            if (api != null) {
                startDialChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.startDial(deviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                startDialChannel.setMessageHandler(null)
            }
            val stopDialChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.stopDial$separatedMessageChannelSuffix", codec)
            if (api != null) {
                stopDialChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.stopDial(deviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                stopDialChannel.setMessageHandler(null)
            }
            val startLogChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.startLog$separatedMessageChannelSuffix", codec)
            if (api != null) {
                startLogChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.startLog(deviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                startLogChannel.setMessageHandler(null)
            }
            val stopLogChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.stopLog$separatedMessageChannelSuffix", codec)
            if (api != null) {
                stopLogChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.stopLog(deviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                stopLogChannel.setMessageHandler(null)
            }
            val clearGattCacheChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.clearGattCache$separatedMessageChannelSuffix", codec)
            if (api != null) {
                clearGattCacheChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.clearGattCache(deviceArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                clearGattCacheChannel.setMessageHandler(null)
            }
            // The callback carries a Long rather than a Boolean. Otherwise the handler follows the
            // same pattern.
            val mtuSizeChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.mtuSize$separatedMessageChannelSuffix", codec)
            if (api != null) {
                mtuSizeChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    api.mtuSize(deviceArg) { result: Result<Long> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                mtuSizeChannel.setMessageHandler(null)
            }
            // Returns nothing, so it uses the try/catch reply pattern like startScan.
            val bindFinishedChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.bindFinished$separatedMessageChannelSuffix", codec)
            if (api != null) {
                bindFinishedChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as NtBleDevice
                    var wrappedResult: List<Any?>
                    try {
                        api.bindFinished(deviceArg)
                        wrappedResult = listOf<Any?>(null)
                    } catch (exception: Throwable) {
                        wrappedResult = NtBlePigeonPigeonUtils.wrapError(exception)
                    }
                    reply.reply(wrappedResult)
                }
            } else {
                bindFinishedChannel.setMessageHandler(null)
            }
            // The single realMac string at index 0 is passed on, and the BluetoothInfo result goes
            // back through the codec.
            val getBluetoothAliasChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.getBluetoothAlias$separatedMessageChannelSuffix", codec)
            if (api != null) {
                getBluetoothAliasChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    api.getBluetoothAlias(realMacArg) { result: Result<BluetoothInfo> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                getBluetoothAliasChannel.setMessageHandler(null)
            }
            // This and the next two device-list operations take no arguments. A null list or null
            // elements are sent back as they arrive.
            val getBtConnectedDevicesChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.getBtConnectedDevices$separatedMessageChannelSuffix", codec)
            if (api != null) {
                getBtConnectedDevicesChannel.setMessageHandler { _, reply ->
                    api.getBtConnectedDevices() { result: Result<List<NtBleDevice?>?> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                getBtConnectedDevicesChannel.setMessageHandler(null)
            }
            val getBtBoundedDevicesChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.getBtBoundedDevices$separatedMessageChannelSuffix", codec)
            if (api != null) {
                getBtBoundedDevicesChannel.setMessageHandler { _, reply ->
                    api.getBtBoundedDevices() { result: Result<List<NtBleDevice?>?> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                getBtBoundedDevicesChannel.setMessageHandler(null)
            }
            val getA2dpConnectedDevicesChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.getA2dpConnectedDevices$separatedMessageChannelSuffix", codec)
            if (api != null) {
                getA2dpConnectedDevicesChannel.setMessageHandler { _, reply ->
                    api.getA2dpConnectedDevices() { result: Result<List<NtBleDevice?>?> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                getA2dpConnectedDevicesChannel.setMessageHandler(null)
            }
            // Answered when the callback reports whether unbinding the given address succeeded, or
            // with an error.
            val unbindDeviceChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.unbindDevice$separatedMessageChannelSuffix", codec)
            if (api != null) {
                unbindDeviceChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    api.unbindDevice(realMacArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                unbindDeviceChannel.setMessageHandler(null)
            }
            // No arguments. The callback's String may be null, and a null is sent back as the
            // success value.
            val getBleNameChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.getBleName$separatedMessageChannelSuffix", codec)
            if (api != null) {
                getBleNameChannel.setMessageHandler { _, reply ->
                    api.getBleName() { result: Result<String?> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                getBleNameChannel.setMessageHandler(null)
            }
            // Takes a uri string and a parameter map, at indices 0 and 1.
            val callContentProviderChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.callContentProvider$separatedMessageChannelSuffix", codec)
            if (api != null) {
                callContentProviderChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val uriArg = args[0] as String
                    // This is an unchecked generic cast: only the map itself is checked at
                    // runtime, so non-String entries would fail later when they are read.
                    val parametersArg = args[1] as Map<String, String>
                    api.callContentProvider(uriArg, parametersArg) { result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            // No value is taken from the Result here, because Unit carries none.
                            // Success is always reported as wrapResult(null).
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(null))
                        }
                    }
                }
            } else {
                callContentProviderChannel.setMessageHandler(null)
            }
            // Single realMac argument, answered with the callback's Boolean or an error.
            val checkDeviceIsResetChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.checkDeviceIsReset$separatedMessageChannelSuffix", codec)
            if (api != null) {
                checkDeviceIsResetChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    api.checkDeviceIsReset(realMacArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                checkDeviceIsResetChannel.setMessageHandler(null)
            }
            // Uses the same Unit-result pattern as callContentProvider, with realMac as the only
            // argument.
            val jumpToKeyMissSettingChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.jumpToKeyMissSetting$separatedMessageChannelSuffix", codec)
            if (api != null) {
                jumpToKeyMissSettingChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    api.jumpToKeyMissSetting(realMacArg) { result: Result<Unit> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            // Success replies with null, as for callContentProvider.
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(null))
                        }
                    }
                }
            } else {
                jumpToKeyMissSettingChannel.setMessageHandler(null)
            }
            // Last registration. Like every handler above, it uses the shared codec and the same
            // suffix rule.
            val iosGetAncsAuthorizedChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.nt_ble.NtBleNativeApi.iosGetAncsAuthorized$separatedMessageChannelSuffix", codec)
            if (api != null) {
                iosGetAncsAuthorizedChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val realMacArg = args[0] as String
                    api.iosGetAncsAuthorized(realMacArg) { result: Result<Boolean> ->
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(NtBlePigeonPigeonUtils.wrapError(error))
                        } else {
                            val data = result.getOrNull()
                            reply.reply(NtBlePigeonPigeonUtils.wrapResult(data))
                        }
                    }
                }
            } else {
                iosGetAncsAuthorizedChannel.setMessageHandler(null)
            }
        }
    }
}
