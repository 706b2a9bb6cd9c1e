/*
 * Holds a response with an integer status code, a message and a payload, and counts it as
 * successful when the status equals HTTP_OK.
 */
package com.taltato.network.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<out T>(
   var status_code: Int = -1,
   var message: String? = "",
   val data: T
){
   fun isSuccess(): Boolean{
      return status_code == HTTP_OK
   }
}
