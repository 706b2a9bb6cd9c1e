/*
 * Creates any requested ViewModel by reflection, passing the stored Application to the class's
 * public constructor.
 */
package com.taltato.smart.tws.model

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Keep
class VMFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws NoSuchMethodException for a class without a public constructor that takes exactly
        // one Application.
        val constructor = modelClass.getConstructor(Application::class.java);
        return constructor.newInstance(application);
    }
}
