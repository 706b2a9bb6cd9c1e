/*
 * Pairs each sleep category with a type code and a separate stage number.
 */
package com.taltato.nt_sync_health.api

enum class HealthSleepEnum(val type: Int, val stage: Int) {
    UNKNOWN(0, 0),
    DEEP(1, 5),
    LIGHT(2, 4),
    REM(3, 6),
    AWAKE(4, 1),
    ;
}
