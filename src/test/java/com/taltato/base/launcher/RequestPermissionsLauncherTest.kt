package com.taltato.base.launcher

import android.Manifest
import androidx.activity.ComponentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A permission request from a screen that never registered the launcher during its creation. */
@RunWith(RobolectricTestRunner::class)
class RequestPermissionsLauncherTest {

    @Test
    fun requestAfterTheScreenStartedDoesNotCrash() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        RequestPermissionsLauncher().launcher(activity, Manifest.permission.RECORD_AUDIO, granted = {}, denied = {})
    }
}
