/*
 * Lists the five authentication states a device can be in.
 */
package ai.fenbeno.hearable_duo_sdk.models

/**
 * Device authentication status enumeration
 */
enum class DeviceAuthenticationStatus {
    NOT_AUTHENTICATED,
    AUTHENTICATING,
    AUTHENTICATED,
    EXPIRED,
    FAILED
}
