/*
 * Builds an Intent from JSON fields for the action, an optional uri, the package, flags, extras
 * and categories. The extras are built through SimulatedBundle.
 */
package com.taltato.xhost.cardparser.parser.param

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.ext.getStringOrNull
import org.json.JSONObject

class SimulatedIntent(val infoJson: JSONObject?) {

    companion object {
        const val DEFAULT_FLAG = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    }

    fun getIntent(context: Context): Intent? {
        // A null JSON yields no Intent; action and package are required, and getString throws when
        // either is missing.
        val json = infoJson ?: return null
        val action = json.getString("action")
        val uri = json.getStringOrNull("uri")
        val pack = json.getString("package")
        // Without a flag field, DEFAULT_FLAG is used, which starts the target in a new task and
        // clears the activities above it.
        val flags = (json.getOrDefault("flag", DEFAULT_FLAG) as Int)
        val bundle = SimulatedBundle(json.getJSONObjectOrNull("bundle")).getBundle()
        val categories = json.getJSONArrayOrNull("category")

        val intent: Intent
        intent = if (uri == null) {
            Intent(action)
        } else {
            Intent(action, Uri.parse(uri))
        }
        intent.setPackage(pack)
        bundle?.also { intent.putExtras(it) }

        categories?.run {
            for (i in 0..<this.length()) {
                val category = this.getOrNull(i)
                // Category entries that are not strings are ignored.
                if (category is String) {
                    intent.addCategory(category)
                }
            }
        }
        // setFlags replaces any existing flags rather than adding to them, so the result is
        // exactly the configured value.
        intent.setFlags(flags)
        return intent
    }
}
