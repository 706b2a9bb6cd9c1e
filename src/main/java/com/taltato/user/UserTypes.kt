/*
 * Holds the account type string used for every AccountManager call on user accounts.
 */
@file:JvmName("UserManagerKt")

package com.taltato.user

const val SYSTEM_USER_TYPE: String = "com.taltato.user"
