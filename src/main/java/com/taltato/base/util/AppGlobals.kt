package com.taltato.base.util

/** The running Application: the same holder as the log module's. */
typealias AppGlobals = com.taltato.log.util.AppGlobals
