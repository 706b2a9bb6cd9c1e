/*
 * The firmware check step for this model's firmware screen; it gets its view model from the host
 * activity's scope rather than its own.
 */
package com.taltato.donphan.ota

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.databinding.BaseCheckUpdateFragmentBinding
import com.taltato.earbase.ota.BaseCheckUpdateFragment
import com.taltato.earbase.ota.BaseFirmwareViewModel

/**
 * The firmware check step of FirmwareActivity; it shares the activity's FirmwareViewModel.
 */
class CheckUpdateFragment : BaseCheckUpdateFragment<BaseCheckUpdateFragmentBinding>() {
    override fun createViewModel(): BaseFirmwareViewModel {
        // The host context must be an AppCompatActivity. A null context, as after detach, or any
        // other host makes this cast throw. Because the provider is scoped to the activity, it
        // returns the instance the activity already holds.
        val baseAC = context as AppCompatActivity
        return ViewModelProvider(baseAC).get(FirmwareViewModel::class.java)
    }
}
