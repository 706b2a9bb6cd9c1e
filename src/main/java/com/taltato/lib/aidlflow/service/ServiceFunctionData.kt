package com.taltato.lib.aidlflow.service

import kotlin.reflect.KFunction

/**
 * A service function annotated with ServiceFunc, and the client versions it serves.
 */
data class ServiceFunctionData(
    val function: KFunction<*>,
    val clientVersionRange: LongRange = 0L..Long.MAX_VALUE,
)
