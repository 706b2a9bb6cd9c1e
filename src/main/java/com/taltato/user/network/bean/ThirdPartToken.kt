/*
 * Wraps a single third_token string, empty until set.
 */
package com.taltato.user.network.bean

class ThirdPartToken {
    var third_token:String = ""
}
