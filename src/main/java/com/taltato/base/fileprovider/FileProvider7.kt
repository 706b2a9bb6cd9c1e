/*
 * Builds image destination files in the app cache directory and exposes them as content Uris
 * through a FileProvider authority. It then copies or re-encodes images read from a content Uri
 * into those files. Most writers decode the source with BitmapFactory, compress it into a
 * FileOutputStream and recycle the bitmap, so the returned FileMsg points at a freshly written
 * file. getDestinationFileMsg is the shared first step, and it needs a provider registered under
 * the package name plus ".fileProvider" that covers the cache directory. The object keeps no state
 * between calls.
 */
package com.taltato.base.fileprovider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

object FileProvider7 {

    /**
     * Both fields are var so a caller, or getZipFile with a desUri, can point the result at
     * another file and Uri.
     */
    class FileMsg(var file: File, var uri: Uri)

    fun getDestinationFileMsg(context: Context, fileName: String): FileMsg {
        /**
         * Only the last four digits of the clock are kept, so the suffix is 0–9999; for example,
         * "zipFile" at 1700000123456 ms gives "zipFile3456.jpg".
         */
        val fileNameWithTimestamp = fileName + System.currentTimeMillis() % TIME_UNIT + ".jpg"
        val destination = File(context.cacheDir, fileNameWithTimestamp)
        val uri = fromFile(context, destination)
        return FileMsg(destination, uri)
    }

    fun getDestinationUriB(context: Context, fileName: String): Pair<String, Uri> {
        // Unlike getDestinationFileMsg, this uses the full millisecond clock and a .png extension,
        // and it builds a file-scheme Uri by string rather than through the FileProvider.
        val pathName =
                "${context.cacheDir}${File.separator}${System.currentTimeMillis()}${fileName}.png"
        return Pair(pathName, Uri.parse("file:///$pathName"))
    }


