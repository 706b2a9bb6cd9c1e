/*
 * Reports whether an LE Audio headphone connection is currently active.
 */
package io.mimi.sdk.testflow.shared.headphones

public interface BluetoothHeadphoneProvider {
    public fun isLeAudioConnected(): Boolean
}
