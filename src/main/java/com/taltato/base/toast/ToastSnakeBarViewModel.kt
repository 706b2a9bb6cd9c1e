/*
 * Holds the snack bar's state as observable fields, so the bound layout follows each set; it
 * starts hidden with empty text.
 */
package com.taltato.base.toast

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/** What the page's snack bar shows: its text, its visibility and its background drawable. */
class ToastSnakeBarViewModel : ViewModel() {
    val snackBarText = ObservableField("")
    val snackBarVisible = ObservableField(View.GONE)
    /**
     * Stays 0 until showSnackBar sets a drawable id.
     */
    val snackBarBg = ObservableField(0)
}
