package com.taltato.common.ext

import android.content.Context
import com.taltato.log.util.AppGlobals

/** The application's context (the running Application). */
fun getAppContext(): Context = AppGlobals.get()!!.applicationContext
