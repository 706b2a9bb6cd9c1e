/*
 * Turns a device gesture report into eight boolean flags. Each flag matches one bit of the low
 * byte of an integer taken from the payload in the constructor. The flags are set once in init and
 * cannot be changed from outside. toString lists the set flags in a fixed order and logs that list
 * in debug builds.
 */
package com.taltato.smart.protocol.model

import c.g.a.b.d.l.s.a
import core.app.base.AppConfig
import core.app.base.log.Logger

/**
 * 手势控制
 */
class DeviceGesture(payload: ByteArray) {
    /**
     * 双击
     */
    var doubleTap: Boolean = false
        private set
    /**
     * 单击
     */
    var tap: Boolean = false
        private set
    /**
     * 三击
     */
    var tripleTap: Boolean = false
        private set
    /**
     * 六击
     */
    var sixTap: Boolean = false
        private set
    /**
     * 滑动
     */
    var swipe: Boolean = false
        private set
    /**
     * 快速滑动
     */
    var flashSwipe: Boolean = false
        private set
    /**
     * 长按
     */
    var longPress: Boolean = false
        private set
    /**
     * 超长按
     */
    var overlongPress: Boolean = false
        private set

    /**
     * The raw value is kept as it was read, so any bits above 0x80 stay here even though no flag
     * reads them.
     */
    val gesture: Int
    init {
        // 从 payload 起始位置读取手势位掩码
        this.gesture = a.G1(payload, 0, 0, 3)

        // Each flag tests its own bit, so several can be true at once; for example, 0x41 sets tap
        // and longPress, and 0 leaves all flags false.
        this.tap = (this.gesture and 0x01) != 0 // 单击
        this.doubleTap = (this.gesture and 0x02) != 0 // 双击
        this.tripleTap = (this.gesture and 0x04) != 0 // 三击
        this.sixTap = (this.gesture and 0x08) != 0 // 六击
        this.swipe = (this.gesture and 0x10) != 0 // 滑动
        this.flashSwipe = (this.gesture and 0x20) != 0 // 快速滑动
        this.longPress = (this.gesture and 0x40) != 0 // 长按
        this.overlongPress = (this.gesture and 0x80) != 0 // 超长按
    }

    companion object {
        const val GESTURE_TAP = 0x01
        const val GESTURE_DOUBLE_TAP = 0x02
        const val GESTURE_THREE_TAP = 0x04
        const val GESTURE_SIX_TAP = 0x08
        const val GESTURE_SWIPE = 0x10
        const val GESTURE_FLASH_SWIPE = 0x20
        const val GESTURE_LONG_PRESS = 0x40
        const val GESTURE_OVERLONG_PRESS = 0x80
    }

    override fun toString(): String {
        val builder = StringBuilder()

        // A ", " follows each name, so the result ends with a trailing separator; for example,
        // 0x41 gives "单击, 长按, " and no set flags give "".
        if (this.tap) builder.append("单击").append(", ")
        if (this.doubleTap) builder.append("双击").append(", ")
        if (this.tripleTap) builder.append("三击").append(", ")
        if (this.sixTap) builder.append("六击").append(", ")
        if (this.swipe) builder.append("滑动").append(", ")
        if (this.flashSwipe) builder.append("快速滑动").append(", ")
        if (this.longPress) builder.append("长按").append(", ")
        if (this.overlongPress) builder.append("超长按").append(", ")

        // This runs on every toString call, including implicit ones from string templates.
        if (AppConfig.DEBUG) Logger.log(builder.toString())

        return builder.toString()
    }

}
