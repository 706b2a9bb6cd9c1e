/*
 * Holds one device's hardware, system, language and memory details as a single record. Every field
 * carries Gson's @Expose, so a Gson instance that writes only exposed fields still writes all of
 * them.
 */
package com.taltato.event.log.database.entity

import com.google.gson.annotations.Expose

data class PhoneEventItem(
    @Expose val os_version: String,
    @Expose val category: String,
    @Expose val brand_name: String,
    @Expose val model_name: String,
    @Expose val marketing_name: String,
    @Expose val os_hardware_model: String,
    @Expose val operating_system: String = "Android",
    @Expose val operating_system_version: String,
    @Expose val device_id: String,
    @Expose val language: String,
    @Expose val ram_size: String,
    @Expose val rom_size: String
)
