/*
 * Wraps displayUserForceLoggedOutMessageDialog so callers get back the shown Dialog and a callback
 * for when it is dismissed.
 */
package io.mimi.sdk.profile

import android.app.Dialog
import android.content.Context

class ForcedLogOutDialogRenderer(val context: Context) {

    fun showDialog(wasAnonymousUser : Boolean, onDismiss : () -> Unit) : Dialog {

        return displayUserForceLoggedOutMessageDialog(context, wasAnonymousUser) {
            onDismiss.invoke()
        }
    }
}
