/*
 * Receives user actions from simulated card views, namely checks, clicks, long clicks, item
 * clicks, page changes and custom methods, each with the SimulatedResult of the view involved,
 * plus refresh requests.
 */
package com.taltato.xhost.cardparser.parser

import android.os.Bundle
import android.view.View
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.param.SimulatedResult

interface IActionHandler {

    fun onActionCheckChanged(view: View, isChecked: Boolean, info: SimulatedResult, handler: XViewInteractionHandler)

    fun onActionClick(view: View, info: SimulatedResult, handler: XViewInteractionHandler)

    fun onActionLongClick(view: View, info: SimulatedResult, handler: XViewInteractionHandler): Boolean

    fun onActionItemClick(view: View, position: Int, info: SimulatedResult, handler: XViewInteractionHandler)

    fun onActionItemLongClick(view: View, position: Int, info: SimulatedResult, handler: XViewInteractionHandler): Boolean

    /**
     * Page selection alone gets no interaction handler.
     */
    fun onActionPageSelected(view: View, position: Int, info: SimulatedResult)

    fun onActionCustom(view: View, method: String, info: SimulatedResult, handler: XViewInteractionHandler)

    /**
     * The only callback without a view; args defaults to null.
     */
    fun onActionRefresh(method: String, args: Bundle? = null)
}
