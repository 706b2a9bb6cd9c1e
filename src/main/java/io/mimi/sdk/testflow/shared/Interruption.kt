/*
 * Enumerates interruption kinds as plain constants without attached data or behaviour.
 */
package io.mimi.sdk.testflow.shared

@UnstableApi
enum class Interruption {
    VOLUME,
    HEADPHONE_VOLUME,
    CONNECTIVITY,
    LOUDNESS,
    LOUDNESS_DISABLE,
    MIC_IN_USE,
}
