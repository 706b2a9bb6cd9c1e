/*
 * Holds token fields in snake_case; each starts empty or zero.
 */
package com.taltato.user.network.bean

class GoogleAccessToken {
    var access_token:String = ""
    var expires_in:Int = 0
    var scope:String = ""
    var token_type:String = ""
    var id_token:String = ""
}
