/*
 * Implements the magic button router: init only logs, the config and play hooks do nothing,
 * initRouter and clear defer to the interface defaults, and the button is always shown.
 */
package com.taltato.magicbutton.router

import android.app.Activity
import android.content.Context
import com.taltato.base.router.magic.MagicButtonRouter
import com.taltato.base.util.Logger
import com.taltato.log.i

class MagicRouterImpl : MagicButtonRouter {
    override fun initMagicButtonManager(activity: Activity) {
        Logger.i("media_session_service init")
    }

    override fun setMagicButtonConfig(activity: Activity) {

    }

    override fun startPlayMedia(activity: Context) {

    }

    override fun initRouter() {
        super.initRouter()
    }

    override fun clear() {
        super.clear()
    }

    override fun showMagicButton(): Boolean = true
}
