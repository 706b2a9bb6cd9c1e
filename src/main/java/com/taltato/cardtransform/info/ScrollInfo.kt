/*
 * Describes a scroll as JSON. The init block stores a duration of 400 and an orientation of 1, and
 * the two setters overwrite these defaults under the same keys.
 */
package com.taltato.cardtransform.info

class ScrollInfo : AbsJsonInfo() {

    companion object {
        // 默认滚动动画执行时间
        const val DEFAULT_SCROLL_DURATION: Long = 400
    }

    init {
        jsonInfo.put("duration", DEFAULT_SCROLL_DURATION)
        jsonInfo.put("orientation", 1)
    }

    /**
     * 配置滚动执行时间
     * @param duration 时间
     */
    fun setDuration(
        duration : Long
    ){
        jsonInfo.put("duration", duration)
    }

    /**
     * 配置滚动方向
     * @param orientation 滚动方向
     */
    fun setOrientation(
        orientation: Int
    ) {
        jsonInfo.put(
            "orientation",
            orientation
        )
    }

}
