/*
 * Builds event payloads as Android Bundles of string or int fields and passes each one, under an
 * event key, to a single private two-argument report method. Callers reach the class through the
 * companion's instance, because the constructor is private and the nested holder creates the only
 * object. Most public methods turn one argument into one event. reportExitAppStatus instead fans a
 * five-slot int array out to five private helpers, and each helper turns one setting code into a
 * set of mutually exclusive "active"/"inactive" flags. The companion constants supply both the
 * array slot indices and the setting codes that those helpers switch on.
 */
package com.taltato.event.log

import android.os.Bundle

class BuryingPointManager private constructor() {
    /**
     * Reports key with no payload by passing null as the Bundle.
     */
    fun report(key: String) {
        report(key, null)
    }

    fun reportLogin(source: String) {
        val spl = Bundle()
        spl.putString("login", source)
        // Uses the lowercase key "login", which is a different event from the "Login" key that
        // reportExitAppLogin uses for the status at exit.
        report("login", spl)
    }

    fun reportSignUpStart() {
        report("sign_up_start")
    }

    /**
     * Makes two separate reports in order: a bare "sign_up_end" marker, then a "sign_up" event
     * carrying the source. For example, source "email" yields sign_up_end and then sign_up with
     * sign_up=email.
     */
    fun reportSignUpEnd(source: String) {
        report("sign_up_end")
        val spl = Bundle()
        spl.putString("sign_up", source)
        report("sign_up", spl)
    }

    /**
     * @param battery [0]- left battery,[1]-right battery,[2]-case battery
     */
    fun reportBatteryValue(battery: IntArray) {
        // The array must hold at least three entries, or indexing throws
        // ArrayIndexOutOfBoundsException before anything is reported. Values stay ints, so [80,
        // 75, 100] becomes batteryLeft=80, batteryRight=75, batteryCase=100.
        val bundle = Bundle()
        bundle.putInt("batteryLeft", battery[0])
        bundle.putInt("batteryRight", battery[1])
        bundle.putInt("batteryCase", battery[2])
        report("battery", bundle)
    }

    /**
     * @param typeList [0]-left tap,[1]-right tap,[2]-long press,[3]-noice cancel,[4]-EQ
     */
    fun reportExitAppStatus(login: String, typeList: IntArray) {
        //login
        reportExitAppLogin(login)
        //earStatus(tap)
        reportExitAppEarStatus(typeList[LEFT_TAP], typeList[RIGHT_TAP])
        //long status
        reportExitAppLongStatus(typeList[LONG_ACTION])
        //noice cancel status
        reportExitAppNoiceStatus(typeList[NOICE_ACTION])
        //EQ
        reportExitAppEQStatus(typeList[EQ_ACTION])
    }

    /**
     * First of the five reports made by reportExitAppStatus. That method reads typeList at the
     * companion indices LEFT_TAP through EQ_ACTION, so typeList needs at least five entries. Each
     * helper builds its own Bundle, giving five independent reports in the order Login, Triple,
     * Long_Press, Noice_cancellation, EQ.
     */
    private fun reportExitAppLogin(login: String) {
        val spl = Bundle()
        spl.putString("status", login)
        report("Login", spl)
    }

