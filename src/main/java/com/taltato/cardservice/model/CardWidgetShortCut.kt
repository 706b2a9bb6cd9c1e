/*
 * Data holder for one widget shortcut: row, title, icon, action and target package.
 */
package com.taltato.cardservice.model

data class CardWidgetShortCut(val line: Int,val title: String, val icon: String, val action: String, val targetPackage: String)
