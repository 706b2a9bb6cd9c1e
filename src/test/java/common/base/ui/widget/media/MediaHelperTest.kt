/*
 * Checks that MediaHelper.saveTmpFile returns false, without throwing, when the picked image is a
 * file URI pointing to a cache file that was never written.
 */
package common.base.ui.widget.media

import android.net.Uri
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaHelperTest {

    @Test
    fun aPickedImageThatIsGoneGivesFalse() {
        val context = RuntimeEnvironment.getApplication()
        val gone = Uri.fromFile(File(context.cacheDir, "picked.jpg"))
        assertFalse(MediaHelper.saveTmpFile(context, gone, File(context.cacheDir, "avatar.png").path))
    }
}
