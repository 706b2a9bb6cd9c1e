/*
 * Resolves service functions from service, method, request and response names, and maps class
 * names to classes and back.
 */
package com.taltato.lib.aidlflow.service

import kotlin.reflect.KClass

interface EntityCollector {
  fun getServiceFunction(
    serviceName: String,
    requestName: String,
    responseName: String,
    methodName: String
  ): ServiceFunctionData
  fun getClassByName(name: String): KClass<*>
  fun getNameByClass(clazz: KClass<*>): String
}
