/*
 * AnalyticsRunner passes this to MixpanelApiFactory to pick the project.
 */
package io.mimi.sdk.core.internal.analytics

/**
 * Which Mixpanel project the analytics events go to.
 */
enum class AnalyticsEnvironment {
    DEVELOPMENT,
    PRODUCTION
}
