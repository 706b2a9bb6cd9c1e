/*
 * Receives notice from PeriodRefreshWork that its refresh period has elapsed.
 */
package com.taltato.xhost

interface ITimeUpCallback {
    fun onPeriodTimeUp()
}
