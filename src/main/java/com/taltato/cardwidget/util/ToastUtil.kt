/*
 * Shows short toasts, keeping the last one so each new call cancels it first.
 */
package com.taltato.cardwidget.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    private var toast: Toast? = null

    fun showToast(context: Context, text: CharSequence) :Unit {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        } else if (toast != null) {
            // Cancelling first stops successive messages from queueing behind each other.
            toast!!.cancel()
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        }
        toast?.show()
    }
}
