package com.taltato.lib.aidlflow.constant

import kotlin.collections.getOrNull

/**
 * The status through which the result reflect the status of flow.
 *
 * The result status can be 1 of 3 following states.
 * - [NEXT] represents the request is handled successfully and there will be more result.
 * - [COMPLETE] represents the successful completion of the request giving everything has been done
 * - [ERROR] represents the request has failed with an error
 */
enum class ResponseState {
  NEXT,
  COMPLETE,
  ERROR;

  companion object {
    /**
     * Returns null for an unknown ordinal; entry order must match on both sides since ordinals are
     * sent.
     */
    fun getName(ordinal: Int) = entries.getOrNull(ordinal)?.name
  }
}
