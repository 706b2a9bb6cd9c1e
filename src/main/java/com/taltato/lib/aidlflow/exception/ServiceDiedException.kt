package com.taltato.lib.aidlflow.exception

/**
 * Thrown when a [com.taltato.lib.aidlflow.AidlFlowChannel] or its client is used
 * after the associated service has died or become unavailable.
 *
 * This typically indicates a remote binder death (e.g., service process crashed or was killed).
 */
class ServiceDiedException : RuntimeException("AIDL service died")
