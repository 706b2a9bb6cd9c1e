package com.taltato.lib.aidlflow.exception

/**
 * Thrown when the client fails to connect to a service due to version mismatch.
 *
 * This occurs when the service's version is outside the range supported by the client.
 *
 * @param min The minimum service version supported by the client.
 * @param max The maximum service version supported by the client.
 * @param current The current service version that caused the rejection.
 */
class ServiceNotSupportedException(
  current: Long,
  min: Long,
  max: Long
) : Exception("Unsupported service: version $current, requires $min to $max.")
