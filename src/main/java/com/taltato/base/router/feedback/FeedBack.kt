/*
 * Declares support and feedback routing on NTRouter: support, buried and feedback screens launch
 * from a ComponentActivity, while the buried service needs only a Context and a BaseMessage.
 */
package com.taltato.base.router.feedback

import android.content.Context
import androidx.activity.ComponentActivity
import com.taltato.base.model.BaseMessage
import com.taltato.base.router.NTRouter

interface FeedBack:NTRouter {
    fun startSupport(context: ComponentActivity)
    fun startBuriedActivity(context: ComponentActivity)
    fun startBuriedService(context: Context, message: BaseMessage)
    fun startSendFeedBack(context: ComponentActivity,name:String)
    fun startFeedBackActivity(context: ComponentActivity)
}
