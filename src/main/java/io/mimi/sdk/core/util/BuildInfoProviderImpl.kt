/*
 * Supplies build info from the core module's DEVICE_MODEL_ID and ANDROID_VERSION values, and
 * reports the operating system name as the constant "Android".
 */
package io.mimi.sdk.core.util

import io.mimi.sdk.core.ANDROID_VERSION
import io.mimi.sdk.core.DEVICE_MODEL_ID

class BuildInfoProviderImpl : BuildInfoProvider {
    override val device: String = DEVICE_MODEL_ID
    override val operatingSystem: String = "Android"
    override val operatingSystemVersion: String = ANDROID_VERSION
}
