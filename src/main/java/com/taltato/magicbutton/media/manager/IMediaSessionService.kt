package com.taltato.magicbutton.media.manager

import android.content.Context
import kotlinx.coroutines.sync.Mutex

/**
 * What the session helpers (updateActiveMediaItems, createMediaMetaData, notifyMetaDataChange)
 * read from the service: its context, the lock that serialises metadata building, and the task
 * manager that registers controllers and publishes the session list.
 */
interface IMediaSessionService {
    val mContext: Context
    val mutex: Mutex
    val serviceManager: MediaSessionTaskManager
}
