/*
 * Holds a fixed table of four spatial-audio presets and converts between sub-bit flags, preset
 * IDs, list indexes and config objects. Presets are built once into an ordered list, so preset ID
 * n sits at index n-1. Lookups clamp out-of-range input to a valid index rather than failing.
 * Callers can copy a preset's values into an existing config, or match a config back to a preset
 * by comparing all twelve values field by field.
 */
package com.taltato.telvaza.spatial

import com.telvaza.aspen.AudiosphereIrConfig
import com.telvaza.aspen.SpeakerConstellation
import com.telvaza.aspen.SpeakerPosition

/**
 * Describes all Audiosphere IR preset definitions.
 */
object AudiospherePresets {

    /** Sub-bit flags that select a preset. */
    private const val BIT_EDM = 0x01
    /**
     * Each flag is a single bit, but presetIndexForSubBit only matches exact values, so a combined
     * value such as 0x03 selects no flag.
     */
    private const val BIT_ROCK = 0x02
    private const val BIT_POP = 0x04
    private const val BIT_CLASSICAL = 0x08

    /**
     * Pairs a preset ID with the config that holds its values.
     */
    data class AudiospherePresetEntry(
        val id: Int,
        val config: AudiosphereIrConfig,
    )

    /**
     * List order is what the index helpers rely on: each entry's id must equal its position plus
     * one.
     */
    private val presets: List<AudiospherePresetEntry> = buildPresets()

    /**
     * Returns null for an unknown ID, unlike the index helpers, which clamp.
     */
    fun presetById(id: Int): AudiospherePresetEntry? =
        presets.firstOrNull { it.id == id }

    /** Map a sub-bit (0x01/0x02/0x04/0x08) to an index into [presets]. */
    fun presetIndexFromSubBit(bit: Int): Int =
        presetIndexForSubBit(bit).coerceIn(0, presets.lastIndex)

    /** Map a sub-bit to a valid preset ID (1+). */
    fun presetIdFromSubBit(bit: Int): Int =
        presets[presetIndexFromSubBit(bit)].id

    /** Map a preset ID to its 0-based index in [presets]. */
    fun presetIndexFromId(id: Int): Int =
        (id - 1).coerceIn(0, presets.lastIndex)

    /**
     * Returns a 0-based index; null or a config matching no preset gives 0, the same as preset 1,
     * so the two cases can't be told apart. Example: a config equal to preset 3 gives
     * presetIndexFromId(3) = 2.
     */
    fun matchPresetIndex(config: AudiosphereIrConfig?): Int {
        if (config == null) return 0
        return presets.firstOrNull { configsEqual(it.config, config) }
            ?.let { presetIndexFromId(it.id) } ?: 0
    }

    fun applyPresetToConfig(target: AudiosphereIrConfig, presetId: Int) {
        // An unknown ID leaves target unchanged.
        val entry = presetById(presetId) ?: return
        val cfg = entry.config
        // Copies the same twelve values that configsEqual compares, so a copied config can later
        // be matched back to this preset.
        target.roomId = cfg.roomId
        target.presence = cfg.presence
        target.wallsPresent = cfg.wallsPresent
        target.speakerConstellation = cfg.speakerConstellation
        target.setSpeakerGain(SpeakerPosition.FRONT_LEFT, cfg.getSpeakerGain(SpeakerPosition.FRONT_LEFT))
        target.setSpeakerGain(SpeakerPosition.FRONT_RIGHT, cfg.getSpeakerGain(SpeakerPosition.FRONT_RIGHT))
        target.setSpeakerGain(SpeakerPosition.REAR_LEFT, cfg.getSpeakerGain(SpeakerPosition.REAR_LEFT))
        target.setSpeakerGain(SpeakerPosition.REAR_RIGHT, cfg.getSpeakerGain(SpeakerPosition.REAR_RIGHT))
        target.setSpeakerAngle(SpeakerPosition.FRONT_LEFT, cfg.getSpeakerAngle(SpeakerPosition.FRONT_LEFT))
        target.setSpeakerAngle(SpeakerPosition.FRONT_RIGHT, cfg.getSpeakerAngle(SpeakerPosition.FRONT_RIGHT))
        target.setSpeakerAngle(SpeakerPosition.REAR_LEFT, cfg.getSpeakerAngle(SpeakerPosition.REAR_LEFT))
        target.setSpeakerAngle(SpeakerPosition.REAR_RIGHT, cfg.getSpeakerAngle(SpeakerPosition.REAR_RIGHT))
    }

