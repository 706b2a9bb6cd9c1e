/*
 * Records image view settings as entries in jsonInfo, each keyed by the name of the ImageView
 * setter it mirrors, for the view identified by viewId. Enum-like arguments such as scale type and
 * blend mode are converted through ValueType before they are stored.
 */
package com.taltato.xview.cardtransform.info

import android.graphics.BlendMode
import android.net.Uri
import android.widget.ImageView
import com.taltato.xservice.transform.type.ValueType
import org.json.JSONObject

open class ImageInfo(viewId: Int, viewType: String = "image_view") : ViewInfo(viewId, viewType) {
    fun setImageResource(drawableId: Int) {
        jsonInfo.put("setImageResource", drawableId)
    }

    fun setImageAlpha(alpha: Int) {
        jsonInfo.put("setImageAlpha", alpha)
    }

    fun setScaleType(type: ImageView.ScaleType) {
        jsonInfo.put("setScaleType", ValueType.ScaleType.transform(type))
    }

    fun setImageURI(uri: Uri) {
        jsonInfo.put("setImageURI", uri)
    }

    fun setImageTintList(colorStateListId: Int) {
        jsonInfo.put("setImageTintList", colorStateListId)
    }

    /**
     * A null blend mode is stored as JSONObject.NULL, so the key is still written, with an
     * explicit null value.
     */
    fun setImageTintBlendMode(blendMode: BlendMode?) {
        jsonInfo.put(
            "setImageTintBlendMode",
           blendMode?.let { ValueType.BlendMode.transform(it) } ?: JSONObject.NULL
        )
    }
}
