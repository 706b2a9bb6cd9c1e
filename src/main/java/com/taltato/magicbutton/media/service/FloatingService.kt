/*
 * An Android service that offers no binding, since onBind returns null.
 */
package com.taltato.magicbutton.media.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class FloatingService : Service() {
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

}
