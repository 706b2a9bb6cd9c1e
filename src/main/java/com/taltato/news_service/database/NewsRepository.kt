/*
 * Acts as the single in-process store for the news widget feature: it keeps the current podcast
 * list in a StateFlow, remembers registered widget ids and the last request, and persists per-date
 * refresh flags and requested categories in DataStore. A fetch goes through
 * startRequestGetNewsTask, which skips repeated or overlapping requests and picks a cache mode. It
 * then calls fetchPodcastsFromServer, which builds headers, calls the remote source, records an
 * error type and reorders the list. On success updateNewsPodcasts publishes the list and the
 * categories are saved; on failure clearTempData resets the flags, the published list and the
 * saved request.
 */
package com.taltato.news_service.database

import android.content.Context
import android.net.ConnectivityManager

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

import com.taltato.net.bean.ApiResult
import com.taltato.net.bean.getData
import com.taltato.net.utils.NetWorkStateUtils
import com.taltato.news_service.bean.ErrorMessageType
import com.taltato.news_service.bean.News
import com.taltato.news_service.bean.NewsCategory
import com.taltato.news_service.bean.NewsPodcast
import com.taltato.news_service.bean.NewsState
import com.taltato.news_service.bean.Podcast
import com.taltato.news_service.bean.PodcastParam
import com.taltato.news_service.bean.PodcastUpdatedParam
import com.taltato.news_service.network.NewsNetworkManager
import com.taltato.news_service.network.NewsRemoteSource
import com.taltato.news_service.util.NewsServiceDebugUtil
import com.taltato.news_service.util.NewsUtil
import com.taltato.news_service.util.NewsUtil.isNetworkConnected
import com.taltato.news_service.util.NewsUtil.podcastToUIItem

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

object NewsRepository {
    /**
     * Written only by updateErrorMessage at the start of each fetch and read through
     * getErrorMessageType; it stays null when no known error case matched.
     */
    @Volatile
    private var errorMessage: ErrorMessageType? = null
    private val TAG = "NewsRepository"

    /**
     * Widget ids registered by callers; isWidgetsExisted reports true while at least one id is
     * held, and adding the same id twice keeps one entry.
     */
    private val widgetIds = HashSet<Int>()
    /**
     * Starts as a non-user-triggered empty list, so collectors of currentPodcast always get a
     * value before the first fetch.
     */
    private val _currentPodcast =
        MutableStateFlow(PodcastUpdatedParam(false, arrayListOf()))
    val currentPodcast: StateFlow<PodcastUpdatedParam> = _currentPodcast.asStateFlow()
    var waitingRefreshList: List<Podcast>? = null
    /**
     * Set to 1 by reorganisePodcast when an intro podcast was found, otherwise 0.
     */
    private var indexOffset: Int = 0

    fun addNewsWidgetId(id: Int) {
        widgetIds.add(id)
    }

    fun removeWidgetId(id: Int) {
        widgetIds.remove(id)
    }

    fun isWidgetsExisted(): Boolean {
        return widgetIds.isNotEmpty()
    }

    fun clearWidgetIds() {
        widgetIds.clear()
    }

    fun getErrorMessageType(): ErrorMessageType? {
        return errorMessage
    }

    var isFetchingServerData = false

    private var lastRequestDate = ""
    /**
     * Compared with List.toString() output such as "[1, 2]", so this starting value cannot match
     * any categories list and the first request is not skipped.
     */
    private var lastRequestCategories = "-1"

    fun isCategoriesChanged(newCategories: String) : Boolean {
        NewsServiceDebugUtil.d(TAG, "isCategoriesChanged lastRequestCategories: $lastRequestCategories" +
                " newCategories: $newCategories")
        // Plain string comparison, so the caller must pass the same toString() form as the stored
        // value, e.g. "[1, 2]".
        return lastRequestCategories != newCategories
    }


