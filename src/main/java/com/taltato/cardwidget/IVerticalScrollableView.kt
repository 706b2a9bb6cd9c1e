/*
 * Vertical scroll capability check; reports true unless an implementer overrides isVScrollable.
 */
package com.taltato.cardwidget

interface IVerticalScrollableView {
    fun isVScrollable(): Boolean {
        return true
    }
}
