/*
 * Adds animation controls to ImageInfo. Speed, progress, url and asset folder are wrapped in typed
 * ParamInfo, while the other settings are stored raw. Commands such as play or pause are recorded
 * as keys with JSONObject.NULL values.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.type.ParamType
import org.json.JSONObject

class LottieAnimationInfo : ImageInfo {

    constructor(viewId: Int, viewType: String = "lottie_animation_view") : super(viewId, viewType)

    fun setAnimation(rawRes: Int) {
        jsonInfo.put("setAnimation", rawRes)
    }

    // 设置要加载的动画的 URL。
    fun setAnimationFromUrl(url: String) {
        jsonInfo.put("setAnimationFromUrl", ParamInfo(ParamType.STRING, url))
    }

    fun setSpeed(speed: Float) {
        jsonInfo.put("setSpeed", ParamInfo(ParamType.FLOAT, speed))
    }

    fun setImageAssetsFolder(folderName: String) {
        jsonInfo.put("setImageAssetsFolder", ParamInfo(ParamType.STRING, folderName))
    }

    // 配置动画启动的时间。
    fun setStartStrategy(value: Int) {
        jsonInfo.put("startStrategy", value)
    }

    // 设置是否循环
    fun loop(loop: Boolean) {
        jsonInfo.put("loop", loop)
    }

    // 设置循环次数
    fun setRepeatCount(count: Int) {
        jsonInfo.put("setRepeatCount", count)
    }

    // 设置重复模式
    fun setRepeatMode(mode: Int) {
        jsonInfo.put("setRepeatMode", mode)
    }

    // 动画播放进度 0～1
    fun setProgress(progress: Float) {
        // The float is stored as given; nothing here clamps it to the 0 to 1 range.
        jsonInfo.put("setProgress", ParamInfo(ParamType.FLOAT, progress))
    }

    /**
     * keyPath is written only when non-null, so a null here leaves any keyPath from an earlier
     * call in place.
     */
    fun setPorterDuffColorFilter(resId: Int, keyPath: String? = null) {
        keyPath?.let {
            jsonInfo.put("keyPath", keyPath)
        }
        jsonInfo.put("setPorterDuffColorFilter", resId)
    }

    fun setPlayOnce(value: Boolean) {
        jsonInfo.put("playOnce", value)
    }

    fun playAnimation() {
        // The key's presence is the signal and the value is only a null marker. Nothing here
        // removes keys, so after playAnimation and then pauseAnimation both keys are present.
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
