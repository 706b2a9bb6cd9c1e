/*
 * Converts an object to a map through a Gson JSON round trip, so numbers come back as Double.
 */
package com.taltato.user.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Any.bean2Map(): Map<String?, Any?>{

    val jsonString = Gson().toJson(this)

    return json2Map(jsonString)
}

fun json2Map(jsonString: String): Map<String?, Any?>{

    val type = object : TypeToken<Map<String,Any>>(){}.type

    return  Gson().fromJson(jsonString,type)
}
