/*
 * Footer contract over a Section view: sets the title, the button state or enablement, and the
 * click action.
 */
package io.mimi.sdk.ux.flow.view

import android.view.View

abstract class FooterSection(view: View) : Section(view) {
    abstract fun setTitle(title: String)

    abstract fun setButtonState(state: TriState)

    abstract fun setEnableButton(isEnabled: Boolean)

    abstract fun onClick(action: () -> Unit)
}
