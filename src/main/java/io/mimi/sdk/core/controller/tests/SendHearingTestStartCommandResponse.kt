/*
 * Result of the sendHearingTestStartCommand hook, carrying the headphone volume as an Int.
 */
package io.mimi.sdk.core.controller.tests

data class SendHearingTestStartCommandResponse(val headphoneVolume: Int)