    /**
     * Puts eight flags into one Bundle, four per side, with exactly one "active" on each side. A
     * code outside TRIPLE_NEXT..TRIPLE_NO falls back to the same flags as TRIPLE_NO, so
     * leftTriple=9 reports Triple_Left_none=active. Key spellings differ between sides
     * (Triple_Left_none and Triple_right_none) and must be kept as written.
     */
    private fun reportExitAppEarStatus(leftTriple: Int, rightTriple: Int) {
        val spl = Bundle()
        when (leftTriple) {
            TRIPLE_NEXT -> {
                spl.putString("Triple_Left_none", "inactive")
                spl.putString("Triple_left_next", "active")
                spl.putString("Triple_left_previous", "inactive")
                spl.putString("Triple_left_voiceAssistant", "inactive")
            }

            TRIPLE_PREVIOUS -> {
                spl.putString("Triple_Left_none", "inactive")
                spl.putString("Triple_left_next", "inactive")
                spl.putString("Triple_left_previous", "active")
                spl.putString("Triple_left_voiceAssistant", "inactive")
            }

            TRIPLE_ASSISTANT -> {
                spl.putString("Triple_Left_none", "inactive")
                spl.putString("Triple_left_next", "inactive")
                spl.putString("Triple_left_previous", "inactive")
                spl.putString("Triple_left_voiceAssistant", "active")
            }

            TRIPLE_NO -> {
                spl.putString("Triple_Left_none", "active")
                spl.putString("Triple_left_next", "inactive")
                spl.putString("Triple_left_previous", "inactive")
                spl.putString("Triple_left_voiceAssistant", "inactive")
            }

            else -> {
                spl.putString("Triple_Left_none", "active")
                spl.putString("Triple_left_next", "inactive")
                spl.putString("Triple_left_previous", "inactive")
                spl.putString("Triple_left_voiceAssistant", "inactive")
            }
        }

        // Right-side codes use the same constants as the left. The order of putString calls varies
        // between branches but does not change the Bundle contents.
        when (rightTriple) {
            TRIPLE_NEXT -> {
                spl.putString("Triple_right_none", "inactive")
                spl.putString("Triple_right_next", "active")
                spl.putString("Triple_right_previous", "inactive")
                spl.putString("Triple_right_voiceAssistant", "inactive")
            }

            TRIPLE_PREVIOUS -> {
                spl.putString("Triple_right_none", "inactive")
                spl.putString("Triple_right_next", "inactive")
                spl.putString("Triple_right_voiceAssistant", "inactive")
                spl.putString("Triple_right_previous", "active")
            }

            TRIPLE_ASSISTANT -> {
                spl.putString("Triple_right_none", "inactive")
                spl.putString("Triple_right_next", "inactive")
                spl.putString("Triple_right_voiceAssistant", "active")
                spl.putString("Triple_right_previous", "inactive")
            }

            TRIPLE_NO -> {
                spl.putString("Triple_right_none", "active")
                spl.putString("Triple_right_next", "inactive")
                spl.putString("Triple_right_previous", "inactive")
                spl.putString("Triple_right_voiceAssistant", "inactive")
            }

            else -> {
                spl.putString("Triple_right_none", "active")
                spl.putString("Triple_right_next", "inactive")
                spl.putString("Triple_right_previous", "inactive")
                spl.putString("Triple_right_voiceAssistant", "inactive")
            }
        }
        report("Triple", spl)
    }

    /**
     * LONG_NO and any unrecognized code give the same result, Long_press_none=active. Only
     * LONG_NOICE (0) marks Long_press_noice_cancellation active.
     */
    private fun reportExitAppLongStatus(longType: Int) {
        val spl = Bundle()
        when (longType) {
            LONG_NOICE -> {
                //noice cancel action
                spl.putString("Long_press_noice_cancellation", "active")
                spl.putString("Long_press_none", "inactive")
            }

            LONG_NO -> {
                //no action
                spl.putString("Long_press_noice_cancellation", "inactive")
                spl.putString("Long_press_none", "active")
            }

            else -> {
                spl.putString("Long_press_noice_cancellation", "inactive")
                spl.putString("Long_press_none", "active")
            }
        }
        report("Long_Press", spl)
    }

    /**
     * Codes are the spaced values 1, 3, 5 and 7 from the MOICE_ constants. Unlike the tap and
     * long-press helpers, an unmatched code such as 2 leaves the Bundle empty. The
     * Noice_cancellation report is still made with that empty Bundle.
     */
    private fun reportExitAppNoiceStatus(noiceType: Int) {
        val spl = Bundle()
        when (noiceType) {
            MOICE_OFF -> {
                spl.putString("Noice_cancellation_Off", "active")
                spl.putString("Noice_cancellation_maximum", "inactive")
                spl.putString("Noice_cancellation_light", "inactive")
                spl.putString("Noice_cancellation_transparent", "inactive")
            }

            MOICE_MAX -> {
                spl.putString("Noice_cancellation_Off", "inactive")
                spl.putString("Noice_cancellation_maximum", "active")
                spl.putString("Noice_cancellation_light", "inactive")
                spl.putString("Noice_cancellation_transparent", "inactive")
            }

            MOICE_LIGHT -> {
                spl.putString("Noice_cancellation_Off", "inactive")
                spl.putString("Noice_cancellation_maximum", "inactive")
                spl.putString("Noice_cancellation_light", "active")
                spl.putString("Noice_cancellation_transparent", "inactive")
            }

            MOICE_TRANSFORM -> {
                spl.putString("Noice_cancellation_Off", "inactive")
                spl.putString("Noice_cancellation_maximum", "inactive")
                spl.putString("Noice_cancellation_light", "inactive")
                spl.putString("Noice_cancellation_transparent", "active")
            }

            else -> {}
        }
        report("Noice_cancellation", spl)
    }

