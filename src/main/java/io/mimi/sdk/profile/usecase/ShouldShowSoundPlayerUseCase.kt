package io.mimi.sdk.profile.usecase

/**
 * Determines if the SDK Imported app should render sound player in Profile.
 * Looks at configuration to determine so.
 */
interface ShouldShowSoundPlayerUseCase {
    /**
     * Determines if the SDK Imported app should render sound player in Profile.
     * Looks at configuration to determine so.
     */
    operator fun invoke(): Boolean
}
