/*
 * Parcelable wrapper that carries a list of podcasts and whether the user started the update. It
 * writes a flag int, then the count, then each Podcast through Podcast's own writer. The creator
 * reads them back in that same order.
 */
package com.taltato.news_service.bean

import android.os.Parcel
import android.os.Parcelable

data class PodcastUpdatedParam(
    val isTriggeredByUser: Boolean,
    val podcast: List<Podcast>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (isTriggeredByUser) 1 else 0)
        writeInt(podcast.size)
        podcast.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PodcastUpdatedParam> {
            override fun createFromParcel(parcel: Parcel): PodcastUpdatedParam = with(parcel) {
                val isTriggeredByUser = readInt() != 0
                // The count written before the items says how many Podcast records to read. An
                // empty list writes 0 and reads back as an empty list.
                val size: Int = readInt()
                val podcast = mutableListOf<Podcast>().apply {
                    repeat(size) {
                        add(Podcast.CREATOR.createFromParcel(parcel))
                    }
                }
                return PodcastUpdatedParam(isTriggeredByUser, podcast)
            }

            override fun newArray(size: Int): Array<PodcastUpdatedParam?> = arrayOfNulls(size)
        }
    }
}
