/*
 * Wraps an AndroidX ActivityResultLauncher so that each launch can supply its own result lambda.
 * The instance itself is the registered callback and forwards each result to the lambda stored by
 * the latest launcher call. register must run once, before the owner is started. Launch exceptions
 * are printed rather than rethrown.
 */
package com.taltato.base.launcher

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

open class BaseLauncher<I, O>(private val contract: ActivityResultContract<I, O>) :
    ActivityResultCallback<O> {

    /**
     * Stays null until register succeeds, and launches before then are silent no-ops.
     */
    private var launcher: androidx.activity.result.ActivityResultLauncher<I>? = null

    /**
     * There is a single slot, so a second launch before the first result arrives redirects the
     * first result to the second lambda.
     */
    private var resultAction: ((O) -> Unit)? = null

    final override fun onActivityResult(result: O) {
        resultAction?.invoke(result)
    }

    fun register(activity: ComponentActivity) {
        // Later calls are ignored, so the instance stays bound to its first activity or fragment.
        if (launcher != null) return
        launcher = activity.registerForActivityResult(contract, this)
    }

    fun register(fragment: Fragment) {
        if (launcher != null) return
        launcher = fragment.registerForActivityResult(contract, this)
    }

    fun launcher(input: I, action: (O) -> Unit) {
        resultAction = action
        try {
            // ActivityNotFoundException, for example, is caught here, and the stored action then
            // never runs.
            launcher?.launch(input)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launcher(input: I, bundle: ActivityOptionsCompat, action: (O) -> Unit) {
        resultAction = action
        try {
            launcher?.launch(input, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launcher(activity: ComponentActivity, input: I, action: (O) -> Unit) {
        resultAction = action
        try {
            // Registering here throws once the activity has started; that is caught below, and
            // then nothing is launched.
            if (launcher == null) register(activity)
            launcher?.launch(input)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
