/*
 * Carries need_update plus five nullable strings, each defaulting to an empty string.
 */
package com.taltato.user.network.bean

class UpdateDeviceBean(
    var need_update: Int,
    var link: String? = "",
    var version: String? = "",
    var release_note: String? = "",
    var file_size: String? = "",
    var sha_256: String? = ""
)
