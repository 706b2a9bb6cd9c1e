/*
 * Restricts an annotated Int type use to the sound type codes, which lint checks at source level
 * only.
 */
package com.taltato.earbase.equalizer.viewmodel

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
@IntDef(VOICE, BALANCED, MORE_TREBLE, MORE_BASS, DIRAC_HD, EQ_CUSTOM, NEW_VOICE, NEW_INSTRUMENT)
annotation class TYPE
