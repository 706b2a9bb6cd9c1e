/*
 * Answers lookups from fixed maps. One pair of maps links four model classes with their fully
 * qualified names in both directions. Another map groups service functions first by service name,
 * then by a composite key.
 */
package com.taltato.lib.aidlflow.service

import com.taltato.ai.asr.model.ModelInfoRequest
import com.taltato.ai.asr.model.ModelInfoResponse
import com.taltato.ai.asr.model.SharedAsrResponse
import com.taltato.ai.asr.model.SharedAsrUriRequest
import kotlin.reflect.KClass

class GeneratedEntityCollector : EntityCollector {
  /**
   * The outer key is the service's registered name; the inner key is method#request#response, as
   * built in getServiceFunction.
   */
  val functionMap: Map<String, Map<String, ServiceFunctionData>> = emptyMap<String, MutableMap<String, ServiceFunctionData>>()
  
  val nameToClassMap: Map<String, KClass<*>> = mapOf<String, KClass<*>>(
    "com.taltato.ai.asr.model.ModelInfoRequest" to ModelInfoRequest::class,
    "com.taltato.ai.asr.model.ModelInfoResponse" to ModelInfoResponse::class,
    "com.taltato.ai.asr.model.SharedAsrResponse" to SharedAsrResponse::class,
    "com.taltato.ai.asr.model.SharedAsrUriRequest" to SharedAsrUriRequest::class
  )
  
  /**
   * Holds the same pairs as nameToClassMap reversed, so a name and its class convert back and
   * forth.
   */
  val classToNameMap: Map<KClass<*>, String> = mapOf<KClass<*>, String>(
    ModelInfoRequest::class to "com.taltato.ai.asr.model.ModelInfoRequest",
    ModelInfoResponse::class to "com.taltato.ai.asr.model.ModelInfoResponse",
    SharedAsrResponse::class to "com.taltato.ai.asr.model.SharedAsrResponse",
    SharedAsrUriRequest::class to "com.taltato.ai.asr.model.SharedAsrUriRequest"
  )
  
  override fun getServiceFunction(
    serviceName: String,
    requestName: String,
    responseName: String,
    methodName: String
  ): ServiceFunctionData {
    // For method "recognize", request "a.Req" and response "a.Resp" the key is
    // "recognize#a.Req#a.Resp"; an unknown service or key throws IllegalArgumentException.
    val key = "$methodName#$requestName#$responseName"
    return functionMap[serviceName]?.get(key) ?: throw IllegalArgumentException("Function not found: $methodName with request: $requestName, response: $responseName")
  }
  
  /**
   * Unknown names, like unknown classes below, throw IllegalStateException through error.
   */
  override fun getClassByName(name: String): KClass<*> {
    return nameToClassMap[name] ?: error("Class not found: $name")
  }
  
  override fun getNameByClass(clazz: KClass<*>): String {
    return classToNameMap[clazz] ?: error("Class not found: $clazz")
  }
}
