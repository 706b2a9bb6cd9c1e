/*
 * Records image view settings as jsonInfo entries, one key per setter, and converts enums through
 * ValueType before storing them. It is open so LottieAnimationInfo builds on it.
 */
package com.taltato.cardtransform.info

import android.graphics.BlendMode
import android.net.Uri
import android.widget.ImageView
import com.taltato.cardtransform.ext.RequireSdk
import com.taltato.cardtransform.type.ValueType
import org.json.JSONObject

open class ImageInfo : ViewInfo {

    constructor(viewId: Int, viewType: String = "image_view") : super(viewId, viewType)

    fun setImageResource(drawableId: Int) {
        jsonInfo.put("setImageResource", drawableId)
    }

    fun setImageAlpha(alpha: Int) {
        jsonInfo.put("setImageAlpha", alpha)
    }

    fun setScaleType(type: ImageView.ScaleType) {
        // The enum is not stored directly; ValueType.ScaleType.transform supplies the stored
        // value.
        jsonInfo.put("setScaleType", ValueType.ScaleType.transform(type))
    }

    fun setImageURI(uri: Uri) {
        // The Uri object is stored as given, whereas IntentInfo stores its string form.
        jsonInfo.put("setImageURI", uri)
    }

    @RequireSdk(5)
    fun setLoadSync(loadSync: Boolean) {
        jsonInfo.put("loadImageSync", loadSync)
    }

    @RequireSdk(1)
    fun setImageTintList(colorStateListId: Int) {
        jsonInfo.put("setImageTintList", colorStateListId)
    }

    @RequireSdk(1)
    fun setImageTintBlendMode(blendMode: BlendMode?) {
        // A null mode still writes the key, with JSONObject.NULL as its value, instead of skipping
        // it.
        jsonInfo.put("setImageTintBlendMode", blendMode?.run {
            ValueType.BlendMode.transform(blendMode)
        } ?: JSONObject.NULL)
    }

    // AnimatedVectorDrawable
    @RequireSdk(6)
    fun setAnimatedVectorDrawable(drawableInfo: AnimatedVectorDrawableInfo) {
        jsonInfo.put("setAnimatedVectorDrawable", drawableInfo)
    }


}
