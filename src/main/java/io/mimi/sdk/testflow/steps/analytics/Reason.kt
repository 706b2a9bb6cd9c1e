package io.mimi.sdk.testflow.steps.analytics

/**
 * Reasons a test flow stops or is interrupted. Each one carries a string in propertyName, internal
 * to the module. VOLUME_INTERRUPTION's string is volumeChange, which does not follow its constant
 * name.
 */
enum class Reason(internal val propertyName: String) {
    HEADPHONE_LOAD_FAILURE("headphoneLoadFailure"),
    FAILED_SUBMISSION("failedSubmission"),
    HEADPHONE_DISCONNECTION_INTERRUPTION("headphoneDisconnectionInterruption"),
    HARD_INACTIVITY_INTERRUPTION("hardInactivityInterruption"),
    AMBIENT_NOISE_INTERRUPTION("ambientNoiseInterruption"),
    AUDIO_AVAILABILITY_INTERRUPTION("audioAvailabilityInterruption"),
    VOLUME_INTERRUPTION("volumeChange"),
    PAUSE_INTERRUPTION("pauseInterruption"),
    SOFT_INACTIVITY_INTERRUPTION("softInactivityInterruption"),
}
