/*
 * Base for sections: keeps the given view and names the layout to inflate.
 */
package io.mimi.sdk.ux.flow.view

import android.view.View

abstract class Section(protected val view: View) {
    abstract val layoutResId: Int
}
