package com.taltato.telvaza.processor

import com.telvaza.aspen.ProfileData

/**
 * Closed set of events a remote device can report about its sound profile, so a `when` over them
 * must cover every case. Events that carry `apsIsOn` also report the APS state, while the two
 * PersonalSound events change only that state.
 */
sealed class RemoteProfileEvent {
    /** Remote device reported an existing profile */
    data class ExistingRemoteProfile(val profileId: String, val apsIsOn: Boolean) : RemoteProfileEvent()

    /** Remote device reported no profile */
    data object NoRemoteProfile : RemoteProfileEvent()

    /** We were told the APS was on */
    data object PersonalSoundActivated : RemoteProfileEvent()

    /** We were told the APS was off */
    data object PersonalSoundDeactivated : RemoteProfileEvent()

    /** Remote device reported a new profile */
    data class NewRemoteProfile(val profile: ProfileData, val apsIsOn: Boolean) : RemoteProfileEvent()

    /** Given profile was set on remote device */
    data class ProfileSet(val profileId: String): RemoteProfileEvent()

    /** Remote device cleared profile ID */
    data class ProfileCleared(val profileId: String): RemoteProfileEvent()

    /** Remote device reported an existing profile that differs from the known one */
    data class DifferingExistingRemoteProfile(val profile: ProfileData, val apsIsOn: Boolean) : RemoteProfileEvent()
}
