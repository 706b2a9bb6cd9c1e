/*
 * Shows a bottom popup that offers to take a photo or pick an image from the library, and hands
 * the resulting FileProvider7.FileMsg to the action passed in. Permissions and result launches go
 * through the hosting BaseActivity. The camera path creates a destination file first, launches
 * capture, then calls takPhotoCallBack. The library path branches on Android 11, converts the
 * picked image on Dispatchers.IO in the given ViewModel's scope, and switches back to Main to
 * report it. If the activity is not a BaseActivity, the photo button does nothing and the library
 * button only closes the popup.
 */
package com.taltato.base.dialog.choose

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltato.base.fileprovider.FileProvider7
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.view.BaseActivity
import com.taltato.ear.R
import com.taltato.ear.databinding.ChoosePictureDialogBinding
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ChoosePictureDialog(
    viewModel: ViewModel,
    private val hasPhoto: Boolean = true,
    action: (FileProvider7.FileMsg) -> Unit,
) :
    ForBottomPopupWindow<ChoosePictureDialogBinding>(R.layout.choose_picture_dialog) {
    var baseActivity: BaseActivity<*>? = null
    val pictureViewModel: ViewModel = viewModel
    private val callBack: (FileProvider7.FileMsg) -> Unit = action
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: ChoosePictureDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.btCancel.setOnClickListener {
            dismiss()
        }
        if (!hasPhoto) {
            binding.photo.visibility = View.GONE
        }
        // The safe cast leaves baseActivity null for any other Activity. The IO callbacks below
        // dereference it with !!, so they depend on this assignment.
        baseActivity = activity as? BaseActivity<*>
        binding.photo.setOnClickListener {
            baseActivity?.required(arrayOf(Manifest.permission.CAMERA), {
                // The capture target is created before the camera launches, so the same FileMsg
                // can be handed on once capture returns.
                val filesMsg = FileProvider7.getDestinationFileMsg(activity, "camera")
                baseActivity?.resultLauncher?.takePhoto(filesMsg.uri) {
                    dismiss()
                    takPhotoCallBack(filesMsg)
                }
            }, {}, {
                baseActivity?.let {
                    it.showSnackBar(
                        true,
                        it.getString(R.string.lack_of_permissions)
                    )
                    dismiss()
                }
            })
        }
        binding.photoLibrary.setOnClickListener {
            // The popup is dismissed before the permission request, so the library path closes it
            // whatever the outcome; later dismiss calls repeat this.
            dismiss()
            baseActivity?.requiredExternal({
                dismiss()
                choosePicture(activity)
            }, {
                // Info-level entry written to the file log and, in debug builds, to logcat
                val logger: Logger = com.taltato.base.util.Logger
                val tag = logger.TAG
                val depth = logger.depth
                if (logger.isCanLogger(true) && "photoLibrary denied".isNotEmpty()) {
                    val (tagSuffix, traceInfo) = logger.getTrace(depth)
                    // The entry goes to FileLog stamped with the current time. Logcat also gets it
                    // only when isDebug is set, with getTrace's suffix added to the tag.
                    FileLog.print(4, logger.sdf.format(Date()), tag, "photoLibrary denied $traceInfo")
                    if (logger.isDebug) {
                        Log.i(tag + tagSuffix, "photoLibrary denied $traceInfo")
                    }
                }
            }, {
                // This third callback runs the activity's dotAskAgain handling before logging
                // under the dotAskAgain message.
                showNotPermission()
                val logger: Logger = com.taltato.base.util.Logger
                val tag = logger.TAG
                val depth = logger.depth
                if (logger.isCanLogger(true) && "photoLibrary dotAskAgain".isNotEmpty()) {
                    val (tagSuffix, traceInfo) = logger.getTrace(depth)
                    FileLog.print(4, logger.sdf.format(Date()), tag, "photoLibrary dotAskAgain $traceInfo")
                    if (logger.isDebug) {
                        Log.i(tag + tagSuffix, "photoLibrary dotAskAgain $traceInfo")
                    }
                }
            })
        }
    }

    private fun choosePicture(context: Activity) {
        // From Android 11 (API 30), the picked image is written into a prepared destination file
        // and reported as that FileMsg. Below it, the picked Uri and a destination pair go to
        // chooseLibBellowRCallBack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val destinationFileMsg = FileProvider7.getDestinationFileMsg(context, "library")
            baseActivity?.resultLauncher?.selectPhoto {
                // A null picker result skips reporting; the popup was already dismissed before the
                // request.
                it?.run {
                    FileProvider7.getFilePathString(context, it, destinationFileMsg.file.absolutePath)
                    chooseLibCallBack(destinationFileMsg)
                }
            }
        } else {
            val destinationUrlB = FileProvider7.getDestinationUriB(context, "library")
            baseActivity?.resultLauncher?.selectPhoto {
                it?.run {
                    chooseLibBellowRCallBack(this, destinationUrlB)
                }
            }
        }
    }

    private fun showNotPermission() {
        baseActivity?.dotAskAgain()
    }

    /**
     * This is open so subclasses can replace the handling. The default converts off the main
     * thread, then reports and closes the popup on Main. The job lives in the ViewModel's scope,
     * so it is cancelled when that ViewModel is cleared, not when the popup closes.
     */
    open fun chooseLibBellowRCallBack(uri: Uri, desUri: Pair<String, Uri>) {
        pictureViewModel.viewModelScope.launch(Dispatchers.IO) {
            val zipFile = FileProvider7.getZipFile(baseActivity!!, uri, desUri.second)
            withContext(Dispatchers.Main) {
                addScreenShotItem(zipFile)
                dismiss()
            }
        }
    }

    open fun chooseLibCallBack(fileMsg: FileProvider7.FileMsg) {
        pictureViewModel.viewModelScope.launch(Dispatchers.IO) {
            val zipFile = FileProvider7.getZipFile(baseActivity!!, fileMsg)
            withContext(Dispatchers.Main) {
                addScreenShotItem(zipFile)
                dismiss()
            }
        }
    }

    /**
     * The camera file is reported as is, without getZipFile, on the calling thread.
     */
    open fun takPhotoCallBack(fileMsg: FileProvider7.FileMsg) {
        addScreenShotItem(fileMsg)
        dismiss()
    }

    /**
     * This is the single route to the constructor's action; all three default callbacks pass
     * through it.
     */
    fun addScreenShotItem(fileMsg: FileProvider7.FileMsg) {
        callBack.invoke(fileMsg)
    }
}
