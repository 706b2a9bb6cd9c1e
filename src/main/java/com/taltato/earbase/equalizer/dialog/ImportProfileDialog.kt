/*
 * Shows a bottom popup that lets the user import an equalizer profile either by camera scan or by
 * picking a gallery picture, and reports the outcome through action. Both routes ask for
 * permission through the hosting BaseActivity and build a destination FileMsg under "library". The
 * scan route reports it with isScan true, while the gallery route reports only after a picture
 * comes back, with isScan false. Every button dismisses the popup right after starting its
 * request, so the permission and picker callbacks run after dismissal.
 */
package com.taltato.earbase.equalizer.dialog

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.taltato.base.fileprovider.FileProvider7
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.Logger
import com.taltato.base.view.BaseActivity
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseEqalizerImportProfileBinding

/**
 * action receives the destination FileMsg, or null when camera permission is refused with
 * don't-ask-again, plus whether the scan route produced it.
 */
open class ImportProfileDialog(val action: (fileMsg: FileProvider7.FileMsg?,isScan: Boolean) -> Unit): ForBottomPopupWindow<BaseEqalizerImportProfileBinding>(R.layout.base_eqalizer_import_profile) {

    /**
     * Set in onCreate only when the host is a BaseActivity; while it is null, scan and gallery do
     * nothing but dismiss the popup.
     */
    var baseActivity: BaseActivity<*>? = null
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: BaseEqalizerImportProfileBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.apply {
            btCancel.setOnClickListener {
                this@ImportProfileDialog.dismiss()
            }

            baseActivity = activity as? BaseActivity<*>
            scan.setOnClickListener {
                baseActivity?.apply {
                    // The three callbacks handle granted, plain denial and don't-ask-again; a
                    // plain denial reports nothing, while the last case still calls action with a
                    // null FileMsg and shows a snackbar.
                    required(arrayOf(Manifest.permission.CAMERA), {
                        /** have permission*/
                        val fileMsg = FileProvider7.getDestinationFileMsg(activity, "library")
                        action(fileMsg, true)
                    },{
                    },{
                        /**not have permission, show snackbar*/
                        action(null, true)
                        this@ImportProfileDialog.baseActivity?.apply {
                            showSnackBar(true, getString(R.string.lack_of_permissions))
                        }
                    })
                }
                this@ImportProfileDialog.dismiss()
            }

            gallery.setOnClickListener {
                // On Android 14 and later the user may have granted access to selected photos
                // only; in that case the picker opens at once and the broader external request
                // below is skipped.
                if(SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                        PackageManager.PERMISSION_GRANTED) {
                        choosePicture(activity)
                        this@ImportProfileDialog.dismiss()
                        return@setOnClickListener
                    }
                }
                baseActivity?.apply {
                    // A plain denial only logs, while don't-ask-again hands over to dotAskAgain on
                    // the activity.
                    requiredExternal({
                        choosePicture(activity)
                    } , {
                        //granted = false no dontAskAgain
                        Logger.i("ImportProfileDialog gallery denied")
                    }, {
                        //granted = false & dontAskAgain = true
                        showNotPermission()
                        Logger.i("ImportProfileDialog gallery dotAskAgain")
                    })
                }
                this@ImportProfileDialog.dismiss()
            }
        }
    }

    /**
     * Builds the destination FileMsg before launching selectPhoto; a null result gives no call to
     * action at all, so the caller gets no report for it.
     */
    private fun choosePicture(activity: Activity) {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            val fileMsg = FileProvider7.getDestinationFileMsg(activity, "library")
            baseActivity?.resultLauncher?.apply {
                selectPhoto {
                    if (it != null) {
                        //开始获取原图
                        FileProvider7.getFilePathString(activity, it, fileMsg.file.absolutePath)
                        // Called only after getFilePathString has been given the picked item and
                        // the destination path.
                        action(fileMsg, false)
                    }
                }
            }
        }else{
            val fileMsg = FileProvider7.getDestinationFileMsg(activity, "library")
            baseActivity?.resultLauncher?.apply {
                selectPhoto {
                    if (it != null) {
                        //开始获取原图
                        FileProvider7.getFilePathString(activity, it, fileMsg.file.absolutePath)
                        action(fileMsg, false)
                    }
                }
            }
        }
    }

    private fun showNotPermission(){
        baseActivity?.dotAskAgain()
    }


}
