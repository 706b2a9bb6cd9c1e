/*
 * Constants for FileProvider7's file naming and JPEG quality and size limits.
 */
@file:JvmName("FileProvider7Kt")

package com.taltato.base.fileprovider

const val OPTION_SIZE = 95
const val OPTION_DIFF = 5
const val FILE_MAX_QUALITY = 80
const val TIME_UNIT = 10000
const val FILE_SIZE = 500
const val FILE_UNIT = 1024
