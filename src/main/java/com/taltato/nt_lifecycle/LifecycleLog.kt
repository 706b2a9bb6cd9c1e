/*
 * Thin wrappers that send warnings and errors through Logger.w and Logger.e.
 */
package com.taltato.nt_lifecycle

import com.taltato.link.bluetooth.sdk.util.Logger

/** The keep-alive path logs to the file log too, so a lost wake-up can be traced. */
internal fun logw(msg: String?) = Logger.w(msg)

internal fun loge(msg: String?) = Logger.e(msg)
