/*
 * Connects a Flutter-side logging API to native file logging on Android, and packages the log
 * directory for export. On engine attach it takes the application context and derives a debug flag
 * from the version name. It then initializes the loggers, registers itself as the NtLogNativeApi
 * handler and points FileLog at filesDir/log. write and writeBatch forward entries to FileLog
 * tagged with the process id. share and zip work on an IO coroutine: they flush pending logs,
 * write readme.txt into the log directory, zip that directory into the cache directory and report
 * through the callback on the main thread. share also copies the archive into the public Downloads
 * folder.
 */
package com.taltato.nt_log

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.taltato.log.FileLog
import com.taltato.log.LoggerObserver
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NTUploadLogType
import unnamed.NtLogEntry
import unnamed.NtLogNativeApi

class NtLogPlugin: FlutterPlugin, NtLogNativeApi {
  var context: Context? = null
  var logDir: File? = null
  /**
   * Used only to stamp readme.txt; Locale.US keeps the digits ASCII whatever the device locale is.
   */
  var logSdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
  var isDebug: Boolean? = false

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    val debug = getDebugFromCtx(flutterPluginBinding.applicationContext)
    LoggerObserver.addObserver(flutterPluginBinding.applicationContext)
    Log.d("LoggerObserver" , "LoggerObserver.DEBUG ${LoggerObserver.DEBUG}")
    NLog.initLogger(flutterPluginBinding.applicationContext, debug)
    NtLogNativeApi.setUp(flutterPluginBinding.binaryMessenger, this)
    // share and zip read logDir, and FileLog gets the same directory, so the archive contains what
    // FileLog writes.
    this.logDir = File(flutterPluginBinding.applicationContext.filesDir, "log")
    FileLog.setDir(this.logDir!!)
    this.isDebug = debug
  }

  /**
   * The match is case-sensitive, e.g. "2.1.0-Beta3" gives true but "2.1.0-beta" gives false; a
   * null versionName or any lookup failure gives false.
   */
  fun getDebugFromCtx(context: Context): Boolean {
    return try {
      val pInfo = context.packageManager.getPackageInfo(
        context.packageName,
        0
      )
      pInfo.versionName?.contains("Beta") == true || pInfo.versionName?.contains("Alpha") == true
    } catch (t: Throwable) {
      false
    }
  }


  /**
   * Only unregisters the handler; context and logDir keep their values.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    NtLogNativeApi.setUp(binding.binaryMessenger, null)
  }

  override fun write(
    time: String,
    tag: String,
    stackTrace: String,
    message: String,
    callback: (Result<Boolean>) -> Unit
  ) {
    try {
      // The pid is appended to the tag, e.g. tag "Net" in process 1234 becomes "Net(1234)", so
      // entries from different processes can be told apart.
      val execId = Process.myPid()
      // The level is always DEBUG; time is the caller's string passed through unchanged, and
      // stackTrace and message are joined by one space.
      FileLog.print(Log.DEBUG, time, "$tag(${execId})", "$stackTrace $message")
      callback(Result.success(true))
    } catch (e: Exception) {
      callback(Result.failure(e))
    }
  }

  override fun writeBatch(
    entries: List<NtLogEntry>,
    callback: (Result<Boolean>) -> Unit
  ) {
    try {
      val execId = Process.myPid()
      // If an entry throws, the entries before it are already written, the rest are skipped, and
      // the callback receives the failure.
      entries.forEach {
        // The entry is mirrored to logcat only when LoggerObserver.DEBUG is set.
        if(LoggerObserver.DEBUG) Log.i("flutter_plugin", it.message)
        FileLog.print(Log.DEBUG, it.time, "${it.tag}(${execId})", "${it.stackTrace} ${it.message}")
      }
      callback(Result.success(true))
    } catch (e: Exception) {
      callback(Result.failure(e))
    }
  }

  override fun upload(type: NTUploadLogType, fileName: String) {
    //not support
  }

  override fun share(
    zipFileName: String,
    firmwareVersion: String,
    callback: (Result<String>) -> Unit
  ) {
    if (logDir != null && context != null) {
      // The work runs on the IO dispatcher, and each callback is switched back to Main.
      val scope = CoroutineScope(Dispatchers.IO)
      scope.launch {
        // logDir is a mutable property, so it is copied into a local to allow the null check to
        // hold.
        val dir = logDir
        if (dir != null) {
          // 关键：先 flush，确保此前大量日志已落盘
          try {
          // The Boolean result is ignored, so packing continues even when no flush happened.
          flushFileLog()
          addReadmeFile(dir, firmwareVersion)
          // 打包到临时缓存目录
          val ctx = context
          if (ctx != null) {
            // The cache archive always has the fixed name log.zip; zipFileName only names the
            // Downloads copy. Any old file is deleted so it is replaced rather than reused.
            val tempZip = File(ctx.cacheDir, "log.zip")
            if (tempZip.exists()) tempZip.delete()
            zipFolder(dir.absolutePath, tempZip.absolutePath)
            // 再拷贝到 Downloads
            val result = copyFileToDownloads(tempZip, zipFileName)
            withContext(Dispatchers.Main) { callback(Result.success(result)) }
          }
          } catch (e: Exception) {
            withContext(Dispatchers.Main) { callback(Result.failure(e)) }
          }
        }
      }
    } else {
      NLog.w(NLog.TAG, true) { "logDir or context is null" }
      // The callback still reports success, with an empty path.
      callback(Result.success(""))
    }
  }

  private fun copyFileToDownloads(sourceFile: File, zipFileName: String): String {
    var destPath = ""
    if (context != null) {
      val ctx = context!!
      // Before Q the file is copied directly and needs WRITE_EXTERNAL_STORAGE; from Q on it goes
      // through MediaStore.Downloads.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if(ContextCompat.checkSelfPermission(ctx, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
          NLog.w(NLog.TAG, true) { "copy file no permission" }
          return destPath
        }
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destFile = File(downloadsDir, zipFileName)
        sourceFile.copyTo(destFile, overwrite = true)
        destPath = destFile.absolutePath
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver = ctx.contentResolver

        val contentValues = ContentValues().apply {
          put(MediaStore.Downloads.DISPLAY_NAME, zipFileName)
          put(MediaStore.Downloads.MIME_TYPE, "application/zip")
          put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

        if (uri != null) {
          try {
            FileInputStream(sourceFile).use { inputStream ->
              resolver.openOutputStream(uri)?.use { outputStream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, so the loop stops on -1 or 0.
                while (inputStream.read(buffer).also { length = it } > 0) {
                  outputStream.write(buffer, 0, length)
                }
              }
            }
          } catch (e: IOException) {
            // The IOException is only printed, and destPath is still set below.
            e.printStackTrace()
          }
        }
        destPath = "Downloads/$zipFileName"
      }
    }
    return destPath
  }

  /**
   * Gives "" when versionName is null and "Unknown" when the package is not found.
   */
  private fun getAppVersionName(context: Context): String {
    return try {
      val packageInfo: PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
      packageInfo.versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      "Unknown"
    }
  }

  /**
   * longVersionCode is used from P on; -1 means the package lookup failed.
   */
  private fun getAppVersionCode(context: Context): Long {
    return try {
      val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        pInfo.longVersionCode
      } else {
        pInfo.versionCode.toLong()
      }
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      -1
    }
  }

  /**
   * Same flow as share, but the cache archive is named zipFileName, no Downloads copy is made, and
   * the callback gets the absolute cache path.
   */
  override fun zip(
    zipFileName: String,
    firmwareVersion: String,
    callback: (Result<String>) -> Unit
  ) {
    if (logDir != null && context != null) {
      val scope = CoroutineScope(Dispatchers.IO)
      scope.launch {
        val dir = logDir
        if (dir != null) {
          // 关键：先 flush，确保此前大量日志已落盘
          flushFileLog()
          addReadmeFile(dir, firmwareVersion)
          // 打包到临时缓存目录
          val ctx = context
          if (ctx != null) {
            val tempZip = File(ctx.cacheDir, zipFileName)
            if (tempZip.exists()) tempZip.delete()
            zipFolder(dir.absolutePath, tempZip.absolutePath)
            withContext(Dispatchers.Main) { callback(Result.success(tempZip.absolutePath)) }
            return@launch
          }

        }
      }
    } else {
      callback(Result.success(""))
    }
  }

  private fun flushFileLog(timeoutMs: Long = 1000L): Boolean {
    return try {
      // Looks up a public flush(long) by reflection and calls it with FileLog itself as receiver;
      // a non-Boolean result counts as false.
      val m = FileLog::class.java.getMethod("flush", Long::class.javaPrimitiveType)
      m.invoke(FileLog, timeoutMs) as? Boolean ?: false
    } catch (_: NoSuchMethodException) {
      // FileLog 没有 flush() 时直接返回 false
      false
    } catch (e: Exception) {
      Log.e("flutter_plugin", "flush FileLog error", e)
      false
    }
  }

  private fun addReadmeFile(logDir: File, firmwareVersion: String){
    val file = File(logDir, "readme.txt")
    // append=false rewrites readme.txt on each export. It stays in the log directory, so it is
    // included in the archive.
    FileWriter(file, false).use { writer ->
      val time = logSdf.format(Date())
      val device = Build.HARDWARE
      val os = Build.VERSION.RELEASE
      val brand = Build.BRAND
      val model = Build.MODEL
      // context!! relies on share and zip having checked context before launching.
      val version = "${getAppVersionName(context!!)}(${getAppVersionCode(context!!)})"
      val innerContent = "time:$time\n" +
        "device:$device\n" +
        "os:$os\n" +
        "brand:$brand\n" +
        "model:$model\n" +
        "firmwareVersion:$firmwareVersion\n" +
        "version:$version\n"
      writer.write(innerContent)
    }
  }

  /**
   * Entry names start with the directory's own name, e.g. filesDir/log/a.txt becomes "log/a.txt".
   */
  fun zipFolder(sourceDir: String, zipFilePath: String) {
    val fileToZip = File(sourceDir)
    FileOutputStream(zipFilePath).use { fos ->
      ZipOutputStream(fos).use { zos ->
        zipFile(fileToZip, fileToZip.name, zos)
      }
    }
  }

  private fun zipFile(fileToZip: File, fileName: String, zos: ZipOutputStream) {
    // Hidden files and directories are left out of the archive entirely.
    if (fileToZip.isHidden) {
      return
    }
    if (fileToZip.isDirectory) {
      // If listFiles returns null, the directory is skipped; files that vanished since the listing
      // are filtered out.
      val children = fileToZip.listFiles()?.filter { it.exists() } ?: return
      if (children.isEmpty()) {
        // An empty directory is kept as a single entry whose name ends in "/".
        zos.putNextEntry(ZipEntry("$fileName/"))
        zos.closeEntry()
      } else {
        children.forEach { childFile ->
          zipFile(childFile, "$fileName/${childFile.name}", zos)
        }
      }
      return
    }
    try {
      FileInputStream(fileToZip).use { fis ->
        val zipEntry = ZipEntry(fileName)
        // putNextEntry also closes the previous entry, so no explicit closeEntry is needed between
        // files.
        zos.putNextEntry(zipEntry)
        fis.copyTo(zos)
      }
    } catch (e: Exception) {
      // A file that fails to read is logged and skipped, and zipping continues with the remaining
      // files.
      Log.e("flutter_plugin", "zip error", e)
    }
  }
}
