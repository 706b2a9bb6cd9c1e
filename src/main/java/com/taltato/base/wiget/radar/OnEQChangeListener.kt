/*
 * Callback reporting a new integer value for the given index.
 */
package com.taltato.base.wiget.radar

interface OnEQChangeListener {
    fun onChange(index: Int, value: Int)
}
