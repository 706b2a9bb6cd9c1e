package io.mimi.sdk.ux.flow

/**
 * Targets published through NavigationEventViewModel; each names a flow to start rather than a
 * screen.
 */
enum class NavigationEvent {
    /**
     * Launches the sign up flow from wherever that action is called.
     */
    SIGNUP_FLOW,

    /**
     * Launches the auth flow from wherever that action is called.
     */
    AUTH_FLOW,

    /**
     * Used to launch the audio test flows which opens the configured audio tests.
     */
    TEST_FLOW,

    /**
     * Initiates the device registration process.
     */
    CONNECT_DEVICE_FLOW
}
