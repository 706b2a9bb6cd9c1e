/*
 * Constants read by AvatarUtils: a user version picks the path, and the keys name the bundle Uris.
 */
package com.taltato.utils

object UserVersion {
    const val USER_VERSION_1: Int = 1
    const val USER_VERSION_0: Int = 0
    const val URI_AVATAR_DYNAMIC_LIGHT = "uri_avatar_dynamic_light"
    const val URI_AVATAR_DYNAMIC_DARK = "uri_avatar_dynamic_dark"
}
