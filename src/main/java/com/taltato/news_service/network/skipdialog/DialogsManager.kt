/*
 * Keeps the start indexes and counts of three skip-dialog audio categories in step with a JSON
 * config served online and cached as a file, then queues downloads of the matching clips.
 * checkAndUpdateDialogCategory reads the cached config and fetches the remote one in parallel.
 * When the remote config's isUpdate against the local one is true, it rewrites the cache. It then
 * copies whichever config it chose into six properties that start at the companion defaults.
 * startDownloadOnlineDialogs reads those properties, so it uses refreshed ranges only if it runs
 * after a check.
 */
package com.taltato.news_service.network.skipdialog

import android.content.Context
import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadRequest
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.taltato.news_service.playservice.AudioDownloadHelper
import com.taltato.news_service.playservice.DownloadTracker
import com.taltato.news_service.util.NewsServiceDebugUtil
import java.io.File
import java.io.InputStreamReader
import java.io.StringReader
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DialogsManager private constructor(
  private val context: Context
) {

  /**
   * getExternalFilesDir returns null when external storage is unavailable, so the cache falls back
   * to internal app storage. It is resolved once, on first use.
   */
  private val localDirectory: File by lazy {
    context.getExternalFilesDir(null) ?: context.filesDir
  }

  /**
   * Only this class writes these six properties. They keep the defaults until a config is applied,
   * and keep their last applied values when a later check finds no config.
   */
  var onlineGeneralCount = DEFAULT_GENERAL_COUNT
    private set
  var generalStartIndex = DEFAULT_GENERAL_START_INDEX
    private set
  var onlineEasterEggCount = DEFAULT_EASTER_EGG_COUNT
    private set
  var easterEggStartIndex = DEFAULT_EASTER_EGG_START_INDEX
    private set
  var onlineLastCount = DEFAULT_LAST_COUNT
    private set
  var lastStartIndex = DEFAULT_LAST_START_INDEX
    private set

  /**
   * Returns true only when the remote config replaced the local one. If anything throws inside the
   * IO block, the exception is logged, the properties stay unchanged and the method returns false.
   */
  suspend fun checkAndUpdateDialogCategory(
    fetchOnline: Boolean = true
  ): Boolean {
    var isUpdated = false
    withContext(Dispatchers.IO) {
      try {
        // The disk read and the network fetch run concurrently on the IO dispatcher. Both are
        // awaited before anything is compared.
        val localCategoryDeferred = async { loadLocalDialogCategoryInfo() }
        val remoteCategoryDeferred = async {
          NewsServiceDebugUtil.d(TAG, "Fetch online dialog fetchOnline: $fetchOnline")
          if (fetchOnline) {
            fetchOnlineDialogCategoryInfo()
          } else {
            null
          }
        }
        val localCategory = localCategoryDeferred.await()
        val remoteCategory = remoteCategoryDeferred.await()
        NewsServiceDebugUtil.i(TAG, "Local category: $localCategory")
        NewsServiceDebugUtil.i(TAG, "Remote category: $remoteCategory")
        // A null remote config (fetchOnline false, HTTP error, empty body or bad JSON) counts as
        // no update, and the local config is kept.
        val needUpdate = remoteCategory?.isUpdate(localCategory) ?: false
        val newCategory = if (needUpdate) {
          // This is non-null here, because needUpdate is false whenever remoteCategory is null.
          val fileContent = remoteCategory!!
          val gson = Gson()
          // The cache holds Gson's re-serialization of the parsed object rather than the raw
          // response text.
          val fileContentString = gson.toJson(fileContent)
          saveFileToLocal(fileContentString.toByteArray())
          isUpdated = true
          fileContent
        } else {
          localCategory
        }
        // If neither config could be read, the properties keep their current values.
        newCategory?.let {
          generalStartIndex = it.general.startIndex
          onlineGeneralCount = it.general.count
          easterEggStartIndex = it.easterEgg.startIndex
          onlineEasterEggCount = it.easterEgg.count
          lastStartIndex = it.last.startIndex
          onlineLastCount = it.last.count
        }
      } catch (e: Exception) {
        NewsServiceDebugUtil.e(TAG, "Exception when checking and updating dialog category", e)
      }
    }
    NewsServiceDebugUtil.d(TAG, "Dialog category updated: $isUpdated")
    return isUpdated
  }

  /**
   * Blocking network call; it is only invoked from the IO-dispatched block above. All failures
   * turn into null.
   */
  private fun fetchOnlineDialogCategoryInfo(): DialogCategory? {
    return try {
      val client = OkHttpClient()
      val request = Request.Builder()
        .url("$ONLINE_SKIP_AUDIO_BASE_URL/$SKIP_DIALOGS_VERSION_FILE")
        .build()
      // use closes the response on every path. The returns inside it exit the whole function with
      // null.
      client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
          NewsServiceDebugUtil.e(
            TAG, "Failed to fetch online dialog category info: ${response.code}"
          )
          return null
        }
        val jsonString = response.body?.string()
        if (jsonString.isNullOrEmpty()) {
          NewsServiceDebugUtil.e(TAG, "Empty response when fetching online dialog category info")
          return null
        }
        val reader = StringReader(jsonString)
        val gson = Gson()
        try {
          gson.fromJson(reader, DialogCategory::class.java)
        } catch (e: JsonSyntaxException) {
          NewsServiceDebugUtil.e(TAG, "JsonSyntaxException when parsing online dialog category info")
          null
        } catch (e: JsonIOException) {
          NewsServiceDebugUtil.e(TAG, "JsonIOException when parsing online dialog category info")
          null
        }
      }
    } catch (e: Exception) {
      NewsServiceDebugUtil.e(TAG, "Exception when fetching online dialog category info ${e.message}")
      null
    }
  }

  /**
   * Returns null when the cache file is missing, unreadable or not valid JSON, so the remote
   * config is then judged against null.
   */
  private fun loadLocalDialogCategoryInfo(): DialogCategory? {
    return try {
      val configFile = File(localDirectory, SKIP_DIALOGS_VERSION_FILE)
      if (!configFile.exists()) {
        NewsServiceDebugUtil.w(TAG, "Local dialog config file does not exist")
        return null
      }
      val gson = Gson()
      Files.newInputStream(configFile.toPath()).use { fis ->
        InputStreamReader(fis, Charsets.UTF_8).use { reader ->
          gson.fromJson(reader, DialogCategory::class.java)
        }
      }
    } catch (e: JsonSyntaxException) {
      NewsServiceDebugUtil.e(TAG, "JsonSyntaxException when parsing local dialog category info")
      null
    } catch (e: JsonIOException) {
      NewsServiceDebugUtil.e(TAG, "JsonIOException when parsing local dialog category info")
      null
    } catch (e: Exception) {
      NewsServiceDebugUtil.e(TAG, "Exception when loading local dialog category info")
      null
    }
  }

  /**
   * Overwrites any existing cache file. Failures are only logged and do not reach the caller.
   */
  private fun saveFileToLocal(fileContent: ByteArray) {
    runCatching {
      if (!localDirectory.exists()) {
        localDirectory.mkdirs()
      }
      val localFile = File(localDirectory, SKIP_DIALOGS_VERSION_FILE)
      Files.newOutputStream(localFile.toPath()).use { fos ->
        fos.write(fileContent)
      }
      NewsServiceDebugUtil.d(TAG, "Successfully saved online dialog category info to local!")
    }.onFailure {
      NewsServiceDebugUtil.e(TAG, "Failed to save online dialog category info to local!")
    }
  }

  /**
   * With defaults, this queues general 1 to 99, easter egg 1 to 40 and last 1 to 52.
   */
  fun startDownloadOnlineDialogs() {
    NewsServiceDebugUtil.d(TAG, "start Download All Online Dialogs")
    startDownloadDialogs(ONLINE_SKIP_GENERAL, generalStartIndex, onlineGeneralCount)
    startDownloadDialogs(ONLINE_SKIP_EASTER_EGG, easterEggStartIndex, onlineEasterEggCount)
    startDownloadDialogs(ONLINE_SKIP_LAST, lastStartIndex, onlineLastCount)
  }

  private fun startDownloadDialogs(
    category: String,
    startIndex: Int, count: Int
  ) {
    val downloadManager = AudioDownloadHelper.getInstance(context.applicationContext)
      .downloadManager
    // The range is half-open. Start 1 with count 99 covers indexes 1 through 99, and a count of
    // zero or less queues nothing.
    for (index in startIndex..<startIndex + count) {
      val downloadId = DownloadTracker.regularSkipDialogId("${category}_${index}")
      val dependencyDownloadRequest = DownloadRequest.Builder(
        downloadId, composeSkipDialogUri(category, index)
      ).build()
      // Downloads the tracker already knows under this ID are skipped, so repeated calls do not
      // re-add them.
      if (AudioDownloadHelper.getInstance(context.applicationContext)
        .downloadTracker.getSkipDownloadRequest(downloadId) != null
      ) {
        continue
      }
      downloadManager.addDownload(dependencyDownloadRequest)
    }
    // Runs even when nothing new was added, which also restarts any paused downloads already
    // queued.
    downloadManager.resumeDownloads()
  }

  companion object {
    private const val TAG = "DialogsManager"

    private const val DEFAULT_GENERAL_COUNT = 99
    private const val DEFAULT_EASTER_EGG_COUNT = 40
    private const val DEFAULT_LAST_COUNT = 52

    private const val DEFAULT_GENERAL_START_INDEX = 1
    private const val DEFAULT_EASTER_EGG_START_INDEX = 1
    private const val DEFAULT_LAST_START_INDEX = 1

    private const val SKIP_DIALOGS_VERSION_FILE = "skip_dialog_configs.json"

    const val ONLINE_SKIP_GENERAL = "skip_general"
    const val ONLINE_SKIP_EASTER_EGG = "skip_easter_egg"
    const val ONLINE_SKIP_LAST = "skip_last"

    const val ASSETS_PREFIX = "file:///android_asset/audios/"
    const val SKIP_AUDIO_SUFFIX = ".mp3"
    private const val ONLINE_SKIP_AUDIO_BASE_URL =
      "https://skip-audio.example/skip_audio"
    val LOCAL_SKIP_GENERAL = listOf(
      "skip_general_10", "skip_general_11", "skip_general_12",
      "skip_general_13", "skip_general_14", "skip_general_15",
    )
    val LOCAL_SKIP_EASTER_EGG = listOf(
      "skip_easter_egg_1", "skip_easter_egg_10", "skip_easter_egg_11",
      "skip_easter_egg_12", "skip_easter_egg_13", "skip_easter_egg_14",
    )
    val LOCAL_SKIP_LAST = listOf(
      "skip_last_1", "skip_last_10", "skip_last_11", "skip_last_12",
      "skip_last_13", "skip_last_14",
    )

    /**
     * For example, ("skip_general", 5) gives
     * $ONLINE_SKIP_AUDIO_BASE_URL/skip_general/skip_general_5.mp3. The same scheme is used when
     * building each download request.
     */
    fun composeSkipDialogUri(dialogType: String, index: Int): Uri {
      return Uri.parse("$ONLINE_SKIP_AUDIO_BASE_URL/$dialogType/${dialogType}_$index$SKIP_AUDIO_SUFFIX")
    }

    @Volatile
    private var instance: DialogsManager? = null

    fun getInstance(context: Context): DialogsManager {
      // Double-checked locking on the @Volatile field creates at most one instance. Storing the
      // application context keeps the singleton from holding on to an Activity.
      return instance ?: synchronized(this) {
        instance ?: DialogsManager(context.applicationContext)
          .also { instance = it }
      }
    }
  }

}
