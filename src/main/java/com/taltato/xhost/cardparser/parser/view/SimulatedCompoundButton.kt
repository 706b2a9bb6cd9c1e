/*
 * Simulates compound buttons with SimulatedTextView's behaviour unchanged, adding only its own log
 * tag.
 */
package com.taltato.xhost.cardparser.parser.view

import org.json.JSONObject

/***
 * 直接参考{@link SimulatedTextView}
 */
class SimulatedCompoundButton(infoJson: JSONObject) : SimulatedTextView(infoJson) {

    companion object {
        const val TAG = "SimulatedCompoundButton"
    }
}
