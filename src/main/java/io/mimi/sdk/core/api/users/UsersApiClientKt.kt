/*
 * Declares the users path segment as a constant, which Java code reads as
 * UsersApiClientKt.USERS_PATH.
 */
@file:JvmName("UsersApiClientKt")

package io.mimi.sdk.core.api.users

const val USERS_PATH = "users"
