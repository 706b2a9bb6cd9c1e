/*
 * Callback contract that BaseOSActivity looks up by string key to build and handle context menus.
 */
package com.taltato.base.view

import android.view.ContextMenu
import android.view.View

interface ContextMenuListener {
    fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?)
    fun onContextItemSelected(copyValue:String)

}
