@file:JvmName("NewsDatabaseKt")

package com.taltato.news_service.database

/**
 * File name of the Room database on disk.
 */
const val DATABASE_NAME = "NewsReporter.db"

/**
 * Schema version of the Room database.
 */
const val DATABASE_VERSION = 1
