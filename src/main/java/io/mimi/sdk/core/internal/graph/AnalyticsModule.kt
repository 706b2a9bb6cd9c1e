/*
 * Lazily builds one analytics service factory that joins an analytics runner to the user
 * repository and the app's label and package name. The runner gets the environment, the enabled
 * check and a Mixpanel API factory with automatic event tracking off.
 */
package io.mimi.sdk.core.internal.graph

import android.content.Context
import io.mimi.sdk.core.internal.analytics.AnalyticsEnvironment
import io.mimi.sdk.core.internal.analytics.AnalyticsRunner
import io.mimi.sdk.core.internal.analytics.AnalyticsServiceFactory
import io.mimi.sdk.core.internal.analytics.AppInfo
import io.mimi.sdk.core.internal.analytics.MixpanelApiFactoryImpl
import io.mimi.sdk.core.util.getApplicationLabel

internal class AnalyticsModule(
    private val context: Context,
    private val analyticsEnvironment: AnalyticsEnvironment,
    private val analyticsEnabledCheck: () -> Boolean,
    private val repositoryModule: RepositoryModule,
) {
    /**
     * Created once on first read. The app label falls back to an empty string when the context
     * yields none, and the user repository is read from the repository module only at that moment.
     */
    val analyticsServiceFactory: AnalyticsServiceFactory by lazy {
        AnalyticsServiceFactory(
            runner = provideAnalyticsRunner(trackMixpanelAutomaticEvents = false),
            userRepository = repositoryModule.userRepository,
            AppInfo(
                context.getApplicationLabel() ?: "",
                context.packageName,
            ),
        )
    }

    private fun provideAnalyticsRunner(
        trackMixpanelAutomaticEvents: Boolean,
    ): AnalyticsRunner =
        AnalyticsRunner(
            analyticsEnvironment,
            analyticsEnabledCheck,
            mixpanelApiFactory =
                MixpanelApiFactoryImpl(
                    context,
                    trackAutomaticEvents = trackMixpanelAutomaticEvents,
                ),
        )
}
