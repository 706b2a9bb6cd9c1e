/*
 * Copies content-provider data into a local file, returning false instead of throwing when the
 * source cannot be opened.
 */
package common.base.ui.widget.media

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

object MediaHelper {

    /** Copies the content at [uri] into the file at [path] (made or replaced); false if it can't be read. */
    fun saveTmpFile(context: Context, uri: Uri, path: String): Boolean {
        // openInputStream can also return null, and the elvis below turns that into false as well.
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return false
        val file = File(path)
        file.parentFile?.mkdirs()
        // Write errors are not caught here and reach the caller.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return true
    }
}
