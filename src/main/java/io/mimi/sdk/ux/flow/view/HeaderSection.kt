/*
 * Header contract over a Section view: sets the title and toggles visibility.
 */
package io.mimi.sdk.ux.flow.view

import android.view.View

abstract class HeaderSection(view: View) : Section(view) {
    abstract fun setTitle(title: String)

    abstract fun setHeaderVisibility(isShown: Boolean = true)
}
