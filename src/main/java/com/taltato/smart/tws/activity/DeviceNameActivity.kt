/*
 * Edits the alias of a Bluetooth device whose current alias, name and device arrive as intent
 * extras. onInit keeps the starting alias, fills the field, selects the device in
 * BudsSettingsViewModel and brings up the keyboard. The editor action calls saveAlias; a true
 * result finishes the activity. A false result puts the starting alias back and shows an error,
 * and DeviceNameTimeoutTask is posted 1500 ms later. finish always sends the field's text back
 * under "alias" with RESULT_OK.
 */
package com.taltato.smart.tws.activity

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import common.app.base.util.CommonUtils
import com.taltato.smart.base.BaseActivity
import com.taltato.smart.tws.R
import com.taltato.smart.tws.viewmodel.BudsSettingsViewModel
import common.app.base.ext.ActionListenerAdapter
import common.app.base.log.d
import common.app.tws.ui.databinding.DeviceNameBinding
import common.app.tws.ui.listener.DeviceNameBackClickListener
import common.app.tws.ui.listener.DeviceNameTimeoutTask
import java.lang.reflect.Method

class DeviceNameActivity : BaseActivity() {

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity.
     */
    class DelayedHandler : Handler()

    lateinit var binding: DeviceNameBinding
    lateinit var viewModel: BudsSettingsViewModel

    val handler = DelayedHandler()

    /**
     * The alias from the intent, or "" when that extra is absent; saveAlias compares against it.
     */
    var originalAlias = ""

    /**
     * Returns false for empty text, and true without touching the device when the text is
     * unchanged. Otherwise it calls setAlias through reflection and succeeds when that call
     * returns true, or when the device's display name already equals the new text. Example:
     * starting alias "Buds", typed "Buds" gives true with no call; typed "" gives false.
     */
    fun saveAlias(): Boolean {
        val newAlias = binding.etName.text?.toString()

        if (newAlias.isNullOrEmpty()) {
            return false
        }
        // No change
        if (newAlias == originalAlias) {
            return true
        }
        var result = false
        with(viewModel) {
            d { "updateAliasName $newAlias" }
            if (newAlias.isNotEmpty()) {
                // resumeText takes the new text before the outcome is known, so it keeps that text
                // even when the save reports false.
                resumeText.set(newAlias)
                with(currentDevice) {
                    var change = false
                    if (this != null) {
                        // BluetoothDevice.setAlias is invoked through reflection
                        change = try {
                            val method: Method = bluetoothDevice.javaClass.getMethod("setAlias", String::class.java)
                            method.isAccessible = true
                            // The comparison with true turns the reflective result into a Boolean;
                            // null or any non-Boolean result counts as false.
                            method.invoke(bluetoothDevice, newAlias) == true
                        } catch (e: NoSuchMethodException) {
                            e.printStackTrace()
                            false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                    }
                    if (change) {
                        // The !! holds because change can only be true inside the non-null branch
                        // above.
                        bluetoothRepository.updateAlias(currentDevice?.bluetoothDevice!!, newAlias)
                        result = true
                    } else {
                        // If setAlias could not be applied, the save counts only when the device
                        // already shows this name.
                        val displayName = currentDevice?.displayName() ?: ""
                        result = displayName == newAlias
                    }
                }
            }
        }

        return result
    }

    fun showNameError() {
        binding.errorText?.setVisibility(View.VISIBLE)
        handler.postDelayed(DeviceNameTimeoutTask(this), 1500)
    }

    override fun finish() {
        // Whatever is in the field, saved or not, goes back to the caller.
        val alias: String = binding.etName.getText().toString()
        val intent: Intent = Intent().putExtra("alias", alias)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard still tied to the name field's window.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etName.windowToken, 0)
    }

    /**
     * Focus and keyboard are requested again after the enter animation, on top of the attempt made
     * in onInit.
     */
    override fun onEnterAnimationComplete() {
        binding.etName?.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etName, 0)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        CommonUtils.setLightStatusBar(this, !CommonUtils.isDarkMode(this))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_name)
        viewModel = ViewModelProvider(this).get(BudsSettingsViewModel::class.java)

        originalAlias = getIntent()?.getStringExtra("alias") ?: ""
        binding.etName.setHint(getIntent()?.getStringExtra("name"))
        binding.etName.setText(getIntent()?.getStringExtra("alias"))
        val device: BluetoothDevice? = getIntent()?.getParcelableExtra("device")

        device?.let {
            viewModel.selectDevice(it)
        }

        binding.etName.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // Puts the caret after the prefilled alias.
            setSelection(text.length)
            val mInput = ContextCompat.getSystemService(context, InputMethodManager::class.java)
            mInput?.showSoftInput(this, 0)
        }
    }

    override fun onInitEvent() {
        binding.actionView.back.setOnClickListener(DeviceNameBackClickListener(this))
        binding.etName.setOnEditorActionListener(ActionListenerAdapter(action = {
            if (saveAlias()) {
                finish()
            } else {
                // On failure the field reverts to the starting alias before the error appears.
                binding.etName.setText(originalAlias)
                showNameError()
            }
        }))
    }

}
