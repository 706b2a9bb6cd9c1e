/*
 * Horizontal scroll capability check; reports true unless an implementer overrides isHScrollable.
 */
package com.taltato.cardwidget

interface IHorizontalScrollableView {
    fun isHScrollable(): Boolean {
        return true
    }
}
