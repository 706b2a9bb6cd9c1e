package com.taltato.user.network

import c.g.d.i
import c.g.d.y.a

/**
 * Round-trips the bean through JSON, so the map holds only what the serializer writes for it.
 */
fun bean2Map(bean: Any): Map<String,Any>{

    val jsonString = i().h(bean)

    return json2Map(jsonString)
}

fun json2Map(jsonString: String): Map<String,Any>{

    val type = object : a<Map<String,Any>>(){}.type

    return  i().c(jsonString,type)
}
