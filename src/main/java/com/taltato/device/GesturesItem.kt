/*
 * Holds one gesture's string and image resources together with data for each ear. controlViewData
 * resolves the gesture name through the localized resources and picks leftJson or rightJson by
 * isLeft, while both image ids pass through unchanged.
 */
package com.taltato.device

import android.content.Context
import com.taltato.base.util.ext.localizedResources

data class GesturesItem(
    val gestures: Int, // 手势类型
    val tapName: Int, // 手势名，如 双击 长按 三击
    val leftJson: String, // 左耳数据
    val rightJson: String, // 右耳数据
    val tapImage: Int, // 手势图片
    val tapSubTitleImage: Int
) {
    /**
     * @return  Pair<手势标题, 左或右耳数据>, 手势图片, 副标题图片
     **/
    fun controlViewData(
        isLeft: Boolean,
        context: Context
    ): Triple<Pair<String, String>, Int, Int> {
        return Triple(
            Pair(
                context.localizedResources.getString(tapName),
                if (isLeft) leftJson else rightJson
            ),
            tapImage,
            tapSubTitleImage
        )
    }

}
