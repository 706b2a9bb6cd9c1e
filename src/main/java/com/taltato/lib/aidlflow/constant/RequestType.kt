package com.taltato.lib.aidlflow.constant

import kotlin.collections.getOrNull

/**
 * The request type
 *
 * Corresponding to the request type supported by AIDL
 * In theory, both have the same interfaces as the client
 *
 * - [COROUTINE] A simple one-shot request
 * - [FLOW] A request which can return multiple responses asynchronously
 */
enum class RequestType {
  COROUTINE,
  FLOW;

  companion object {
    /**
     * Maps a transmitted ordinal back to its name, or null when out of range, so reordering
     * entries changes meaning.
     */
    fun getName(ordinal: Int) = entries.getOrNull(ordinal)?.name
  }
}
