/*
 * Each call builds a new WebView in code, loads the resource text as HTML and returns the dialog
 * already shown; the OK button only dismisses it.
 */
package common.general.app.base.data.lang.support

import android.app.Activity
import android.app.AlertDialog
import android.webkit.WebView
import androidx.annotation.StringRes

/** Shows the page held in the string resource (HTML or plain text) in a dialog with an OK button. */
fun Activity.showCommonWebViewDialog(@StringRes page: Int): AlertDialog {
    val webView = WebView(this)
    webView.loadData(getString(page), "text/html", "utf-8")
    return AlertDialog.Builder(this).setView(webView).setPositiveButton(android.R.string.ok, null).show()
}
