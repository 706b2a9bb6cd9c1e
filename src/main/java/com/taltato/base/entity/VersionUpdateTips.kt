package com.taltato.base.entity

/** A firmware update offered for the device [address]: its version and release notes. */
data class VersionUpdateTips(
    val address: String = "",
    val version: String = "",
    val description: String = ""
)
