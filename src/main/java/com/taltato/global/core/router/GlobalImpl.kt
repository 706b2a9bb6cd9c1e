package com.taltato.global.core.router

const val DEVICE_LIST = "deviceList"
const val RATE_LIST = "rateList"
/**
 * Two hours given in seconds: 2 * 60 * 60 = 7200.
 */
const val FRESH_TIME = 2 * 60 * 60L

const val WEATHER_CACHE_TEST = "weather_cache_test"
const val WEATHER_CACHE_RELEASE = "weather_cache_release"

const val CALL_RECORDING_POLICY = "call_recording_policy"
