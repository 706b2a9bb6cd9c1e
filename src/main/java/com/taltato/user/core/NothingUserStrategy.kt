package com.taltato.user.core

import android.content.Context
import android.content.Intent

import com.taltato.user.User
import com.taltato.user.core.strategy.AbsUserStrategy

/**
 * Concrete AbsUserStrategy. The Context is passed straight to the base constructor.
 */
class NothingUserStrategy constructor(context: Context) : AbsUserStrategy(context) {
    override fun login() {
        TODO("Not yet implemented")
    }

    override fun signUp(user: User) {
        TODO("Not yet implemented")
    }

    override fun logout(user: User) {
        TODO("Not yet implemented")
    }

    /**
     * A nullable return allows a result that carries no user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): User? {
        TODO("Not yet implemented")
    }
}
