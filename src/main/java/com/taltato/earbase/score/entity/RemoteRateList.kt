/*
 * Holds the parsed remote rating list; a missing list stays null, and an entry without enable
 * counts as disabled.
 */
package com.taltato.earbase.score.entity

/**
 * Remote config of the Play rating prompt (JSON): for each product whether the prompt may show.
 */
data class RemoteRateList(
    val ratingConfig: List<RemoteRateItem>? = null
) {
    data class RemoteRateItem(
        val deviceName: String = "",
        val productId: String = "",
        val enable: Boolean = false
    )
}
