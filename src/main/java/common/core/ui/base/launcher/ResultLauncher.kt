package common.core.ui.base.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.taltato.base.launcher.BaseLauncher

/**
 * Starts activities for a result from a registered activity: the camera or the image picker, the
 * system cropper, or any intent with its own callback.
 */
class ResultLauncher : BaseLauncher<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) {

    fun registry(activity: ComponentActivity) = register(activity)

    /**
     * With [capture] the camera writes a photo to [uri] and [action] gets [uri]; otherwise the
     * picker's chosen image goes to [action]. Nothing is called when the user backs out.
     */
    fun requestImage(capture: Boolean, uri: Uri, path: String, action: (Uri?) -> Unit) {
        val intent = if (capture) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_PICK).setType("image/*")
        }
        launcher(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) action(if (capture) uri else result.data?.data)
        }
    }

    /**
     * Crops the image at [uri] to a square written to [output], by default back to [uri]; [action]
     * gets [output] when done.
     */
    fun cropImage(uri: Uri, path: String, output: Uri = uri, action: (Uri?) -> Unit) {
        val intent = Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
            .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        launcher(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) action(output)
        }
    }

    fun launchForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
        launcher(intent) { callback.onActivityResult(it) }
    }
}
