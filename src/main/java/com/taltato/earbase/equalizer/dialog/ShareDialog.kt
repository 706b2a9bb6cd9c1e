/*
 * A bottom popup that renders one share page per picture style and turns the visible page into a
 * PNG. Each setter stores its data, pushes it into every style item where needed and asks the
 * pager to rebind; data set before onCreate is kept and drawn once the adapter binds. Saving
 * captures the pager as drawn, writes it to MediaStore and returns the new uri, which sharing then
 * hands to a chooser.
 */
package com.taltato.earbase.equalizer.dialog

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.provider.MediaStore
import android.widget.PopupWindow
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.taltato.base.adapter.CommonAdapter
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.Logger
import com.taltato.core.entity.EQValueEntity
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseShareImageBinding
import com.taltato.ear.databinding.EqShareDialogBinding
import com.taltato.earbase.equalizer.entity.ShareStyleItem
import com.taltato.earbase.equalizer.entity.ShareType

/**
 * Share sheet of an advanced EQ profile: one page per picture style, each with the profile's QR
 * code (its QRCodeUtil text), name and curve; the shown picture can be saved to the gallery or
 * shared.
 */
class ShareDialog : ForBottomPopupWindow<EqShareDialogBinding>(R.layout.eq_share_dialog) {

    private var qrContent = ""
    private var qrBitmap: Bitmap? = null
    private var profileName = ""
    private var eqList: List<EQValueEntity> = emptyList()
    /**
     * One item per ShareType except NONE, built once and kept for the dialog's life; the pager
     * pages over this list.
     */
    private val styles = ShareType.values().filter { it != ShareType.NONE }.map { type ->
        ShareStyleItem().apply { this.type = type }
    }
    private var activity: Activity? = null

    fun setQRCodeContent(content: String) {
        qrContent = content
        // Empty content gives no code, so the pages show no QR image.
        qrBitmap = if (content.isEmpty()) null else qrCode(content)
        styles.forEach { it.codeBitmap = qrBitmap }
        refresh()
    }

    fun setProfileName(name: String) {
        profileName = name
        refresh()
    }

    /** The curve (x = Hz, y = dB) and the band points of the profile. */
    fun setCureData(totalPoints: List<PointF>, keyPoints: List<PointF>) {
        styles.forEach {
            // The PointF coordinates are handed to every style as (x, y) pairs.
            it.addCureData(totalPoints.map { p -> p.x to p.y })
            it.addPointData(keyPoints.map { p -> p.x to p.y })
        }
        refresh()
    }

    /** Bands of the profile as the share picture lists them. */
    fun applyShareGains(list: List<EQValueEntity>) = setEqList(list)

    fun setEqList(list: List<EQValueEntity>) {
        eqList = list
        refresh()
    }

    /** A profile from the EQ explorer: shown under its own name. */
    fun shareFromExplorerContent(name: String) = setProfileName(name)

    override fun onCreate(activity: Activity, popupWindow: PopupWindow, binding: EqShareDialogBinding) {
        super.onCreate(activity, popupWindow, binding)
        this.activity = activity
        binding.eventHandler = this
        binding.tvTitle.text = activity.getString(R.string.eq_share)
        // Each page shows the shared profile name together with its own style's code, device name,
        // label and background.
        binding.sharePager2.adapter = CommonAdapter<ShareStyleItem, BaseShareImageBinding>(R.layout.base_share_image, styles) { holder, item ->
            holder.binding.ivQrcode.setImageBitmap(item.codeBitmap)
            holder.binding.tvShareProfileName.text = profileName
            holder.binding.tvShareDeviceName.text = item.deviceName
            // The label is the style's full name, otherwise its abbreviation resource when that is
            // non-zero, otherwise empty.
            holder.binding.tvAdvanceEqualiserProfile.text = item.type.fullName.ifEmpty {
                if (item.type.abbreviationName != 0) activity.getString(item.type.abbreviationName) else ""
            }
            // A background of 0 means none is set.
            if (item.type.imageBg != 0) holder.binding.root.setBackgroundResource(item.type.imageBg)
        }
    }

    private fun refresh() {
        // Before onCreate there is no binding and nothing to rebind; the stored values still apply
        // once the pages bind.
        binding?.sharePager2?.adapter?.notifyDataSetChanged()
    }

    fun onClickClose() {
        dismiss()
    }

    /** Saves the shown picture to the gallery. */
    fun onClickSave() {
        // On failure the dialog stays open; it closes only once the picture is stored.
        val uri = savePicture() ?: return
        Logger.i("ShareDialog saved $uri")
        dismiss()
    }

    /** Shares the shown picture with another app. */
    fun onClickShare() {
        val context = activity ?: return
        val uri = savePicture() ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the MediaStore uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The dialog stays open after sharing.
        context.startActivity(Intent.createChooser(send, context.getString(R.string.eq_share)))
    }

    private fun savePicture(): Uri? {
        val context = activity ?: return null
        val page = binding?.sharePager2 ?: return null
        // A pager that has not been laid out yet has zero size and cannot be drawn, so nothing is
        // saved.
        if (page.width == 0 || page.height == 0) return null
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        page.draw(Canvas(bitmap))
        val values = ContentValues().apply {
            // For example, profile Bass gives eq_Bass_<millis>.png, and an empty name uses profile
            // in its place.
            put(MediaStore.Images.Media.DISPLAY_NAME, "eq_${profileName.ifEmpty { "profile" }}_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // The insert can return null, in which case no uri is returned.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // use closes the stream once the PNG is written.
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, it) }
        return uri
    }

    private fun qrCode(content: String): Bitmap {
        // The bitmap below takes the matrix's own width and height rather than QR_SIZE.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                // Set bits become black modules and clear bits white; RGB_565 is enough because
                // the picture has no transparency.
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    companion object {
        private const val QR_SIZE = 400
        private const val PNG_QUALITY = 100
    }
}
