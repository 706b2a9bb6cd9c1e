/*
 * Each helper passes its message as a lambda at one level (d, w or e), with LoginLog's tag and
 * depth plus one.
 */
package com.taltato.nt_third_login

/** Short log calls of the Google sign-in flow, written through LoginLog ("ThirdLogin"). */
internal fun LOGV(msg: String?) = LoginLog.d(LoginLog.TAG, LoginLog.depth + 1, true) { msg }

internal fun LOGW(msg: String?) = LoginLog.w(LoginLog.TAG, LoginLog.depth + 1, true) { msg }

internal fun LOGE(msg: String?) = LoginLog.e(LoginLog.TAG, LoginLog.depth + 1, true) { msg }
