/*
 * Single-method callback contract for something that can open a drawer on request.
 */
package com.taltato.base.view

interface DrawMenuListener {
    fun openDrawer()
}
