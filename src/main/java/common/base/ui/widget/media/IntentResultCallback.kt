package common.base.ui.widget.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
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
        val crop = Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*")
            .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        launcher.launchForResult(crop) { if (it.resultCode == Activity.RESULT_OK) action() }
    }
}
