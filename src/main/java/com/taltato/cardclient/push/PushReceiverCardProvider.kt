/*
 * Lets a card provider receive push messages: for the message-received method, the pushContent
 * string in the extras is parsed by Gson into the subclass's business type and passed to
 * onMessageReceived. Subclasses supply that type through getTypeToken. Every call, push or not,
 * then goes on to the base provider.
 */
package com.taltato.cardclient.push

import android.os.Bundle
import com.google.gson.Gson
import com.taltato.cardclient.BaseCardProvider
import com.taltato.push.PushDebugUtil
import com.taltato.push.data.BusinessInfo

abstract class PushReceiverCardProvider<T : BusinessInfo> : BaseCardProvider() {

    private val tag = "PushReceiverCardProvider"

    override fun call(method: String, widgetId: String?, extras: Bundle?): Bundle? {
        PushDebugUtil.d(tag, "call method: $method widgetId: $widgetId extras: $extras")
        if (method == "com.taltato.push.method.MESSAGE_RECEIVED") {
            extras?.getString("pushContent")?.let { pushContent ->
                parsePushContent(pushContent)?.let {
                    onMessageReceived(it)
                }
            }
        }
        return super.call(method, widgetId, extras)
    }

    private fun parsePushContent(jsonString: String): T? {
        return try {
            // Any parse error is logged and turned into null, so call skips onMessageReceived for
            // that message.
            val businessInfo: T? = Gson().fromJson(jsonString, getTypeToken())
            PushDebugUtil.d(tag, "parsePushContent businessInfo: $businessInfo")
            businessInfo
        } catch (exception: Throwable) {
            PushDebugUtil.e(tag, "Parse push content fail, exception: ${exception.message}")
            null
        }
    }

    abstract fun getTypeToken(): Class<T>

    abstract fun onMessageReceived(msgData: T)

}
