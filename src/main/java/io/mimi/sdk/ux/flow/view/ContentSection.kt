package io.mimi.sdk.ux.flow.view

import android.view.View
import android.view.ViewGroup

/**
 * The middle part of a step's screen, between its header and footer sections.
 */
abstract class ContentSection(view: View) : Section(view) {
    /** The section layout that makeSection inflated into the container, for ViewBinding.bind. */
    val rootViewForViewBindings: View get() = (view as ViewGroup).getChildAt(0)
}
