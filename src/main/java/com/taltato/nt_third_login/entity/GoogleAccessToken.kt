/*
 * Holds an access token response as mutable properties with empty or zero defaults.
 */
package com.taltato.nt_third_login.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleAccessToken {

    var access_token = ""
    var expires_in = 0
    var id_token = ""
    var scope = ""
    var token_type = ""

}