    var tempPodcasts: List<Podcast>? = null
    var tempCurrentPodcast: NewsPodcast? = null
    internal val dateKey = stringSetPreferencesKey("podcast_refresh_date_list")
    suspend fun updatePodcastRefreshFlag(context: Context, date: String, isRefreshed: Boolean) {
        val appContext = context.applicationContext
        appContext.newsDataStore.edit { settings ->
            val dateList = settings[dateKey]?.toMutableSet() ?: mutableSetOf()
            dateList.add(date)
            NewsServiceDebugUtil.d(TAG, "get dateList: $dateList")
            // keep only the latest 2 dates and drop the refresh flags of older ones
            if (dateList.size > 2) {
                // Dates are ordered by plain string comparison, so "latest" only holds for date
                // strings that sort chronologically; with "d1", "d2", "d3" stored, drop(2) leaves
                // "d1" to remove.
                val oldDate = dateList.sortedDescending().drop(2)
                dateList.removeAll(oldDate)
                // The lambda's date shadows the method parameter; after this loop, the outer date
                // is used again for the flag written below.
                oldDate.forEach { date ->
                    settings.remove(getPodcastRefreshFlagPrefKey(date))
                    NewsServiceDebugUtil.d(TAG, "remove oldDate: $date")
                }
            }

            settings[dateKey] = dateList
            settings[getPodcastRefreshFlagPrefKey(date)] = isRefreshed
        }
        NewsServiceDebugUtil.d(TAG, "updatePodcastRefreshFlag to $isRefreshed")
    }

