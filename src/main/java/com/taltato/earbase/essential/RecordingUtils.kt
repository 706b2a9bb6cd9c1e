/*
 * Holds the state that the recording page and the earbud key share, and sends the recording state
 * to the earbuds. A stop that arrives before the page opens arms isSuppressSpaceUiArmed. The next
 * launch reads and clears that flag once through shouldSuppressSpaceUiAfterStop. The key's screen
 * offset is kept in dp and turned into pixels by toPx.
 */
package com.taltato.earbase.essential

import android.content.res.Resources
import android.util.TypedValue
import com.taltato.protocol.device.TWSDevice

/**
 * State shared by the Essential Space voice recording page and the earbud key that starts it.
 */
object RecordingUtils {

    /** Write command that tells the earbuds the recording state (0 stopped, 1 recording...). */
    const val CMD_ESSENTIAL_SPACE_STATUS = 0xF05A

    /** Vertical offset (dp) of the Essential key from the screen centre, where the input bar flies. */
    private const val ESSENTIAL_KEY_OFFSET_DP = 40f

    /** Set when a stop arrived before the page opened: the next launch closes at once. */
    @Volatile
    var isSuppressSpaceUiArmed = false

    /** True while the recording page is on screen. */
    @Volatile
    var showRocrdingActivity = false

    /** Consumes the armed flag: true once for a launch that follows a stop. */
    fun shouldSuppressSpaceUiAfterStop(): Boolean {
        // The flag is read and then cleared, so a second call returns false until a stop arms it
        // again.
        val armed = isSuppressSpaceUiArmed
        isSuppressSpaceUiArmed = false
        return armed
    }

    fun getEssentialKeyOffset(resources: Resources): Float = ESSENTIAL_KEY_OFFSET_DP

    /**
     * Multiplies by the display density: 40 dp at density 2.0 gives 80 px.
     */
    fun toPx(dp: Float, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /** Reports the recording state [code] to the earbuds. */
    fun callbackToEarEssential(code: Byte, twsDevice: TWSDevice): Boolean =
        twsDevice.sendMessage(CMD_ESSENTIAL_SPACE_STATUS, byteArrayOf(code))
}
