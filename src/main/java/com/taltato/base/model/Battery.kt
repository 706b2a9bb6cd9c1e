/*
 * Holds a battery's type, its numeric level and whether it is recharging.
 */
package com.taltato.base.model

data class Battery(
    val type: Int,
    val battery: Int,
    val isRecharging: Boolean)
