/*
 * Pairs a DeviceNoiseReduction value, which may be null, with a mutable display flag that defaults
 * to true; toString prints both fields.
 */
package com.taltato.smart.protocol.model

data class HearAnimalNoiseReduction(
    var isNeedShow: Boolean = true,
    var dataNoise: DeviceNoiseReduction? = null,
) {
    override fun toString(): String {
        return StringBuilder()
            .append("HearAnimalNoiseReduction").append('(')
            .append("isNeedShow").append('=').append(isNeedShow)
            .append(", ").append("dataNoise").append('=').append(dataNoise)
            .append(')')
            .toString()
    }
}
