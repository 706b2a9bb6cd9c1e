package com.taltato.cardtransform.info

class AnimationDrawableInfo : AbsJsonInfo() {

    /**
     * Start the animation.
     */
    fun start() {
        // start and stop share the "start" key, holding true or false. Before either is called,
        // the key is absent.
        jsonInfo.put("start", true)
    }

    /**
     * Stop the animation.
     */
    fun stop() {
        jsonInfo.put("start", false)
    }

    /**
     * If true, the animation will only run a single time and then stop.
     */
    fun setOneShot(oneShot: Boolean) {
        jsonInfo.put("set_one_shot", oneShot)
    }

    /**
     * 是否只播放一次，然后还原
     *
     */
    fun setPlayOnce(value: Boolean) {
        jsonInfo.put("playOnce", value)
    }
}
