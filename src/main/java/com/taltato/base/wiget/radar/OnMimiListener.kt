/*
 * Callback pair: one for setup, one reporting whether data exists on click.
 */
package com.taltato.base.wiget.radar

interface OnMimiListener {
    fun onInit()
    fun onClick(mimiHasData: Boolean)
}
