package io.mimi.sdk.testflow.shared

/**
 * The enum class InterruptState represents various states of interruptions in a user interface.
 * These states include NONE, VOLUME_TROUBLESHOOT, AUTO_VOLUME_ADJUSTMENT, PAUSE, VOLUME, CONNECTIVITY, and ENVIRONMENT_METER.
 * Each state corresponds to a specific user interface state or a scenario that may arise during the use of the application.
 * */
@UnstableApi
enum class InterruptState {
    /**
     * NONE means no interruption is active.
     */
    NONE,
    VOLUME_TROUBLESHOOT,
    AUTO_VOLUME_ADJUSTMENT,
    PAUSE,
    VOLUME,
    CONNECTIVITY,
    ENVIRONMENT_METER,
}
