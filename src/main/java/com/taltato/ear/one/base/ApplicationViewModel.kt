/*
 * Holds one app-wide observable boolean flag for observers to watch.
 */
package com.taltato.ear.one.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ApplicationViewModel : ViewModel() {

    var eggLiveData = MutableLiveData<Boolean>()
}
