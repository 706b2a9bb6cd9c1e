/*
 * Package and class name that EntityManager joins to load its collector by reflection.
 */
package com.taltato.lib.aidlflow.service

object Constant {
  const val GENERATED_COLLECTOR_PACKAGE = "com.taltato.lib.aidlflow.service"
  const val GENERATED_COLLECTOR_CLASS = "GeneratedEntityCollector"
}