    /**
     * Exact equality on every field, so a config that differs from a preset by a single gain or
     * angle matches nothing.
     */
    private fun configsEqual(a: AudiosphereIrConfig, b: AudiosphereIrConfig): Boolean =
        a.presence == b.presence &&
            a.roomId == b.roomId &&
            a.wallsPresent == b.wallsPresent &&
            a.speakerConstellation == b.speakerConstellation &&
            a.getSpeakerAngle(SpeakerPosition.FRONT_LEFT) == b.getSpeakerAngle(SpeakerPosition.FRONT_LEFT) &&
            a.getSpeakerAngle(SpeakerPosition.FRONT_RIGHT) == b.getSpeakerAngle(SpeakerPosition.FRONT_RIGHT) &&
            a.getSpeakerAngle(SpeakerPosition.REAR_LEFT) == b.getSpeakerAngle(SpeakerPosition.REAR_LEFT) &&
            a.getSpeakerAngle(SpeakerPosition.REAR_RIGHT) == b.getSpeakerAngle(SpeakerPosition.REAR_RIGHT) &&
            a.getSpeakerGain(SpeakerPosition.FRONT_LEFT) == b.getSpeakerGain(SpeakerPosition.FRONT_LEFT) &&
            a.getSpeakerGain(SpeakerPosition.FRONT_RIGHT) == b.getSpeakerGain(SpeakerPosition.FRONT_RIGHT) &&
            a.getSpeakerGain(SpeakerPosition.REAR_LEFT) == b.getSpeakerGain(SpeakerPosition.REAR_LEFT) &&
            a.getSpeakerGain(SpeakerPosition.REAR_RIGHT) == b.getSpeakerGain(SpeakerPosition.REAR_RIGHT)

    private fun buildPreset(
        id: Int,
        roomId: Short,
        presence: Short,
        wallsPresent: Boolean,
        constellation: SpeakerConstellation,
        frontLeftAngle: Short,
        frontRightAngle: Short,
        rearLeftAngle: Short,
        rearRightAngle: Short,
        frontLeftGain: Short,
        frontRightGain: Short,
        rearLeftGain: Short,
        rearRightGain: Short,
    ): AudiospherePresetEntry {
        // Arguments are positional, in the order room, presence, walls, constellation, four
        // angles, then four gains.
        val config = AudiosphereIrConfig(
            roomId,
            presence,
            wallsPresent,
            constellation,
            frontLeftAngle,
            frontRightAngle,
            rearLeftAngle,
            rearRightAngle,
            frontLeftGain,
            frontRightGain,
            rearLeftGain,
            rearRightGain,
        )
        return AudiospherePresetEntry(id, config)
    }

    /**
     * Presets 1 to 3 set both rear gains to 0 and use FRONT_ONLY; only preset 4 uses
     * FRONT_AND_REAR with non-zero rear gains. Preset 1 is the only one without walls.
     */
    private fun buildPresets(): List<AudiospherePresetEntry> = listOf(
        buildPreset(
            1, 0, 0, false, SpeakerConstellation.FRONT_ONLY,
            (-35).toShort(), 35.toShort(), (-145).toShort(), 145.toShort(),
            70.toShort(), 70.toShort(), 0.toShort(), 0.toShort(),
        ),
        buildPreset(
            2, 5, 0, true, SpeakerConstellation.FRONT_ONLY,
            (-30).toShort(), 30.toShort(), (-150).toShort(), 150.toShort(),
            100.toShort(), 100.toShort(), 0.toShort(), 0.toShort(),
        ),
        buildPreset(
            3, 8, 1, true, SpeakerConstellation.FRONT_ONLY,
            (-40).toShort(), 40.toShort(), (-140).toShort(), 140.toShort(),
            100.toShort(), 100.toShort(), 0.toShort(), 0.toShort(),
        ),
        buildPreset(
            4, 10, 2, true, SpeakerConstellation.FRONT_AND_REAR,
            (-40).toShort(), 40.toShort(), (-140).toShort(), 140.toShort(),
            100.toShort(), 100.toShort(), 65.toShort(), 65.toShort(),
        ),
    )

    /**
     * Returns a raw index, which presetIndexFromSubBit then clamps. Example: BIT_ROCK gives 2,
     * which is preset ID 3.
     */
    private fun presetIndexForSubBit(bit: Int): Int = when (bit) {
        BIT_EDM -> 3
        BIT_ROCK -> 2
        // Any other value falls through to index 0, which is preset ID 1. This includes
        // BIT_CLASSICAL, 0, and combined bits.
        BIT_POP -> 1
        else -> 0
    }
}
