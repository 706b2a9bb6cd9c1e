/*
 * Drives NewsPlayerManager from a known state through NewsRepository and checks what it leaves in
 * SpUtils. The first test clears the user's saved news configs and the stored list, runs
 * initMediaPlayer again and waits out any repository fetch. It then pushes a podcast list and
 * pumps the main looper until the list is stored. The second test stores an empty category
 * selection and checks that getDownloadNews leaves the saved index alone.
 */
package com.taltato.smart.widgets.news

import com.google.gson.Gson
import com.taltato.database.entity.UserNewsConfig
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.bean.PodcastUpdatedParam
import com.taltato.news_service.database.NewsRepository
import com.taltato.nt_ear.NtFlutterSharedPreference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** J28: a list the user asked for reaches the news player's download listener, which stores it and consumes the pending resume. */
@RunWith(RobolectricTestRunner::class)
class NewsPlayerManagerTest {

    @Test
    fun aUserRequestedListReplacesTheStoredOneAndConsumesThePendingResume() {
        val app = RuntimeEnvironment.getApplication()
        // Known state: no saved categories (else the fetch that initMediaPlayer starts fails here and clears the list) and no list.
        DatabaseUtils.getNewsDao().run { getNewsConfigItem(NtFlutterSharedPreference.getUserId()).forEach { deleteNewsConfig(it) } }
        SpUtils.newsList = ""
        // isInit lives on NewsPlayerManager itself, so it outlasts each test; it is cleared before
        // initMediaPlayer runs.
        NewsPlayerManager.isInit = false
        NewsPlayerManager.initMediaPlayer(app)
        // A fetch an earlier test started may still fail and stage an empty list, which the 500 ms debounce would keep over this one.
        while (NewsRepository.isFetchingServerData) Thread.sleep(20)
        NewsPlayerManager.pendingResumePlay = true // as NewsApi.save records while the news plays
        val podcasts = listOf(Podcast(1L, "Morning", "https://news.example/1.mp3", "3", "2026-12-14 06:00:00"))

        // The list is passed with the flag true, as the user-requested case. runBlocking waits
        // only for the suspend call, so the listener's work on the main looper still has to be
        // pumped below.
        runBlocking { NewsRepository.updateNewsPodcasts(PodcastUpdatedParam(true, podcasts)) }
        // Polls for up to 5 s, idling the main looper every 20 ms, because the list is stored only
        // after the debounce. On timeout the loop falls through to the assertions, which then fail
        // on the empty list.
        val deadline = System.currentTimeMillis() + 5000
        while (SpUtils.newsList.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(Gson().toJson(podcasts), SpUtils.newsList)
        // A replaced list leaves the stored index at -1.
        assertEquals(-1, SpUtils.newsIndex)
        assertFalse(NewsPlayerManager.pendingResumePlay)
    }

    @Test
    fun noSelectedCategoryFetchesNothing() {
        val app = RuntimeEnvironment.getApplication()
        DatabaseUtils.getNewsDao().run { getNewsConfigItem(NtFlutterSharedPreference.getUserId()).forEach { deleteNewsConfig(it) } }
        NewsPlayerManager.isInit = false
        NewsPlayerManager.initMediaPlayer(app)
        // What NewsViewModel.saveConfig stores when the user selects no category.
        DatabaseUtils.getNewsDao().insertNewsConfig(UserNewsConfig(NtFlutterSharedPreference.getUserId(), ""))
        // A non-default index shows whether getDownloadNews touched the stored state: 3 survives
        // only if nothing was fetched for the empty selection.
        SpUtils.newsIndex = 3

        runBlocking { NewsPlayerManager.getDownloadNews(app, true) }

        assertEquals(3, SpUtils.newsIndex)
    }
}
