/*
 * Receives the interacted view and the bundle describing that interaction.
 */
package com.taltato.xhost.cardparser.mirror

import android.os.Bundle
import android.view.View

interface XViewInteractionCallback {
    fun callback(view: View, bundle: Bundle?)
}
