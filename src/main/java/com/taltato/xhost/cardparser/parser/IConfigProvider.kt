/*
 * Supplies a card's identifier, the host context and an optional authority.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context

interface IConfigProvider {

    val uniqueId: String

    val hostContext: Context

    val authority: String?
}
