/*
 * Wraps a JSON-described intent into an activity PendingIntent. The request code and flags fall
 * back to defaults when absent, and the options bundle is simply omitted when absent.
 */
package com.taltato.xhost.cardparser.parser.param

import android.app.PendingIntent
import android.content.Context
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import org.json.JSONObject

class SimulatedPendingIntent(val infoJson: JSONObject) {

    companion object {
        const val TAG = "SimulatedPendingIntent"

        const val DEFAULT_REQUEST_CODE = 0x01

        /**
         * The default makes the PendingIntent immutable and updates the extras of an existing
         * matching one.
         */
        const val DEFAULT_FLAG = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    }

    fun getActivity(context: Context): PendingIntent? {
        val requestCode = infoJson.getOrDefault("requestCode", DEFAULT_REQUEST_CODE) as Int
        val intent = SimulatedIntent(infoJson.getJSONObjectOrNull("intent")).getIntent(context)
        val flags = infoJson.getOrDefault("flags", DEFAULT_FLAG) as Int
        // This bundle is passed as the options argument of getActivity, separate from the intent's
        // own extras.
        val bundle = SimulatedBundle(infoJson.getJSONObjectOrNull("bundle")).getBundle()

        // Without an intent object, no PendingIntent is created.
        return if (intent != null) {
            PendingIntent.getActivity(context, requestCode, intent, flags, bundle)
        } else null
    }
}
