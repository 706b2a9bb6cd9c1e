/*
 * Holds three suspending callbacks with the same signatures as the HeadphoneApplicator hooks, each
 * returning its matching response type.
 */
package io.mimi.sdk.core.controller.tests

class HeadphoneApplicatorConfiguration(
    val onIsAbsoluteVolumeSupported: suspend () -> IsAbsoluteVolumeSupportedResponse,
    val onSendHearingTestStartCommand: suspend () -> SendHearingTestStartCommandResponse,
    val onSendHearingTestEndCommand: suspend () -> SendHearingTestEndCommandResponse
)
