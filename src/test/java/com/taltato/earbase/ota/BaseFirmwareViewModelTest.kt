/*
 * Feeds OTAHelper's shared service callback a failed download result and checks that a fresh
 * BaseFirmwareViewModel moves its firmware status to 8, which the test's name ties to the download
 * error. The view model must be listening through OTAHelper for the callback to reach it. The
 * finally block unregisters it from both download and transfer even when the assertion fails.
 */
package com.taltato.earbase.ota

import android.os.Looper
import com.taltato.ota.OTAHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A downloaded firmware file whose length is not the announced size is not installed. */
@RunWith(RobolectricTestRunner::class)
class BaseFirmwareViewModelTest {

    @Test
    fun anIncompleteDownloadShowsTheDownloadErrorInsteadOfInstalling() {
        val viewModel = BaseFirmwareViewModel(RuntimeEnvironment.getApplication())
        try {
            // What DownloadService reports when the file length differs from the total size.
            OTAHelper.serviceCallback.downSuccess(false)
            // Running the main looper lets any posted update land before the status is read.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(8, viewModel.firmwareStatus.value)
        } finally {
            OTAHelper.unregisterDownload(viewModel)
            OTAHelper.unregisterTransfer(viewModel)
        }
    }
}
