/*
 * Pairs a required string id with a list of UnknownFunction entries.
 */
package com.taltato.earbase.unknown.entity

data class UnknownConfigs(
    val id: String,
    val configs: List<UnknownFunction>
)
