/*
 * Bundles one upload: a list of events, two user ids, the device record, and SIM and network
 * fields that mirror SimEventItem's. Every field is Gson-exposed, and project_name and platform
 * have defaults.
 */
package com.taltato.event.log.database.entity

import com.google.gson.annotations.Expose

data class UploadEventItem(
    @Expose val project_name: String = "Nothing X",
    @Expose val events: List<EventEntity>,
    @Expose val user_id: String,
    @Expose val user_pseudo_id: String,
    @Expose val device: PhoneEventItem,
    @Expose val platform: String = "Android",
    @Expose val network_type: String,
    @Expose val operator_1: String,
    @Expose val operator_2: String,
    @Expose val sim_country_code: String
)
