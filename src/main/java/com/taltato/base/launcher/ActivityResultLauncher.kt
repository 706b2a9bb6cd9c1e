/*
 * Launches system pickers and the camera through one StartActivityForResult registration inherited
 * from BaseLauncher, passing each result to a per-call lambda. The instance must be registered
 * with an activity or fragment before use, otherwise launches do nothing. Because the callback
 * slot is shared, only the most recent launch's action receives a result.
 */
package com.taltato.base.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

class ActivityResultLauncher : BaseLauncher<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) {
    fun launcher(intentAction: String, action: (ActivityResult) -> Unit) {
        launcher(input = Intent(intentAction), action = action)
    }


    /**
     * The action runs only on RESULT_OK. The Intent carries one Uri in data or several in
     * clipData.
     */
    fun selectMultiplePhoto(action: (Intent?) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = IMAGE_TYPE
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        launcher(input = intent) {
            if (it.resultCode == Activity.RESULT_OK) {
                action(it.data)
            }
        }
    }

    /**
     * 如果需要获取到图片的文件路径，需要自己通过uri解析出来。在api 30以上是获取不到真实的文件路径
     * */
    fun selectPhoto(action: (Uri?) -> Unit) {
        // On API 33 and above the system photo picker is used, and on API 30–32 GET_CONTENT
        // replaces PICK. On both, the action also runs on cancel, with null. Below API 30 it runs
        // only for RESULT_OK with a non-null Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(MediaStore.ACTION_PICK_IMAGES).setType(IMAGE_TYPE)
            launcher(input = intent) { action(it.data?.data) }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent(Intent.ACTION_PICK).setType(IMAGE_TYPE)
                    .setAction(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            launcher(input = intent) { action(it.data?.data) }
        } else {
            val intent = Intent(Intent.ACTION_PICK).setType(IMAGE_TYPE)
            launcher(input = intent) { pickActivityResult ->
                if (pickActivityResult.resultCode == Activity.RESULT_OK) {
                    pickActivityResult.data?.data?.let { action(it) }
                }
            }
        }
    }

    fun takePhoto(photoUri: Uri?, action: (Uri) -> Unit) {
        val cp = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The grant flags let the camera app write to a content Uri, such as one from
        // FileProvider7.fromFile.
        cp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cp.putExtra(MediaStore.EXTRA_OUTPUT, photoUri) //指定拍照图片保存位置
        launcher(input = cp) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The result is the caller's URI rather than anything returned in the intent, and
                // nothing is delivered if photoUri is null.
                photoUri?.let { uri -> action(uri) }
            }
        }
    }

    companion object {
        private const val IMAGE_TYPE = "image/*"
    }
}
