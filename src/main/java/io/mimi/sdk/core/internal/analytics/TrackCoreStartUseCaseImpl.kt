/*
 * Sends one CoreStartEvent whose properties are only the SDK properties of the io.mimi.sdk.core
 * package.
 */
package io.mimi.sdk.core.internal.analytics

internal class TrackCoreStartUseCaseImpl(
    private val analyticsService: AnalyticsService
) : TrackCoreStartUseCase {

    override fun invoke() {
        val coreStartEvent = CoreStartEvent(properties = emptyMap<String, Any>().withCoreModuleProperties())

        analyticsService.track(coreStartEvent)
    }
}
