/*
 * Extension functions build analytics property maps one step at a time. Each returns a new map
 * with keys from TrackingConstants added, so calls chain as in the use cases, and a repeated key
 * keeps the last value. Test type and loudness rating are stored by name, reasons by propertyName,
 * and the ear side as the value itself. Exceptions are reduced to an integer code for error
 * events, which is -1 when the type is not one that is handled.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.hte.AmbientLoudnessRating
import io.mimi.hte.EarSideType
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.ServerError
import io.mimi.sdk.core.internal.analytics.withSdkProperties
import io.mimi.sdk.core.model.tests.MimiTestResultIssue
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.steps.analytics.Reason

/**
 * Returned by errorCode for any exception other than the three MimiCoreException kinds it checks.
 */
@PublishedApi
internal const val UNKNOWN_EXCEPTION_CODE = -1

@PublishedApi
internal fun Map<String, Any>?.withTestModuleProperties(): Map<String, Any> {
    // The receiver may be null and is passed on to withSdkProperties together with this module's
    // package name.
    return withSdkProperties(packageName = "io.mimi.sdk.testflow")
}

@PublishedApi
internal fun Map<String, Any>.withHeadphoneIdentifierProperty(
    identifier: String,
): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_HEADPHONE_IDENTIFIER to identifier)
}

@PublishedApi
internal fun Map<String, Any>.withIsAbsoluteVolumeSupportedProperty(
    isAbsoluteVolumeSupported: Boolean,
): Map<String, Any> {
    return this + (
            TrackingConstants.TRACKING_PROPERTY_HEADPHONE_IS_ABSOLUTE_VOLUME_SUPPORTED
                    to isAbsoluteVolumeSupported
            )
}

@PublishedApi
internal fun Map<String, Any>.withNumberOfVolumeStepsProperty(
    numberOfSteps: Int,
): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_HEADPHONE_NUMBER_OF_STEPS to numberOfSteps)
}

@PublishedApi
internal fun Map<String, Any>.withTestTypeProperty(testType: TestType): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_TEST_TYPE to testType.name)
}

@PublishedApi
internal fun Map<String, Any>.withReason(reason: Reason): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_REASON to reason.propertyName)
}

@PublishedApi
internal fun Map<String, Any>.withLoudnessRating(loudnessRating: AmbientLoudnessRating): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_LOUDNESS_RATING to loudnessRating.name)
}

@PublishedApi
internal fun Map<String, Any>.withInterruption(reason: Reason): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_INTERRUPTION to reason.propertyName)
}

@PublishedApi
internal fun Map<String, Any>.withTestRuns(testRun: Int): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_TEST_RUNS to testRun)
}

@PublishedApi
internal fun Map<String, Any>.withEarSideType(earSideType: EarSideType): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_EAR to earSideType)
}

/**
 * Without an argument the value is 4000. A second call replaces the earlier frequency instead of
 * adding another entry.
 */
@PublishedApi
internal fun Map<String, Any>.withFrequency(frequency: Int = 4000): Map<String, Any> {
    return this + (TrackingConstants.TRACKING_PROPERTY_FREQUENCY to frequency)
}

@PublishedApi
internal fun Map<String, Any>?.withMimiTestResultErrorProperties(
    error: MimiTestResultIssue,
): Map<String, Any> {
    // The three error entries are built first. With a null receiver they are returned alone;
    // otherwise they are added over the receiver and replace any error keys already there.
    val analyticsProperties = mutableMapOf<String, Any>()

    analyticsProperties[TrackingConstants.ERROR_PROPERTY] = MIMI_TEST_RESULT_ERROR

    analyticsProperties[TrackingConstants.ERROR_CODE_PROPERTY] = error.code

    analyticsProperties[TrackingConstants.ERROR_MESSAGE_PROPERTY] = error.message

    if (this == null) {
        return analyticsProperties
    }

    return this + analyticsProperties
}

/**
 * For OAuth2 and server responses the code is their status. For a Mimi error response it is the
 * details' statusCode, or the status itself when details are null, via prepareServerErrorWhenNull.
 * Any other exception gives -1.
 */
@PublishedApi
internal fun Exception.errorCode(): Int {
    return when (this) {
        is MimiCoreException.OAuth2Response ->
            this.status

        is MimiCoreException.MimiErrorResponse ->
            (this.errorDetails ?: this.status.prepareServerErrorWhenNull())
                .statusCode

        is MimiCoreException.ServerResponse ->
            status

        else -> UNKNOWN_EXCEPTION_CODE
    }
}

private const val SERVER_ERROR_CODE = "ServerError"
private const val SERVER_ERROR_MESSAGE = "ServerError is null"

/**
 * Wraps a status code in a ServerError with fixed error and message texts, so errorCode can read
 * statusCode when a Mimi error response has no details.
 */
@PublishedApi
internal fun Int.prepareServerErrorWhenNull(): ServerError {
    return ServerError(
        statusCode = this,
        error = SERVER_ERROR_CODE,
        message = SERVER_ERROR_MESSAGE,
    )
}

// error labels
private const val MIMI_TEST_RESULT_ERROR = "Mimi Test Result Error"
