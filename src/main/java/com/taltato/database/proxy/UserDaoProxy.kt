/*
 * Wraps the user DAO from UserDatabase and turns its row counts into Boolean results. Inserting a
 * user marked as logged in first clears the login flag on every stored logged-in user and writes
 * each one back, so the earlier logins are cleared before the new row is written.
 */
package com.taltato.database.proxy

import android.content.Context
import com.taltato.database.dao.UserDao
import com.taltato.database.entity.User
import com.taltato.database.manager.UserDatabase
import com.taltato.log.NTLog

class UserDaoProxy(context: Context) {
    private var userDao: UserDao? = null

    init {
        userDao = UserDatabase.getInstance(context).userDao
    }

    fun getCurrentUser(): User? {
        return userDao!!.getCurrentUser()
    }

    fun insert(user: User): Boolean {
        if (user.login) {
            val login = userDao!!.getLoginUser()
            if (!login.isEmpty()) {
                for (user2 in login) {
                    user2.login = false
                    userDao!!.update(user2)
                }
                NTLog.i("update already login:$login")
            }
        }
        val insert = userDao!!.insert(user)
        // A result above zero counts as success; zero or a negative value gives false.
        return insert > 0
    }

    fun delete(user: User): Boolean {
        val delete = userDao!!.delete(user)
        return delete > 0
    }

    fun update(vararg user: User): Boolean {
        val update = userDao!!.update(*user)
        return update > 0
    }
}
