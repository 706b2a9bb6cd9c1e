/*
 * Reports failed test submissions to analytics. Every overload first builds a base map with
 * allows_retry, the test type and the module properties. The exception and issue overloads then
 * add error properties and send exactly one failure event. The MimiTestResult overload hands each
 * error to the issue overload, so one result can send several events or none.
 */
package io.mimi.sdk.testflow.steps.analytics

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.internal.analytics.AnalyticsService
import io.mimi.sdk.core.internal.analytics.withErrorProperties
import io.mimi.sdk.core.model.tests.MimiTestResult
import io.mimi.sdk.core.model.tests.MimiTestResultIssue
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TestSubmissionFailureTrackingEvent
import io.mimi.sdk.testflow.analytics.withMimiTestResultErrorProperties
import io.mimi.sdk.testflow.analytics.withTestModuleProperties
import io.mimi.sdk.testflow.analytics.withTestTypeProperty

internal class TrackTestSubmissionFailureUseCase(
    private val testType: TestType,
    private val analyticsService: AnalyticsService = MimiCore.analytics("21265E7CE3696FF67A2CF572EC79C5D663E0A9FDDBC27E900A9198B0546AD121"),
) {
    /**
     * Only the MimiTestResult overload uses this, to log each issue before it is sent.
     */
    private val log by Log

    operator fun invoke(allowsRetry: Boolean, exception: Exception) {
        val baseProps = prepareBaseProps(allowsRetry)

        val props = baseProps.withErrorProperties(exception)
        prepareAndSendTrackingEvent(props)
    }

    operator fun invoke(allowsRetry: Boolean, mimiTestResultIssue: MimiTestResultIssue) {
        val baseProps = prepareBaseProps(allowsRetry)

        val props = baseProps.withMimiTestResultErrorProperties(mimiTestResultIssue)
        prepareAndSendTrackingEvent(props)
    }

    /**
     * For example, a result with three entries, two of them with a non-null error, sends two
     * failure events. If no entry has an error, nothing is sent.
     */
    operator fun invoke(allowsRetry: Boolean, mimiTestResult: MimiTestResult) {
        mimiTestResult.results
            .mapNotNull { it.error }
            .forEach {
                log.d("MimiTestResultIssue: ${it}")
                invoke(allowsRetry, it)
            }
    }

    /**
     * The map starts with allows_retry, and the callers then add their error properties on top of
     * it.
     */
    private fun prepareBaseProps(allowsRetry: Boolean): Map<String, Any> {
        val baseProps = mapOf<String, Any>("allows_retry" to allowsRetry)

        return baseProps
            .withTestTypeProperty(testType)
            .withTestModuleProperties()
    }

    /**
     * Every overload funnels into this one event type, so only the property map differs between
     * them.
     */
    private fun prepareAndSendTrackingEvent(properties: Map<String, Any>) {
        return analyticsService.track(
            TestSubmissionFailureTrackingEvent(
                properties = properties,
            ),
        )
    }
}
