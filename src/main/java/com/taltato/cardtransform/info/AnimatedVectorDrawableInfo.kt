package com.taltato.cardtransform.info

class AnimatedVectorDrawableInfo(drawableRes: Int, startImmediately: Boolean) : AbsJsonInfo() {
    /**
     * 设置animated vector drawable instance
     *
     * @param drawableRes drawable res id
     * @param startImmediately 是否立即播放
     *
     */
    init {
        // The constructor always writes a state, so the object is never built without one. A later
        // start or stop overwrites it.
        jsonInfo.put("drawableRes", drawableRes)
        if (startImmediately) {
            start()
        } else {
            stop()
        }
    }

    /**
     * 开始播放动画
     *
     */
    fun start() {
        // start and stop share the "state" key, so only the last call counts.
        jsonInfo.put("state", "start")
    }

    /**
     * Stops the animation if it is running.
     *
     */
    fun stop() {
        jsonInfo.put("state", "stop")
    }

    /**
     * Sets the color used for all frames of this drawable.
     * @param color drawable tint.
     *
     */
    fun setTint(color: Int) {
        jsonInfo.put("setTint", color)
    }

    /**
     * 是否只播放一次，然后还原
     *
     */
    fun setPlayOnce(playOnce: Boolean) {
        jsonInfo.put("playOnce", playOnce)
    }

    /**
     * 通知播放完成，不需要设置 setOneShot
     *
     */
    fun setAnimationCallback() {
        jsonInfo.put("setAnimationCallback", true)
    }

}
