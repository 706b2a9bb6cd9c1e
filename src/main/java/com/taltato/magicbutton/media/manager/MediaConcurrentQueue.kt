/*
 * Keeps recent media metadata in a thread-safe queue capped at maxSize, evicting the oldest first,
 * and looks entries up by mediaId and package name together.
 */
package com.taltato.magicbutton.media.manager

import com.taltato.generate.MediaMetaData
import java.util.concurrent.ConcurrentLinkedQueue

class MediaConcurrentQueue(private val maxSize: Int = 10) {

    private val queue = ConcurrentLinkedQueue<MediaMetaData>()

    fun add(item: MediaMetaData) {
        // Items with a null mediaId are dropped, so getById with a null id finds nothing; with
        // maxSize 10 the eleventh add evicts the first.
        if (item.mediaId != null) {
            queue.add(item)
            if (queue.size > maxSize) {
                queue.poll()
            }
        }
    }

    fun peek(): MediaMetaData? = queue.peek()

    fun size(): Int = queue.size

    fun toList(): List<MediaMetaData> = queue.toList()

    fun getById(id: String?, packageName: String): MediaMetaData? {
        return queue.firstOrNull { it.mediaId == id && it.packageName == packageName }
    }
}
