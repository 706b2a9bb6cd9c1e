/*
 * Answers the waiting Flutter profile callback once with the given profile, then drops it.
 */
package com.taltato.telvaza.view

import com.taltato.generate.TelvazaProfile

/**
 * APS Profile data state
 *
 */
internal suspend fun AudidoViewModel.notifyDataStateProfile(ntProfile: TelvazaProfile) {
    profileFlutterCallback?.invoke(Result.success(ntProfile))
    profileFlutterCallback = null
}
