/*
 * Parcelable podcast entry whose id defaults to -1 when omitted; every other field is required.
 */
package com.taltato.news_service.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsPodcast(
    var id: Int = -1,
    val title: String,
    val date: String,
    val startProgress: Double,
    val leftDuration: Long,
    val duration: Long
) : Parcelable
