package common.base.ui.widget.media

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import common.core.ui.base.launcher.ResultLauncher

/**
 * For a picked image: crops the chosen image into [output] through [launcher], then runs [action].
 * A cancelled pick does nothing.
 */
class IntentResultCallback(
    private val launcher: ResultLauncher,
    private val output: Uri,
    private val action: () -> Unit
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val picked = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || picked == null) return
        launcher.cropImage(picked, output.path ?: "", output) { action() }
    }
}
