/*
 * Describes the device model and the operating system's name and version as plain strings.
 */
package io.mimi.sdk.core.util

interface BuildInfoProvider {
    val device: String
    val operatingSystem: String
    val operatingSystemVersion: String
}
