/*
 * Holds the view type string for ANC; its value is the same as its name.
 */
package com.taltato.xservice

object XViewType {
    const val ANC_VIEW_TYPE = "ANC_VIEW_TYPE" // ANC
}
