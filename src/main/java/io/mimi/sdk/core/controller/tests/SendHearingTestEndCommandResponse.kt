/*
 * Result of the sendHearingTestEndCommand hook, carrying the headphone volume as an Int.
 */
package io.mimi.sdk.core.controller.tests

data class SendHearingTestEndCommandResponse(val headphoneVolume: Int)