    /**
     * Follows the same pattern for EQ codes 0 to 3: exactly one of four flags is active. A code
     * outside that range reports "EQ" with an empty Bundle.
     */
    private fun reportExitAppEQStatus(eqType: Int) {
        val spl = Bundle()
        when (eqType) {
            EQ_BALANCE -> {
                spl.putString("EQ_balance", "active")
                spl.putString("EQ_more_bass", "inactive")
                spl.putString("EQ_treble", "inactive")
                spl.putString("EQ_voice", "inactive")
            }

            EQ_VOICE -> {
                spl.putString("EQ_balance", "inactive")
                spl.putString("EQ_more_bass", "inactive")
                spl.putString("EQ_treble", "inactive")
                spl.putString("EQ_voice", "active")
            }

            EQ_TREBLE -> {
                spl.putString("EQ_balance", "inactive")
                spl.putString("EQ_more_bass", "inactive")
                spl.putString("EQ_treble", "active")
                spl.putString("EQ_voice", "inactive")
            }

            EQ_MORE -> {
                spl.putString("EQ_balance", "inactive")
                spl.putString("EQ_more_bass", "active")
                spl.putString("EQ_treble", "inactive")
                spl.putString("EQ_voice", "inactive")
            }

            else -> {}
        }
        report("EQ", spl)
    }

    /**
     * Collapses the result into a single pair_status field of "success" or "fail". reportOTA and
     * reportLatencyMode below follow the same one-field shape.
     */
    fun reportPair(success: Boolean) {
        val spl = Bundle()
        if (success) {
            spl.putString("pair_status", "success")
        } else {
            spl.putString("pair_status", "fail")
        }
        report("Pair", spl)
    }

    fun reportOTA(success: Boolean) {
        val spl = Bundle()
        if (success) {
            spl.putString("OTA_status", "success")
        } else {
            spl.putString("OTA_status", "fail")
        }
        report("OTA", spl)
    }

    fun reportLatencyMode(isLowMode: Boolean) {
        val spl = Bundle()
        if (isLowMode) {
            spl.putString("Latency_mode", "latency_low")
        } else {
            spl.putString("Latency_mode", "latency_normal")
        }
        report("Latency", spl)
    }

    /**
     * version may be null. Bundle.putString then stores Firmware_version with a null value rather
     * than leaving the key out.
     */
    fun reportFirmwareVersion(version: String?) {
        val spl = Bundle()
        spl.putString("Firmware_version", version)
        report("Firmware", spl)
    }

    fun reportFirmwareUpgrade(status: String) {
        val spl = Bundle()
        spl.putString("upgrade_status", status)
        report("Firmware_upgrade", spl)
    }

    /**
     * Every reporting method in the class ends in this call with an event key and an optional
     * Bundle. Changing what happens to events therefore means changing only this method.
     */
    private fun report(key: String?, value: Bundle?) {
    }

    companion object {
        /**
         * Read once from the holder, so instance returns the same object on every call.
         */
        private val sharedInstance = SingletonHolder.holder
        val instance: BuryingPointManager
            get() = sharedInstance

        /**
         * Slot indices into the typeList array passed to reportExitAppStatus; the setting codes
         * below are the values expected in those slots.
         */
        const val LEFT_TAP: Int = 0
        const val RIGHT_TAP: Int = 1
        const val LONG_ACTION: Int = 2
        const val NOICE_ACTION: Int = 3
        const val EQ_ACTION: Int = 4

        // long tap
        const val LONG_NOICE: Int = 0
        const val LONG_NO: Int = 1

        // noice cancel
        const val MOICE_MAX: Int = 1
        const val MOICE_LIGHT: Int = 3
        const val MOICE_OFF: Int = 5
        const val MOICE_TRANSFORM: Int = 7

        // tap
        const val TRIPLE_NEXT: Int = 0
        const val TRIPLE_PREVIOUS: Int = 1
        const val TRIPLE_ASSISTANT: Int = 2
        const val TRIPLE_NO: Int = 3

        // eq
        const val EQ_BALANCE: Int = 0
        const val EQ_VOICE: Int = 1
        const val EQ_TREBLE: Int = 2
        const val EQ_MORE: Int = 3
    }

    /**
     * A Kotlin object is initialized once, on first access, under JVM class-initialization
     * locking. That makes creating the single instance thread-safe without explicit locks.
     */
    private object SingletonHolder {
        val holder: BuryingPointManager = BuryingPointManager()
    }
}
