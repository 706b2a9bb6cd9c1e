/*
 * Shared logger whose entries are tagged ThirdLogin.
 */
package com.taltato.nt_third_login

import com.taltato.log.Logger

object LoginLog : Logger(){

    init{
        TAG = "ThirdLogin"
    }
}
