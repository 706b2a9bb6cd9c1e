/*
 * Holds one EQ filter band. Only filterType, gain, frequency and quality carry @Expose for Gson.
 * Identity, meaning equality and hashing, depends only on gain, frequency and quality.
 */
package com.taltato.core.entity

import com.google.gson.annotations.Expose

import java.util.Objects

class EQValueEntity(
    @Expose
    var filterType: Int,

    @Expose
    var gain: Float,

    @Expose
    var frequency: Float,

    @Expose
    var quality: Float,

    var minFrequency: Float = 0f,
    var maxFrequency: Float = 0f,
) {
    override fun toString(): String {
        // Leaves out minFrequency and maxFrequency.
        return "filterType : $filterType,gain : $gain,frequency : $frequency,quality : $quality"
    }

    /**
     * Uses the same three fields as equals, so bands that differ only in filterType or frequency
     * range hash alike and compare equal.
     */
    override fun hashCode(): Int {
        return Objects.hash(gain, frequency, quality)
    }

    override fun equals(other: Any?): Boolean {
        //允许将自己和自己进行比较
        if (this === other) return true

        //允许将自己和自己的子类进行比较, 不允许和自己的父类进行比较
        if (other !is EQValueEntity) return false

        //如果 gain、frequency、quality 任意一个值和本类不一致, 则认为两个对象不等
        if (gain != other.gain) return false
        if (frequency != other.frequency) return false
        if (quality != other.quality) return false
        return true
    }
}
