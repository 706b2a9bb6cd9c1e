/*
 * Implementers expose one absolute-volume info step, which is nullable and may be absent.
 */
package io.mimi.sdk.testflow.flowfactory

internal interface OptionalBluetoothAbsoluteVolumeSupportInfoStep {
    val absoluteVolumeInfoStep: AbsoluteVolumeInfoStep?
}
