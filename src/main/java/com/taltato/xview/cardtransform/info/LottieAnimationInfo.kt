/*
 * Extends the image view description with Lottie animation settings and playback commands, each
 * stored under the name of the method it stands for. Some values are wrapped in ParamInfo with an
 * explicit param type, while others are stored raw. Playback commands carry JSONObject.NULL
 * because they take no argument.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.type.ParamType
import org.json.JSONObject

class LottieAnimationInfo(viewId: Int, viewType: String = "lottie_animation_view") :
    ImageInfo(viewId, viewType) {

    fun setAnimation(rawRes: Int) {
        jsonInfo.put("setAnimation", rawRes)
    }

    fun setAnimationFromUrl(url: String) {
        jsonInfo.put("setAnimationFromUrl", ParamInfo(ParamType.STRING, url))
    }

    fun setSpeed(speed: Float) {
        jsonInfo.put("setSpeed", ParamInfo(ParamType.FLOAT, speed))
    }

    fun setImageAssetsFolder(folderName: String) {
        jsonInfo.put("setImageAssetsFolder", ParamInfo(ParamType.STRING, folderName))
    }

    fun loop(loop: Boolean) {
        jsonInfo.put("loop", loop)
    }

    fun setRepeatCount(count: Int) {
        jsonInfo.put("setRepeatCount", count)
    }

    fun setRepeatMode(mode: Int) {
        jsonInfo.put("setRepeatMode", mode)
    }

    fun setProgress(progress: Float) {
        jsonInfo.put("setProgress", ParamInfo(ParamType.FLOAT, progress))
    }

    /**
     * keyPath is written under its own "keyPath" entry only when it is given. A null keyPath
     * leaves any earlier keyPath entry untouched.
     */
    fun setPorterDuffColorFilter(resId: Int, keyPath: String? = null) {
        keyPath?.let {
            jsonInfo.put("keyPath", it)
        }
        jsonInfo.put("setPorterDuffColorFilter", resId)
    }

    fun playAnimation() {
        jsonInfo.put("playAnimation", JSONObject.NULL)
    }

    fun pauseAnimation() {
        jsonInfo.put("pauseAnimation", JSONObject.NULL)
    }

    fun resumeAnimation() {
        jsonInfo.put("resumeAnimation", JSONObject.NULL)
    }

    fun cancelAnimation() {
        jsonInfo.put("cancelAnimation", JSONObject.NULL)
    }
}
