package com.taltato.lib.aidlflow.exception

/**
 * Thrown when a client attempts to connect but is not supported by this service.
 *
 * @param min The minimum required client version accepted by the service.
 * @param max The maximum allowed client version accepted by the service.
 * @param current The rejected client's version.
 */
class ClientNotSupportedException(
  current: Long,
  min: Long,
  max: Long
) : Exception("Unsupported client: version $current, requires $min to $max.")
