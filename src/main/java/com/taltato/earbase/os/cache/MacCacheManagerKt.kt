/*
 * File-private constants: a gap of 600000 milliseconds and two integer codes, 0 and 1.
 */
@file:JvmName("MacCacheManagerKt")

package com.taltato.earbase.os.cache

private const val TIME_GAP:Int = 10 * 60 * 1000 // 10 min
private const val DEFAULT:Int = 0
private const val AIRPODS:Int = 1
