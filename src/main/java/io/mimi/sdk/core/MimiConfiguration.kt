package io.mimi.sdk.core

/**
 * Initial configuration of the mimi SDK. A configuration instance must be passed into [MimiCore.start].
 */
data class MimiConfiguration(
    /**
     * By default, the SDK gets enabled for the mobile phone of the user currently registered in Mimi.
     * If you want to enable Mimi for another device (eg. for a smart TV or a watch) as well,
     * you just have to set [allowRemoteDeviceAuthorization] to "true".
     */
    val allowRemoteDeviceAuthorization: Boolean = false,

    /**
     * With this toggle to true, you will prevent your users from using Mimi features that need an account,
     * such as with AI personalization or over the web.
     */
    val allowAnonymousUserOnly: Boolean = false,

    /**
     * This holds the configuration for the personalization process.
     * If the process involves user inputs and you want to display Mimi's default views for that, then **personalizingActivityClass** must be provided in this configuration.
     */
    val mimiProfilePersonalizationConfiguration: MimiProfilePersonalizationConfiguration = MimiProfilePersonalizationConfiguration(),

    /**
     * Use this configuration instance to customize the product onboarding flow.
     */
    val mimiProfileOnboardingConfiguration: MimiProfileOnboardingConfiguration = MimiProfileOnboardingConfiguration()
)
