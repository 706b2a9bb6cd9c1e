package com.bratefen.issue.core.logcapture

/**
 * Collects named text sections and renders them as one string: each key, a dashed line, then its
 * value.
 */
internal class LogData {

    private val TAG = "LogData"

    /**
     * HashMap, so the output order follows hashing rather than insertion, and re-adding a key
     * replaces its value.
     */
    private val data = HashMap<String, String>()

    fun add(key: String, name: String) {
        this.data[key] = name
    }

    fun getData(): StringBuilder {
        val stringBuilder = StringBuilder()
        this.data.forEach {
            stringBuilder.append("${it.key}-----------------------------------\n${it.value}")
        }
        return stringBuilder
    }

    fun printLogData(logField: LogField) {
        this.data.forEach {
            logField.name
            val key = it.key
            val value = it.value
        }
    }
}
