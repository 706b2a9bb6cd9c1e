/*
 * Loads the collector once by reflection and routes every lookup to it under one lock. init must
 * succeed before any lookup, since collector is lateinit and the lookups do not check
 * isInitialized, so an earlier lookup throws. getServiceFunction first turns the service's class
 * into its registered name, so that class must be in the collector's class map.
 */
package com.taltato.lib.aidlflow.service

import com.taltato.lib.aidlflow.AidlFlowService
import com.taltato.lib.aidlflow.service.Constant.GENERATED_COLLECTOR_CLASS
import com.taltato.lib.aidlflow.service.Constant.GENERATED_COLLECTOR_PACKAGE
import com.taltato.lib.aidlflow.util.Logger
import kotlin.reflect.KClass

object EntityManager {
  private lateinit var collector: EntityCollector
  private var isInitialized: Boolean = false

  @Synchronized
  fun init() {
    // Calls after a successful load return at once; a failed attempt leaves the flag false, so a
    // later call tries again.
    if (isInitialized) return
    try {
      val currentTimeMillis = System.currentTimeMillis()
      val collectorClass = "$GENERATED_COLLECTOR_PACKAGE.$GENERATED_COLLECTOR_CLASS"
      // Needs a no-argument constructor; a missing class or an instance that is not an
      // EntityCollector ends up in the catch.
      collector = Class.forName(collectorClass).getDeclaredConstructor().newInstance() as EntityCollector
      isInitialized = true
      val duration = System.currentTimeMillis() - currentTimeMillis
      Logger.d("EntityManager.init.duration = $duration")
    } catch (e: Exception) {
      // Rethrows as IllegalStateException, keeping only the message of the cause.
      error("Failed to initialize EntityCollector: ${e.message}")
    }
  }

  @Synchronized
  fun getServiceFunction(
    service: AidlFlowService,
    requestName: String,
    responseName: String,
    methodName: String
  ): ServiceFunctionData {
    return collector.getServiceFunction(getNameByClass(service::class), requestName, responseName, methodName)
  }

  @Synchronized
  fun getClassByName(name: String): KClass<*> {
    return collector.getClassByName(name)
  }

  @Synchronized
  fun getNameByClass(clazz: KClass<*>): String {
    return collector.getNameByClass(clazz)
  }
}