    fun fromFile(context: Context, file: File): Uri {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileProvider",
            file
        )
    }


    /**
     * Copies the content behind uri to path and returns nothing. A null stream returns silently,
     * and IOExceptions are only printed.
     */
    fun getFilePathString(context: Context, uri: Uri, path: String) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return
            val desFile = File(path)
            desFile.createNewFile()
            val fileOutputStream: FileOutputStream
            // On API 30 and above the bytes are copied unchanged. Below that, the image is
            // decoded, downsampled and rewritten as PNG, so non-image content produces an empty
            // file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fileOutputStream = FileOutputStream(desFile)
                FileUtils.copy(inputStream, fileOutputStream)
            } else {
                fileOutputStream = FileOutputStream(desFile)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                val bufferedStream = BufferedInputStream(inputStream)
                // The mark lets reset rewind after the bounds-only pass. The read limit comes from
                // available(), so it only covers what is already buffered or readily readable.
                bufferedStream.mark(bufferedStream.available())
                BitmapFactory.decodeStream(bufferedStream, null, options)
                bufferedStream.reset()
                // The size is computed from the outWidth and outHeight filled in by the
                // bounds-only decode above.
                options.inSampleSize = calculateInSampleSize(options, 2000, 2000)
                options.inJustDecodeBounds = false
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap = BitmapFactory.decodeStream(bufferedStream, null, options)
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                bitmap?.recycle()
                bufferedStream.close()
            }
            fileOutputStream.close()
            inputStream.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the largest power of two not above the larger of the two dimension ratios. For
     * 5000x3000 against 2000x2000, the ratios are 2.5 and 1.5: 2 is not above 2.5, but 4 is, so
     * the result is 2. Any image within the bounds, or one with a non-positive size, gives 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {

        // Raw height and width of image
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1
        val suitSize: Float = max(
            width.toFloat() / reqWidth,
            height.toFloat() / reqHeight
        )
        while (true) {
            if (inSampleSize * 2 > suitSize) {
                break
            }
            inSampleSize *= 2
        }
        return inSampleSize
    }

    @Throws(IOException::class)
    fun getSupportZipFile(context: Context, fileMsg: FileMsg): Pair<FileMsg, Boolean> {
        var error = false
        val fileInfo = getDestinationFileMsg(context, "supportZipFile")
        // Opening this stream creates or truncates the destination, so when decoding fails the
        // caller still gets an empty file.
        val fos = FileOutputStream(fileInfo.file.absolutePath)
        val bitmap = BitmapFactory.decodeStream(context.contentResolver?.openInputStream(fileMsg.uri))
        if (bitmap != null) {
            // compressBmpToFile writes through its own stream to the same file, and fos writes
            // nothing. The returned Boolean is true only on this path, when the source decoded.
            compressBmpToFile(bitmap, fileInfo.file)
            fos.flush()
            fos.close()
            bitmap.recycle()
            error = true
            return Pair(fileInfo, error)
        }
        fos.close()
        return Pair(fileInfo, error)
    }

    // 压缩文件
    fun getZipFile(context: Context, fileMsg: FileMsg): FileMsg {
        val fileInfo = getDestinationFileMsg(context, "zipFile")
        val fos = FileOutputStream(fileInfo.file.absolutePath)
        val bitmap =
                BitmapFactory.decodeStream(context.contentResolver?.openInputStream(fileMsg.uri))
        // PNG is lossless, so the quality argument does not change the output.
        bitmap?.compress(Bitmap.CompressFormat.PNG, FILE_MAX_QUALITY, fos)
        fos.flush()
        fos.close()
        bitmap?.recycle()
        return fileInfo
    }

    /**
     * 注意， 这个方法会使图片模糊不清
     * 该方法实现bitmap压缩存储至本地
     *
     * @param bmp  需要压缩的bitmap
     * @param file 需要存储的File文件
     */
    fun compressBmpToFile(bmp: Bitmap, file: File?) {
        // Quality starts at 95 and drops by 5 per pass until the integer KB count is at most 500.
        // For example, 512,999 bytes / 1024 = 500, so the loop stops. If quality goes below 0,
        // compress throws and the catch skips the write, leaving the file untouched.
        val baos = ByteArrayOutputStream()
        var option = OPTION_SIZE
        bmp.compress(Bitmap.CompressFormat.JPEG, option, baos)
        try {
            while (baos.toByteArray().size / FILE_UNIT > FILE_SIZE) {        //循环判断如果压缩后图片是否大于500kb,大于继续压缩
                baos.reset()      //重置baos即清空baos
                option -= OPTION_DIFF               //每次都减少5
                bmp.compress(Bitmap.CompressFormat.JPEG, option, baos)//这里压缩options%，把压缩后的数据存放到baos中

            }
            val fos = FileOutputStream(file)
            fos.write(baos.toByteArray())
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When desUri is given, it replaces both the Uri and the file. Its path must be non-null and
     * name a writable file, otherwise !! throws. The cache destination is still created by name
     * but never written.
     */
    fun getZipFile(context: Context, srcUri: Uri, desUri: Uri? = null): FileMsg {
        val fileInfo = getDestinationFileMsg(context, "zipFile")
        desUri?.let {
            fileInfo.uri = it
            fileInfo.file = File(it.path!!)
        }
        val fos = FileOutputStream(fileInfo.file.absolutePath)
        val bitmap = BitmapFactory.decodeStream(context.contentResolver?.openInputStream(srcUri))
        bitmap?.compress(Bitmap.CompressFormat.PNG, FILE_MAX_QUALITY, fos)
        fos.flush()
        fos.close()
        bitmap?.recycle()
        return fileInfo
    }

    /**
     * Returns null only for a null bitmap. Otherwise it returns desFile even if writing failed.
     * bmp is recycled after a successful write, so the caller must not draw it afterwards.
     */
    fun saveClipFile(bmp: Bitmap?, filePath: String): File? {
        bmp ?: return null
        val desFile = File(filePath)
        try {
            if (desFile.parentFile?.exists() != true) desFile.parentFile?.mkdirs()
            if (desFile.exists()) desFile.delete()
            desFile.createNewFile()
            val fos = FileOutputStream(desFile)
            bmp.compress(Bitmap.CompressFormat.PNG, FILE_MAX_QUALITY, fos)
            fos.flush()
            fos.close()
            bmp.recycle()
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
        }
        return desFile
    }

}
