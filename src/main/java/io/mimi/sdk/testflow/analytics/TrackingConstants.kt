/*
 * Holds the string keys for analytics event properties, which the tracking extension functions and
 * use cases share so every event uses the same names. @PublishedApi lets public inline functions
 * reference this internal object.
 */
package io.mimi.sdk.testflow.analytics

@PublishedApi
internal object TrackingConstants {

    // event properties
    const val ERROR_PROPERTY = "error"
    /**
     * Together with ERROR_PROPERTY, these keys are filled by withMimiTestResultErrorProperties
     * from the issue's code and message.
     */
    const val ERROR_CODE_PROPERTY = "error_code"
    const val ERROR_MESSAGE_PROPERTY = "error_message"
    const val TRACKING_PROPERTY_HEADPHONE_NAME = "headphones"
    const val TRACKING_PROPERTY_HEADPHONE_IDENTIFIER = "identifier"
    const val TRACKING_PROPERTY_HEADPHONE_NUMBER_OF_STEPS = "number_of_steps"
    const val TRACKING_PROPERTY_HEADPHONE_IS_ABSOLUTE_VOLUME_SUPPORTED = "is_absolute_volume_supported"
    const val TRACKING_PROPERTY_ENABLED = "enabled"
    /**
     * Its value is the test type's name, as set by withTestTypeProperty.
     */
    const val TRACKING_PROPERTY_TEST_TYPE = "test_type"
    const val TRACKING_PROPERTY_FREQUENCY = "frequency"
    const val TRACKING_PROPERTY_VOLUME = "volume"
    const val TRACKING_PROPERTY_REASON = "reason"
    const val TRACKING_PROPERTY_GRANTED = "granted"
    const val TRACKING_PROPERTY_LOUDNESS_RATING = "loudness_rating"
    const val TRACKING_PROPERTY_INTERRUPTION = "interruption"
    const val TRACKING_PROPERTY_TEST_RUNS = "test_runs"
    const val TRACKING_PROPERTY_ALLOWS_RETRY = "allows_retry"
    const val TRACKING_PROPERTY_HEADPHONE_CALIBRATED = "calibrated"
    const val TRACKING_PROPERTY_HEADPHONE_ID = "headphones_id"
    const val TRACKING_PROPERTY_EAR = "ear"
    /**
     * Set by TrackTestFlowStartUseCase on the start event.
     */
    const val TRACKING_PROPERTY_ACCESSIBILITY_TALKBACK_ENABLED = "accessibility_talkback_enabled"
}
