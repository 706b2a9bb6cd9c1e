/*
 * Parcelable category whose selection flag can change after it is created.
 */
package com.taltato.news_service.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsCategory(val categoryId: Int, val categoryName: String, var isSelected: Boolean) : Parcelable
