/*
 * These are extension functions, so they work on every subclass of Logger. debug, info and error
 * take a lambda instead of a string and pass it on unchanged.
 */
package com.taltato.log

/*
 * Short forms on any Logger: the message goes through the logger's own tag, gate and file log.
 * The depth is one more than the logger's, as these wrappers sit between the caller and it.
 */

fun Logger.i(msg: String?) = i(TAG, depth + 1, true) { msg }

fun Logger.d(msg: String?) = d(TAG, depth + 1, true) { msg }

fun Logger.debug(action: () -> String?) = d(TAG, depth + 1, true, action)

fun Logger.info(action: () -> String?) = i(TAG, depth + 1, true, action)

fun Logger.error(action: () -> String?) = e(TAG, depth + 1, true, action)
