/*
 * Holds one LiveData per read command, so observers and direct readers share the latest message.
 * update posts each arriving message to its command's entry and creates that entry the first time
 * the command is seen.
 */
package com.taltato.protocol.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * The last message of each read command, as LiveData (posted, so it can be set from any thread).
 */
class CommandCache {
    private val cache = ConcurrentHashMap<Int, MutableLiveData<Message?>>()

    fun getLiveDataCommand(command: Int): MutableLiveData<Message?> =
        cache.getOrPut(command) { MutableLiveData<Message?>() }

    /** The last message of [command], or null. */
    fun getCommand(command: Int): Message? = cache[command]?.value

    fun update(message: Message) {
        // postValue hands the value to the main thread later, so getCommand called right after
        // update can still return the previous message.
        getLiveDataCommand(message.command).postValue(message)
    }

    fun clear() {
        // LiveData handed out earlier stays with its observers, but it receives no further updates
        // once its entry is dropped.
        cache.clear()
    }
}
