/*
 * Integer codes for account states; logout is the only negative code.
 */
package com.taltato.common

object State {
    const val STATE_LOGOUT = -1
    const val STATE_LOGIN = 1
    const val STATE_LOGUP = 3
    const val STATE_NICK_NAME = 4
    const val STATE_AVATAR = 5
    const val STATE_REFRESH_TOKEN = 6
}
