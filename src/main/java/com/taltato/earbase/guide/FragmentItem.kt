/*
 * One guide page: message, image resource and optional ear image (0 by default).
 */
package com.taltato.earbase.guide

data class FragmentItem(
    val msg: String,
    val imageRes: Int,
    val earImage: Int? = 0
)
