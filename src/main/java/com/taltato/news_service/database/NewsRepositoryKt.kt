/*
 * Declares a Preferences DataStore on Context, reached as newsDataStore and backed by a file named
 * "setting". The delegate keeps one instance for that name.
 */
@file:JvmName("NewsRepositoryKt")

package com.taltato.news_service.database

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf

import com.taltato.news_service.util.NewsServiceDebugUtil

private const val PREFERENCE_DATABASE_NAME = "setting"

/**
 * 新闻数据仓库
 */
val Context.newsDataStore: DataStore<Preferences> by preferencesDataStore(
    PREFERENCE_DATABASE_NAME,
    ReplaceFileCorruptionHandler {
        // When the file cannot be read, its cause and message are logged before it is replaced.
        val cause = it.cause
        val message = it.message
        NewsServiceDebugUtil.e(
            "NewsRepository",
            "DataStore file $PREFERENCE_DATABASE_NAME is broken, replace with empty file!\n CorruptionException: \n cause:$cause \n message:$message"
        )
        // The empty preferences returned here replace the broken file's contents, so every stored
        // setting is reset and the read does not fail.
        mutablePreferencesOf()
    }
)
