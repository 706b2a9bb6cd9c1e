/*
 * Data holder that wraps a list of widget shortcut entries.
 */
package com.taltato.cardservice.model

data class CardShortCutBO(val shortcuts: List<CardWidgetShortCut>)
