package io.mimi.sdk.testflow.internal.debug

/**
 * Nullable, so null means no debug value was set, separate from true or false.
 */
interface DebugHasLeAudioInitialConnection {
    val hasInitialLeAudioConnection: Boolean?
}
