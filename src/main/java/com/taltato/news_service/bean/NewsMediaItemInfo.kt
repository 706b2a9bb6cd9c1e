/*
 * Parcelable, mutable pair of a podcast id and its start progress.
 */
package com.taltato.news_service.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsMediaItemInfo(
    var currentPodcastId: Int,
    var currentPodcastStartProgress: Long
) : Parcelable
