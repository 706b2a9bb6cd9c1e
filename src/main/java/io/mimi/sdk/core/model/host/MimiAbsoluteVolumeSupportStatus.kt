package io.mimi.sdk.core.model.host

/**
 * UNKNOWN is distinct from NOT_SUPPORTED, so callers can tell missing information from a negative
 * answer.
 */
enum class MimiAbsoluteVolumeSupportStatus {
    /** This device supports Absolute Volume.  */
    SUPPORTED,

    /** This device does not support Absolute Volume.  */
    NOT_SUPPORTED,

    /** It is not known whether this device supports Absolute Volume.  */
    UNKNOWN
}
