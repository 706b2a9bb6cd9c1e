package com.taltato.nt_sync

/** The counter that TestSyncActivity keeps as JSON in the sync model, e.g. {"count":2}. */
data class Count(var count: Int = 0)
