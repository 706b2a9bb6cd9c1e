/*
 * Answers one Flutter query over the NtWidgetNativeApi channel: whether the secure setting
 * theme_extra_darkmode is on. The application context is captured on attach and used for the read,
 * and detaching clears the handler by passing null.
 */
package com.taltato.nt_widget

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.taltato.widget.NtWidgetNativeApi
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

class NtWidgetPlugin : FlutterPlugin, NtWidgetNativeApi {

    private val TAG: String = "NtWidgetPlugin"

    private var context: Context? = null

    /**
     * Lets tests supply the context that onAttachedToEngine would otherwise set.
     */
    internal fun setContextForTest(context: Context?) {
        this.context = context
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.getApplicationContext()
        val messenger: BinaryMessenger = binding.binaryMessenger
        NtWidgetNativeApi.setUp(messenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger: BinaryMessenger = binding.getBinaryMessenger()
        NtWidgetNativeApi.setUp(messenger, null)
    }

    override fun isExtraDarkMode(callback: (Result<Boolean>) -> Unit) {
        try {
            val contentResolver = context?.contentResolver
            // A missing setting reads as 0 and only the value 1 counts as enabled, so 2 returns
            // false. Any exception reaches the callback as a failure.
            val isEnabled = Settings.Secure.getInt(contentResolver, EXTRA_DARK_MODE_SETTING, 0) == 1
            Log.d(TAG, "isExtraDarkMode: $isEnabled")
            callback(Result.success(isEnabled))
        }catch (e: Exception) {
            callback(Result.failure(e))
        }
    }

    companion object {
        const val EXTRA_DARK_MODE_SETTING = "theme_extra_darkmode"
    }
}
