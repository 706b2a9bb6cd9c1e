/*
 * Small view helpers: one fetches a binding's root child, the other stops audio in the
 * sound-personalization card's player.
 */
package io.mimi.sdk.profile.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.personalized.MimiPlayerView

/**
 * Throws if the view is not a ViewGroup or has no children.
 */
val View.rootViewForViewBindings: View get() = (this as ViewGroup).children.first()

internal fun Fragment.stopMimiPlayer() {
    // Uses the child manager only while it holds fragments, otherwise falls back to the parent's.
    val fragmentManager = childFragmentManager.takeIf { it.fragments.isNotEmpty() } ?: parentFragmentManager
    val fragment = fragmentManager.findFragmentById(R.id.soundPersonalizationCard)
    fragment?.view?.findViewById<MimiPlayerView>(R.id.mimiPlayerView)?.stopAudio()
}
