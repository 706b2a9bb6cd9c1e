/*
 * Engine ids for the test scripts; PTT_6_OCT has value 7 but ordinal 5, so the ordinal and the
 * value differ.
 */
package io.mimi.hte

enum class TestScriptType(val value: Int) {
    MT(0),
    MT_PRACTICE(1),
    VOLUME_ADJUST(2),
    PTT(3),
    PTT_PRACTICE(4),
    PTT_6_OCT(7),
    TONE_NOISE_ADJUST(5),
    XF_MT(6);
}
