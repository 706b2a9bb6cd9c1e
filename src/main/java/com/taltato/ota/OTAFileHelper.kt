package com.taltato.ota

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.taltato.log.NTLog
import com.taltato.log.util.AppGlobals
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object OTAFileHelper {
    private var filePath: String? = null
    /**
     * Expected to be one of the TYPE_ constants; any other value matches no branch, so the readers
     * return null.
     */
    var fileType = 0
    fun setFileMsg(filePath: String, type: Int) { //filePath:assetsPath,filemPath,downFileUri
        OTAFileHelper.filePath = filePath
        fileType = type
    }

    /**
     * Reads the whole file with no size adjustment, the same as calling getFileData(null).
     */
    @Throws(FileNotFoundException::class)
    fun getEar2FileData(): ByteArray? {
        var bytes: ByteArray? = null
        if (!filePath.isNullOrEmpty()) {
            val fileAssetPath = filePath
            when (fileType) {
                TYPE_ASSETS -> {
                    // openFd throws FileNotFoundException when the asset is stored compressed in
                    // the APK.
                    val fd = AppGlobals.get()!!.resources.assets.openFd(fileAssetPath!!)
                    bytes = getFileData(fd, null)
                }

                TYPE_FILE_URI -> {
                    val afd = AppGlobals.get()!!.contentResolver
                        .openFileDescriptor(Uri.parse(fileAssetPath!!), "r")
                    bytes = getFileData(afd, null)
                }

                TYPE_DOWN_URI -> {
                    val downPath = "file://$fileAssetPath"
                    val afdDown = AppGlobals.get()!!.contentResolver
                        .openFileDescriptor(Uri.parse(downPath), "r")
                    bytes = getFileData(afdDown, null)
                }
            }
        } else {
            NTLog.e("getFileData:filePath is null.")
        }
        return bytes
    }

    /**
     * With perSize null this returns the whole file; otherwise the length is sized as described in
     * the private readers.
     */
    @Throws(FileNotFoundException::class)
    fun getFileData(perSize: Int?): ByteArray? {
        var bytes: ByteArray? = null
        if (!filePath.isNullOrEmpty()) {
            val fileAssetPath = filePath
            when (fileType) {
                TYPE_ASSETS -> {
                    val fd = AppGlobals.get()!!.resources.assets.openFd(fileAssetPath!!)
                    bytes = getFileData(fd, perSize)
                }

                TYPE_FILE_URI -> {
                    val afd = AppGlobals.get()!!.contentResolver
                        .openFileDescriptor(Uri.parse(fileAssetPath!!), "r")
                    bytes = getFileData(afd, perSize)
                }

                TYPE_DOWN_URI -> {
                    val downPath = "file://$fileAssetPath"
                    val afdDown = AppGlobals.get()!!.contentResolver
                        .openFileDescriptor(Uri.parse(downPath), "r")
                    bytes = getFileData(afdDown, perSize)
                }
            }
        } else {
            NTLog.e("getFileData:filePath is null.")
        }
        return bytes
    }

    @Throws(IOException::class)
    private fun getFileData(afd: AssetFileDescriptor?, perSize: Int?): ByteArray? {
        if (afd == null) {
            NTLog.e("getFileData:fd is null.")
            return null
        }
        var fis: FileInputStream? = null
        try {
            fis = afd.createInputStream()
            // The bytes reported as available are taken as the total file size.
            val dataSize = fis.available()
            var readSize = dataSize
            if (perSize != null) {
                // Drops 4 bytes, then rounds up: dataSize 1030 with perSize 256 gives 1026,
                // remainder 2, so (4 + 1) * 256 = 1280; dataSize 1028 gives exactly 1024 with no
                // rounding.
                readSize = dataSize - 4
                if (readSize % perSize > 0) {
                    readSize = (readSize / perSize + 1) * perSize
                }
            }
            // When readSize exceeds the bytes the file holds, the extra tail of the array stays
            // zero.
            val data = ByteArray(readSize)
            fis.read(data, 0, readSize)
            return data
        } catch (e: IOException) {
            // The exception is swallowed here, so callers see null rather than an IOException.
            e.printStackTrace()
        } finally {
            // Runs on every path, including the successful return, so both the stream and the
            // descriptor are released.
            fis?.close()
            afd.close()
        }
        return null
    }

    @Throws(IOException::class)
    private fun getFileData(afd: ParcelFileDescriptor?, perSize: Int?): ByteArray? {
        if (afd == null) {
            return null
        }
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(afd.fileDescriptor)
            val dataSize = fis.available()
            NTLog.i("dataSize:$dataSize")
            var readSize = dataSize
            if (perSize != null) {
                readSize = dataSize - 4
                if (readSize % perSize > 0) {
                    readSize = (readSize / perSize + 1) * perSize
                }
            }
            val data = ByteArray(readSize)
            fis.read(data, 0, readSize)
            return data
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.close()
            afd.close()
        }
        return null
    }

    /**
     * Values for fileType as passed to setFileMsg.
     */
    const val TYPE_ASSETS = 0
    const val TYPE_FILE_URI = 1
    const val TYPE_DOWN_URI = 2
}
