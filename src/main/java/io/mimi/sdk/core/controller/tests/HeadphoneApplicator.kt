package io.mimi.sdk.core.controller.tests

/**
 * Provides hooks for the headphone manufacturer to apply the hearing test to their specific headphones
 * @property isAbsoluteVolumeSupported suspension method responsible to tell Mimi whether we can adjust the headphone's volume level
 * @property sendHearingTestStartCommand suspension method responsible to start the hearing test with adjusted headphone's volume level, if it is supported
 * @property sendHearingTestEndCommand suspension method responsible to end the hearing test and return adjusted headphone's volume level, if it is supported
 */
class HeadphoneApplicator(
    val isAbsoluteVolumeSupported: suspend () -> IsAbsoluteVolumeSupportedResponse,
    val sendHearingTestStartCommand: suspend () -> SendHearingTestStartCommandResponse,
    val sendHearingTestEndCommand: suspend () -> SendHearingTestEndCommandResponse
)
