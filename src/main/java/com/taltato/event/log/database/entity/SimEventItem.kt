/*
 * Plain holder of SIM and network details, where platform defaults to Android.
 */
package com.taltato.event.log.database.entity

class SimEventItem(
    val platform: String = "Android",
    val network_type: String,
    val operator_1: String,
    val operator_2: String,
    val sim_country_code: String
)
