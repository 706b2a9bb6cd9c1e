/*
 * Lets the user replace their profile avatar with a camera photo or a picked gallery image, shown
 * as a bottom popup. The photo and library buttons ask ProfileActivity for permissions, and the
 * view model's permissionsStatus LiveData then tells this dialog which flow to start. Each flow
 * gets a destination FileMsg from getDestinationUri and hands its uri to the activity's launcher.
 * The result is then re-encoded as PNG by getZipFile or detailClipData on Dispatchers.IO. The
 * finished file goes to ProfileViewModel via loadAvatarFile and avatarHead, and the dialog is
 * dismissed on the main thread.
 */
package com.taltato.user.core

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.PopupWindow

import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.taltato.user.util.AppConfig
import com.taltato.user.util.Logger
import com.taltato.base.popupwindow.ForBottomPopupWindow as BaseDialog
import common.base.ui.widget.media.IntentResultCallback
import common.base.ui.widget.media.MediaHelper

import com.taltato.user.R
import com.taltato.user.databinding.UserAvatarDialogBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom popup inflated from R.layout.user_avatar_dialog; the passed ProfileViewModel is both the
 * source of permission results and the receiver of the chosen avatar.
 */
class UserAvatarDialog(viewModel: ProfileViewModel) :
    BaseDialog<UserAvatarDialogBinding>(R.layout.user_avatar_dialog) {

    private val profileModel: ProfileViewModel = viewModel

    /**
     * Pairs a file on disk with the uri other apps use to reach that same file; getDestinationUri
     * always builds both from one File.
     */
    class FileMsg(val file: File, val uri: Uri)

    companion object {
        /**
         * Used as a modulus on the current time in milliseconds, so generated file names carry at
         * most four digits.
         */
        const val TIME_UNIT = 10000
        const val FILE_MAX_QUALITY = 100
        const val FILE_QUALITY_OFFSET = 10
        const val FILE_SIZE = 2097152
    }

    /**
     * Public Pictures directory with a trailing separator, so a bare file name can be appended; it
     * is resolved once, on first use, and the !! throws if the directory is null.
     */
    private val outFilePath: String by lazy {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)!!.absolutePath + File.separator
    }

    private val outFileUri: Uri? by lazy {
        val app = profileModel.getApplication<Application>()
        val file = File(outFilePath)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                app.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(app, "com.taltato.smartcenter.fileProvider", file)
            } else {
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null when activity is null, when the stream does not decode to a bitmap, or when
     * decoding runs out of memory; otherwise it returns the file written by saveClipFile at
     * filePath.
     */
    internal fun detailClipData(uri: Uri, activity: Activity?, filePath: String): File? {
        return activity?.let {
            try {
                val optionsDecode = BitmapFactory.decodeStream(it.contentResolver.openInputStream(uri))
                val clipFile: File? = saveClipFile(optionsDecode, filePath)
                optionsDecode?.recycle()
                clipFile
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The name is prefix plus millis mod TIME_UNIT plus ".jpg", e.g. prefix "camera" at a time
     * ending in 123456 gives "camera3456.jpg" in outFilePath.
     */
    private fun getDestinationUri(context: Context, prefix: String): FileMsg {
        val uri: Uri
        val name: String
        val stringBuilder = StringBuilder(prefix)
        name = stringBuilder.append(System.currentTimeMillis() % TIME_UNIT).append(".jpg").toString()
        val filePath = outFilePath
        val file: File = File(filePath + name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.taltato.smartcenter.fileProvider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        return FileMsg(file, uri)
    }

    /**
     * Decodes the image behind msg.uri and writes it as PNG into a fresh "zipFile" destination,
     * returning that new FileMsg; context must not be null.
     */
    internal fun getZipFile(context: Context?, msg: FileMsg): FileMsg {
        val file = getDestinationUri(context!!, "zipFile")
        val outputStream = FileOutputStream(file.file.absolutePath)
        val bitmap = BitmapFactory.decodeStream(context.contentResolver?.openInputStream(msg.uri))
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream?.flush()
        outputStream?.close()
        bitmap?.recycle()
        return file
    }


    /**
     * A null bitmap yields null; IO and out-of-memory failures are only logged, and the File is
     * still returned.
     */
    private fun saveClipFile(optionsDecode: Bitmap?, filePath: String): File? {
        if (optionsDecode == null) {
            return null
        }
        val clipFile = File(filePath)
        try {
            // Missing parent directories are created first, and any old file is deleted so the
            // write starts from an empty file.
            if (clipFile.parentFile != null && !clipFile.parentFile!!.exists()) {
                clipFile.parentFile?.mkdirs()
            }
            if (clipFile.exists()) {
                clipFile.delete()
            }
            clipFile.createNewFile()
            val outputStream = FileOutputStream(clipFile)
            optionsDecode.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream?.flush()
            outputStream?.close()
            optionsDecode.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return clipFile
    }

    override fun onCreate(activity: Activity, popupWindow: PopupWindow, binding: UserAvatarDialogBinding) {
        binding.btCancel?.setOnClickListener {
            dismiss()
        }
        // When the host is not a ProfileActivity, act is null and the photo and library buttons do
        // nothing.
        val act = activity as? ProfileActivity
        binding.photo?.setOnClickListener {
            act?.requestPermissions(2)
        }
        binding.photoLibrary?.setOnClickListener {
            act?.requestPermissions(1)
        }
        // 2: take a photo, 1: pick from the photo library
        var attached = false
        // Status 0 only logs in debug builds; 2 and 1 start the camera and library flows. Values
        // arriving before registration finishes, or after the popup is hidden, are ignored.
        val statusObserver = Observer<Int?> { ret ->
            if (!attached || !popupWindow.isShowing) return@Observer
            when (ret) {
                0 -> {
                    if (AppConfig.isDebug) {
                        Logger.log(this)
                    }
                }
                2 -> {
                    // The camera writes into msg.uri, and the callback then re-encodes that file
                    // off the main thread. postValue is used because the code runs on an IO
                    // thread.
                    val msg = getDestinationUri(activity, "camera")

                    act?.launcher?.requestImage(
                        true, msg.uri, msg.file.absolutePath
                    ) {
                        profileModel.viewModelScope.launch(Dispatchers.IO) {
                            val avatarZip: FileMsg = getZipFile(activity, msg)
                            profileModel.loadAvatarFile(avatarZip.file)
                            profileModel.avatarHead.postValue(avatarZip.file.absolutePath)
                            withContext(Dispatchers.Main) {
                                dismiss()
                            }
                        }
                    }
                }
                1 -> {
                    // From Android R the picked image goes to MediaHelper.saveTmpFile with the
                    // destination path. It is then cropped through the same uri and path, and only
                    // then re-encoded and posted to the model.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val msg = getDestinationUri(activity, "camera")
                        act?.launcher?.requestImage(
                            false, msg.uri, msg.file.absolutePath
                        ) {
                            // A null pick result stops the flow here, and the dialog stays open.
                            if (it != null) {
                                MediaHelper.saveTmpFile(activity, it, msg.file.absolutePath)
                                act.launcher.cropImage(msg.uri, msg.file.absolutePath) {
                                    profileModel.viewModelScope.launch(Dispatchers.IO) {
                                        val avatarZip = getZipFile(activity, msg)
                                        profileModel.loadAvatarFile(avatarZip.file)
                                        profileModel.avatarHead.postValue(avatarZip.file.absolutePath)

                                        withContext(Dispatchers.Main) {
                                            dismiss()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        val outFile = "" + Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + "avatarImage.png"
                        val outFileUri: Uri = Uri.parse("file:///" + outFile);
                        act?.launcher?.let { launcher ->
                            launcher.launchForResult(
                                Intent(Intent.ACTION_PICK).setType("image/*"),
                                IntentResultCallback(launcher, outFileUri) {
                                    profileModel.viewModelScope.launch(Dispatchers.IO) {
                                        // The model is updated only when detailClipData produced a
                                        // file, but the dialog is dismissed in either case.
                                        val avatarFile: File? = detailClipData(outFileUri, act, outFile)
                                        if (avatarFile != null) {
                                            profileModel.loadAvatarFile(avatarFile)
                                            profileModel.avatarHead.postValue(outFile)
                                        }
                                        withContext(Dispatchers.Main) {
                                            dismiss()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
        // A LifecycleOwner host binds observation to its lifecycle; any other host falls back to
        // observeForever.
        if (activity is LifecycleOwner) {
            profileModel.permissionsStatus.observe(activity, statusObserver)
        } else {
            profileModel.permissionsStatus.observeForever(statusObserver)
        }
        // Set only after registration, so a status value that LiveData delivers immediately on
        // observing is ignored instead of starting a camera or picker flow.
        attached = true
    }
}
