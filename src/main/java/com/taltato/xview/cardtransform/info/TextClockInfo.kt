/*
 * Adds TextClock settings on top of the text view payload. Each setter stores one entry in the
 * inherited jsonInfo under the TextClock method's name, so repeating a call replaces its value.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.type.ParamType

/**
 * Passes "text_clock" as the default view type, so the inherited text setters are tagged for a
 * text clock; subclasses may pass another type.
 */
open class TextClockInfo(viewId: Int, viewType: String = "text_clock") : TextViewInfo(viewId, viewType) {

    /**
     * Sets the specified Time Zone to be used for the Calendar of this TextClock.
     *
     * @see android.widget.TextClock.setTimeZone
     */
    open fun setTimeZone(timeZone: String) {
        // Stored as a tagged STRING param instead of a bare string, matching how the other text
        // setters tag their values.
        jsonInfo.put("setTimeZone", ParamInfo(ParamType.STRING, timeZone))
    }

    /**
     * Sets the format string used for the 12-hour time.
     *
     * @see android.widget.TextClock.setFormat12Hour
     */
    open fun setFormat12Hour(
        format: CharSequence
    ) {
        // The CHARSEQUENCE tag keeps the format distinct from the STRING tag used for the time
        // zone.
        jsonInfo.put("setFormat12Hour", ParamInfo(ParamType.CHARSEQUENCE, format))
    }

    /**
     * Sets the format string used for the 24-hour time.
     *
     * @see android.widget.TextClock.setFormat24Hour
     */
    open fun setFormat24Hour(format: CharSequence) {
        jsonInfo.put("setFormat24Hour", ParamInfo(ParamType.CHARSEQUENCE, format))
    }

    /**
     * @see android.widget.TextClock.setShowCurrentUserTime
     */
    open fun setShowCurrentUserTime(showCurrentUserTime: Boolean) {
        // The flag is stored bare, with no ParamInfo tag.
        jsonInfo.put("setShowCurrentUserTime", showCurrentUserTime)
    }

}
