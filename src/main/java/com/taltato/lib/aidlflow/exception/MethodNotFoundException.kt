package com.taltato.lib.aidlflow.exception

/**
 * Thrown when the client attempts to invoke a service function
 * that the server does not recognize (per @ServiceFunc).
 */
class MethodNotFoundException(name: String) : Exception("Cannot find method $name.")
