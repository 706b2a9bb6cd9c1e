/*
 * Holds the observable fields the layout binds to. ViewModelProvider keeps one instance per
 * activity scope, so the values survive configuration changes.
 */
package com.taltato.event.log.fetch

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

/**
 * State of the device log screen: the fetch button until a fetch starts, then the progress bar
 * and its percentage, and a line saying what happened.
 */
class FeedBackViewModel : ViewModel() {
    val progress = ObservableInt(0)
    /**
     * Visibility fields hold View constants: the progress bar starts hidden and the button
     * visible.
     */
    val percentVisible = ObservableInt(View.GONE)
    val percentText = ObservableField("")
    val getLogBtnVisible = ObservableInt(View.VISIBLE)
    val describe = ObservableField("")
}
