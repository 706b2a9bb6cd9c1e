/*
 * Holds one nullable flag whose true and false values drive BaseDialogFragment's show and dismiss.
 */
package com.taltato.base.view

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class BaseDialogViewModel(application: Application) : AndroidViewModel(application) {
    var loadingLiveData = MutableLiveData<Boolean?>()
}
