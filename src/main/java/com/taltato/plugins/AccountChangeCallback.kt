/*
 * Listener that NtAccountManager notifies with an account-state type and user.
 */
package com.taltato.plugins

import unnamed.UserModel

interface AccountChangeCallback {
    fun onAccountStateChange(type: Long, user: UserModel)
}
