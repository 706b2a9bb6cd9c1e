/*
 * Wraps the DAO from the shared database instance and turns its row ids and row counts into
 * booleans, where true means a positive id or at least one changed row.
 */
package com.taltato.user.core.db

import android.content.Context

import com.taltato.user.User

class UserDaoProxy(private val context: Context) {

    private var userDao: UserDao =
        UserDatabase.getInstance(context).getUserDao()

    fun getCurrentUser(): User? {
        return userDao.getCurrentUser()
    }

    fun insert(user: User): Boolean {
        return userDao.insert(user) > 0
    }

    fun update(vararg users: User): Boolean {
        return userDao.update(*users) > 0
    }

    fun delete(user: User): Boolean {
        return userDao.delete(user) > 0
    }
}
