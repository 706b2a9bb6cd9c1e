/*
 * Holds four nullable strings, null by default; UserApi.wrapToUser reads only avatar from it.
 */
package com.taltato.user.network.bean

class Profile {
    var country: String? = null
    var birthday: String? = null
    var gender: String? = null
    var avatar: String? = null

    override fun toString(): String {
        return "Profile(country=$country, birthday=$birthday, gender=$gender, avatar=$avatar)"
    }
}
