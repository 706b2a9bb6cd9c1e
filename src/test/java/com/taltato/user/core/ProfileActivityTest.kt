/*
 * Drives the profile screen under Robolectric through three flows: confirming logout in a popup,
 * uploading a camera photo as the avatar to a loopback UserApiServer, and sending a picked image
 * to be cropped. signedIn must run before the activity is built, because every flow starts from a
 * signed-in account in the shared UserManager. popupView reads the popup that was shown last, so
 * it must follow the click that opens that popup. The upload finishes asynchronously, so waitFor
 * drains the main looper between short sleeps until a value appears. Each test that keeps its user
 * calls logout so the account is not left for later tests.
 */
package com.taltato.user.core

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import com.taltato.user.R
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.network.Http
import com.taltato.user.network.giveOkHttpTheJvmTrustManager
import example.vendor.UserApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import com.taltato.user.feedback.clearFileProviderRoots
import common.base.ui.widget.media.IntentResultCallback
import java.io.File

/**
 * J25 profile: logging out through the confirm dialog drops the account; a camera photo becomes the uploaded avatar;
 * a picked image is cropped into the avatar's output file.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /**
     * The token defaults to empty for flows that send no request. The camera test passes the token
     * the server issued so the upload is accepted.
     */
    private fun signedIn(token: String = ""): User {
        UserManager.getInstance().init(RuntimeEnvironment.getApplication())
        // The email and the password "pw" are the same ones the camera test registers on the
        // server.
        val user = User("ann", "Ann", "", "ann@example.com", 0, "email", "pw", true, 0, token, "")
        UserManager.getInstance().addUser(user)
        return user
    }

    private fun popupView(id: Int): View =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(id)!!

    @Test
    fun confirmedLogoutForgetsTheUserAndEndsTheScreen() {
        signedIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.user_logout)!!.performClick()
        // The confirm button lives in the popup that the logout click opened, not in the
        // activity's layout.
        popupView(R.id.btn_continue).performClick()

        assertFalse(UserManager.getInstance().isLogin())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraPhotoIsUploadedAsTheAvatar() {
        giveOkHttpTheJvmTrustManager()
        UserApiServer().use { server ->
            server.addAccount("ann@example.com", "pw")
            // Only instance3 is replaced, so the multipart avatar upload goes to the loopback
            // server.
            Http.instance3 = Http("multipart/form-data", server.baseUrl())
            val user = signedIn(server.signIn("ann@example.com"))
            val app = RuntimeEnvironment.getApplication()
            // As on a phone, the public picture folder lies in external storage (Robolectric keeps them apart).
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
            // This runs after the public directory moves and before the activity exists.
            clearFileProviderRoots()
            // With these already granted, the photo option goes straight to the camera instead of
            // asking for permissions.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

            activity.findViewById<View>(R.id.user_avatar)!!.performClick()
            popupView(R.id.photo).performClick()
            // Idling runs the posted work that starts the camera activity.
            shadowOf(Looper.getMainLooper()).idle()
            // The camera writes its photo where the app asked.
            val camera = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            // EXTRA_OUTPUT is the file the app reads back, so an 8x8 PNG is written there as a
            // camera would write it.
            val photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            app.contentResolver.openOutputStream(photo)!!.use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The result carries no data intent, because the photo comes from the output file the
            // app chose.
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)

            // Polls until the server holds avatar bytes for the account.
            val uploaded = waitFor { server.avatar("ann@example.com") }
            assertTrue(uploaded.isNotEmpty())
            // The user's avatar field changes after the upload is answered, so it is polled
            // separately.
            waitFor { user.avatar.takeIf { it.isNotEmpty() } }
            assertTrue(user.avatar.contains("zipFile"))
            UserManager.getInstance().logout(user)
        }
    }

    @Test
    fun pickedImageIsCroppedIntoTheOutputFile() {
        val user = signedIn()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val picked = Uri.parse("content://media/external/images/media/7")
        val output = Uri.fromFile(File(activity.cacheDir, "avatarImage.png"))
        var cropped = false

        // The callback is fed a gallery result directly. It must launch the crop through
        // activity.launcher with the picked URI and the output file, and it reports back only once
        // the crop returns OK.
        IntentResultCallback(activity.launcher, output) { cropped = true }
            .onActivityResult(ActivityResult(Activity.RESULT_OK, Intent().setData(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(picked, crop.intent.data)
        assertEquals(output, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java))
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null)
        assertTrue(cropped)
        UserManager.getInstance().logout(user)
    }

    /**
     * Makes up to 250 tries, roughly 5 s of sleeping plus looper work. A null from value means
     * "not yet", and the first non-null value is returned.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
