/*
 * Interaction modes for tone and noise adjustment; each returns its own integer as the raw value.
 */
package io.mimi.hte

enum class ToneNoiseAdjustmentInteractionMode(val value: Int) : TestInteractionMode {
    NONE(0),
    TONE(1),
    NOISE(2),
    BOTH(3);

    override fun rawValue(): Int {
        return value
    }
}