    suspend fun getPodcastRefreshFlagByDate(context: Context, date: String): Flow<Boolean?> {
        val podcastRefreshFlagPrefKey = getPodcastRefreshFlagPrefKey(date)
        val appContext = context.applicationContext
        // An IOException is turned into empty preferences, so collectors see null instead of a
        // failure; other errors still propagate.
        val podcastRefreshFlagFlow = appContext.newsDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                    NewsServiceDebugUtil.e(TAG, "Read getPodcastRefreshFlagByDate data store error.", it)
                } else {
                    throw it
                }
            }
        // Each collection starts a fresh collection of the DataStore flow and emits the flag for
        // this date on every preferences change, or null if it was never written.
        return object : Flow<Boolean?> {
            override suspend fun collect(collector: FlowCollector<Boolean?>) {
                podcastRefreshFlagFlow.collect { preferences ->
                    NewsServiceDebugUtil.d(TAG, "getPodcastRefreshFlagByDate: $date is refreshed: " +
                            "${preferences[podcastRefreshFlagPrefKey]}")
                    collector.emit(preferences[podcastRefreshFlagPrefKey])
                }
            }
        }
    }

    var tempCurrentState:Int = NewsState.DEFAULT.ordinal

    fun updateWidgetState(state: Int, context: Context) {
        tempCurrentState = state
    }

    fun getWidgetState(): Int {
        return tempCurrentState
    }

    suspend fun updateRequestCategories(categories: List<Int>, context: Context) {
        // The in-memory value is updated before the DataStore write, so isCategoriesChanged and
        // the request check see the new value even if persisting later fails.
        lastRequestCategories = categories.toString()
        val appContext = context.applicationContext
        appContext.newsDataStore.edit {settings ->
            categories?.let {
                val requestCategoriesPrefKey = getRequestCategoriesPrefKey()
                settings[requestCategoriesPrefKey] = categories.toString()
                NewsServiceDebugUtil.d(TAG, "updateRequestHeader to $categories")
            }
        }
    }

    suspend fun getRequestCategories(context: Context): Flow<String> {
        val requestCategoriesPrefKey = getRequestCategoriesPrefKey()
        val appContext = context.applicationContext
        val requestCategoriesFlow = appContext.newsDataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                    NewsServiceDebugUtil.e(TAG, "Read getRequestCategories data store error.", it)
                } else {
                    throw it
                }
            }
        return object : Flow<String> {
            override suspend fun collect(collector: FlowCollector<String>) {
                requestCategoriesFlow.collect { preferences ->
                    NewsServiceDebugUtil.d(TAG, "getRequestCategories: ${preferences[requestCategoriesPrefKey]}")
                    // A missing key maps to an empty string, which never equals a list's
                    // toString() output.
                    collector.emit(preferences[requestCategoriesPrefKey] ?: "")
                }
            }
        }
    }

    /**
     * The date is appended to the key name directly, so each date gets its own boolean entry,
     * which updatePodcastRefreshFlag removes once the date falls out of the two kept.
     */
    internal fun getPodcastRefreshFlagPrefKey(date: String) = booleanPreferencesKey("podcast_is_refresh$date")
    internal fun getRequestCategoriesPrefKey() = stringPreferencesKey("news_request_categories")

    fun getSelectedCategories(context: Context): List<Int> {
        val categoryDao = NewsDatabase.getInstance(context).newsCategoryDao()
        return categoryDao.getSelectedCategories()
    }

    fun getLiveSelectedCategories(context: Context): Flow<List<Int>> {
        val categoryDao = NewsDatabase.getInstance(context).newsCategoryDao()
        return categoryDao.getLiveSelectedCategories()
    }

    fun updateCategorySetting(context: Context, category: NewsCategory) {
        val categoryDao = NewsDatabase.getInstance(context).newsCategoryDao()
        categoryDao.updateCategorySelected(category.categoryId, category.isSelected)
    }

    suspend fun getCacheSetting(context: Context) {
        // get selected categories for current request
        NewsServiceDebugUtil.d(TAG,"getCachePodcasts, startRequestGetNewsTask...")
        val categories = getSelectedCategories(context)
        // Passes no request date; since lastRequestDate is a non-null String, the
        // same-categories-and-date check never matches here, so only the busy flag can stop this
        // fetch.
        startRequestGetNewsTask(context, isForceRequest = false, isTriggeredByUser = false, categories)

        tempCurrentState = getWidgetState()
        val savedCategories = getRequestCategories(context)
        // Reloads the persisted categories after the fetch. That is the list just saved on
        // success, "[-1]" after a failure, and an empty string if nothing was ever stored.
        lastRequestCategories = savedCategories.first()
    }

    suspend fun updateNewsPodcasts(
        podcast: PodcastUpdatedParam
    ) {
        NewsServiceDebugUtil.i(TAG, "setDebugPodcast: $podcast")
        // Emitting before the fields below are set means a collector reacting to the new value may
        // still read the previous tempCurrentPodcast.
        _currentPodcast.emit(podcast)
        // An empty list sets tempCurrentPodcast to null; otherwise the first entry, which is the
        // intro when reorganisePodcast found one, is converted for the UI.
        tempCurrentPodcast = podcast.podcast.firstOrNull()?.let { NewsUtil.podcastToUIItem(it) }
        tempPodcasts = podcast.podcast
    }

    fun saveCurrentPodcast(podcast: NewsPodcast) {
        tempCurrentPodcast = podcast
    }

    /**
     * Fetches podcasts for the given categories.
     * Returns Result.NoAction if the same request was already made or another one is ongoing.
     */
    suspend fun startRequestGetNewsTask(
        context: Context,
        isForceRequest: Boolean,
        isTriggeredByUser: Boolean,
        categories: List<Int>,
        requestDate: String? = null
    ): Result {
        // do not request server if it's request with same categories
        // and make sure it's also not request in same day
        if (lastRequestCategories == categories.toString() && lastRequestDate == requestDate &&
            !isForceRequest
        ) {
            // Example: categories [1, 2], stored "[1, 2]", and the same requestDate on both calls,
            // without force, returns here without touching the busy flag.
            NewsServiceDebugUtil.d(TAG, "startRequestGetNewsTask's on same categories and date...return no action")
            return Result.NoAction
        }
        try {
            // A second call while a fetch is running returns NoAction instead of starting another
            // network request.
            if (!isFetchingServerData) {
                isFetchingServerData = true
                // need to check network
                val cacheControl = if (!NetWorkStateUtils.isNetSystemUsable(context)
                    && categories.toString() == lastRequestCategories) {
                    // This branch is tested first, so an offline request for unchanged categories
                    // uses 0 even when isForceRequest is true.
                    0
                } else if (isForceRequest) {
                    3
                } else {
                    2
                }
                val result = fetchPodcastsFromServer(context, isTriggeredByUser, cacheControl, categories)
                if (result is Result.Success) {
                    // Saving categories and the date only on success lets a failed request for the
                    // same categories and date be retried later.
                    updateRequestCategories(categories, context)
                    // update lastRequestDate only when a date was requested
                    if (requestDate != null) {
                        lastRequestDate = requestDate
                    }
                } else if (result is Result.RequestNewsFails) {
                    // On failure the published list is emptied and the saved categories become
                    // "[-1]", so the next request is never treated as a repeat.
                    clearTempData(context, isTriggeredByUser)
                }
                return result
            } else {
                NewsServiceDebugUtil.d(TAG, "startRequestGetNewsTask's running... return no action")
                return Result.NoAction
            }
        } finally {
            isFetchingServerData = false
            NewsServiceDebugUtil.d(TAG, "startRequestGetNewsTask finish, reset isFetchingServerData tag")
        }
    }

    private suspend fun fetchPodcastsFromServer(context: Context, isTriggeredByUser: Boolean,
                               cacheType: Int, categories: List<Int>): Result {
        NewsServiceDebugUtil.d(TAG, "fetchPodcastsFromServer cacheType: $cacheType; isTriggeredByUser: $isTriggeredByUser")
        val headers = NewsNetworkManager.buildHeaders(context, cacheType)
        val podcastParam = PodcastParam(
            categoryIdList = categories,
            language = NewsUtil.getLocalLanguage()
        )
        val result = NewsRemoteSource.getPodcasts(context, headers, podcastParam)
        // Runs before the result is checked, so the error type reflects this attempt whether or
        // not it succeeded.
        updateErrorMessage(context, result)
        val news = result?.getData()?.data?.podcasts
        NewsServiceDebugUtil.d(TAG, "fetchPodcastsFromServer raw news: $result")
        // Any non-Success result, including null, is a failure; a Success with no podcasts still
        // yields Success with an empty list.
        val fetchNewsResult = if (result !is ApiResult.Success) {
            Result.RequestNewsFails
        } else {
            val picked = arrayListOf<Podcast>()
            // Intro and outro slots are null when those entries are absent, and are dropped here,
            // so the published list has no nulls.
            news?.reorganisePodcast()?.forEach { podcast ->
                podcast?.let { picked.add(it) }
            }
            val newsList = PodcastUpdatedParam(
                isTriggeredByUser = isTriggeredByUser,
                podcast = picked.toList()
            )
            updateNewsPodcasts(newsList)
            Result.Success(picked.toList())
        }
        NewsServiceDebugUtil.d(TAG, "fetchPodcastsFromServer result: $fetchNewsResult")
        return fetchNewsResult
    }

    private fun updateErrorMessage(context: Context, result: ApiResult<News?>?) {
        // Checks run in priority order: no connectivity wins over having no selected categories,
        // which wins over a business error with code -100.
        errorMessage = null
        if (!NewsUtil.isNetworkConnected(context.getConnectivityManager())) {
            errorMessage = ErrorMessageType.ERROR_NO_INTERNET
        } else if (getSelectedCategories(context).isNullOrEmpty()) {
            errorMessage = ErrorMessageType.ERROR_NO_GENRES
        } else if (result is ApiResult.BizError && result.errorCode == -100) {
            errorMessage = ErrorMessageType.ERROR_EMPTY_BODY
        }
        NewsServiceDebugUtil.d(TAG, "updateErrorMessage: $errorMessage")
    }

    /**
     * Declared inside the object, so it can only be called within NewsRepository's scope. Example:
     * [Outro, A, Intro, B] becomes [Intro, A, B, Outro] with indexOffset 1; without an intro the
     * first slot is null and indexOffset stays 0.
     */
    fun List<Podcast>.reorganisePodcast(): List<Podcast?> {
        indexOffset = 0
        // find returns only the first match, while the filter below removes every entry with
        // either title, so extra intros or outros are dropped.
        val introPodcast = find { it?.title == "News Reporter - Intro" }
        val outroPodcast = find { it?.title == "News Reporter - Outro" }
        val midPart = filter {
            it?.title != "News Reporter - Intro" &&
                    it?.title != "News Reporter - Outro"
        }
        if (introPodcast != null) {
            indexOffset++
        }
        val res = arrayListOf<Podcast?>()
        res.add(introPodcast)
        res.addAll(midPart)
        res.add(outroPodcast)
        return res
    }

    suspend fun clearTempData(context: Context, isTriggeredByUser: Boolean) {
        NewsServiceDebugUtil.d(TAG, "clearTempData")
        // Falls back to today's date when no current podcast is held, so a refresh flag entry is
        // always marked false.
        val date = tempCurrentPodcast?.date ?: NewsUtil.getTodayDateFormat()
        updatePodcastRefreshFlag(context, date, false)
        val newsList = PodcastUpdatedParam(isTriggeredByUser, arrayListOf())
        updateNewsPodcasts(newsList)
        updateWidgetState(NewsState.DEFAULT.ordinal, context)
        // Stores "[-1]" both in memory and in DataStore, a value that no normal categories list
        // produces.
        updateRequestCategories(listOf(-1), context)
        // Reset to empty so a later request with a date is not skipped as a repeat of the failed
        // one.
        lastRequestDate = ""
    }

    fun Context.getConnectivityManager(): ConnectivityManager {
        // The cast fails with an exception if the system service is missing or of another type.
        return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
