/*
 * Answers whether LE audio headphones are connected, preferring a debug-configured value over the
 * Bluetooth provider. A non-null hasInitialLeAudioConnection in the debug configuration returns
 * straight from invoke, so the provider is not queried. Otherwise the provider call is wrapped in
 * runCatching, so a thrown error is logged and comes back as a failed Result instead of
 * propagating.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.internal.debug.TestFlowDebug
import io.mimi.sdk.testflow.shared.headphones.BluetoothHeadphoneProvider

class IsBleAudioHeadphoneConnectionImpl(
    private val bluetoothHeadphoneProvider: BluetoothHeadphoneProvider,
) : IsBleAudioHeadphoneConnection {

    private val log by Log

    override fun invoke(): Result<Boolean> {
        TestFlowDebug.testFlowDebugConfiguration
            ?.pttDebugConfiguration
            ?.hasInitialLeAudioConnection
            ?.let { hasInitialLeAudioConnection ->
                log.w("Using debug configuration: hasInitialLeAudioConnection = $hasInitialLeAudioConnection")
                return Result.success(hasInitialLeAudioConnection)
            }
        return runCatching {
            bluetoothHeadphoneProvider.isLeAudioConnected()
        }
            .onFailure { throwable ->
                log.e("Failed to call BluetoothAdapter.isLEAudioConnected()", throwable)
            }
    }
}
