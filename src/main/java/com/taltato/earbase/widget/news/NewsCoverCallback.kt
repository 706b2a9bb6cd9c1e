package com.taltato.earbase.widget.news

import android.net.Uri

/** Receives the local copy of a news item's cover once it is there (null when it cannot be had). */
interface NewsCoverCallback {
    fun onCoverPassDown(uri: Uri?)
}
