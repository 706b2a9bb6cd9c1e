/*
 * Receives each SuperMicDevice state change, and the device may be null.
 */
package com.taltato.supermic

import com.taltato.generate.SuperMicDevice

interface OnSuperMicChangeListener {

    fun onChange(device: SuperMicDevice?)
}
