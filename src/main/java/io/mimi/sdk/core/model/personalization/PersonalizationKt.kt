/*
 * Derives a preset's identifier by hashing its payload string with MD5 into a hex string.
 */
@file:JvmName("PersonalizationKt")

package io.mimi.sdk.core.model.personalization

import io.mimi.sdk.core.util.Algorithm
import io.mimi.sdk.core.util.toHashHexString

internal fun String.toPresetPayloadHash(): String = this.toHashHexString(Algorithm.MD5)
