/*
 * Result of the isAbsoluteVolumeSupported hook in HeadphoneApplicator, a single Boolean flag.
 */
package io.mimi.sdk.core.controller.tests

data class IsAbsoluteVolumeSupportedResponse(val isAbsoluteVolumeSupported: Boolean)
