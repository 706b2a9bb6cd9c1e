package com.taltato.news_service.playservice

import android.content.Intent
import androidx.media3.session.MediaSessionService
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J28: a bind with the media3 session action (as the manifest declares the service) is answered by the news podcast session. */
@RunWith(RobolectricTestRunner::class)
class NewsPodcastPlaybackServiceTest {
    @Test
    fun aSessionBindReachesTheNewsPodcastSession() {
        val service = Robolectric.buildService(NewsPodcastPlaybackService::class.java).create()
        assertNotNull(service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        service.destroy()
    }
}
