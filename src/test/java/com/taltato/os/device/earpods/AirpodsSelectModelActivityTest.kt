/*
 * Opens the AirPods model picker with a device address and a model id, then checks its selection
 * and its result. The list is measured and laid out by hand so that its rows exist and can be
 * clicked. Finishing the activity then yields RESULT_OK with the tapped row's id.
 */
package com.taltato.os.device.earpods

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.taltato.ear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J30: Settings' AirPods model picker lists the models with the given one chosen; tapping another
 * row and leaving hands that model's id back.
 */
@RunWith(RobolectricTestRunner::class)
class AirpodsSelectModelActivityTest {

    @Test
    fun tappedModelIsReturned() {
        val intent = Intent().putExtra("device_address", "AA:BB:CC:DD:EE:10").putExtra("KEY_MODEL_ID", "airpods-0F20")
        val controller = Robolectric.buildActivity(AirpodsSelectModelActivity::class.java, intent).setup()
        val activity = controller.get()
        // The given model is the second item, so only index 1 starts selected.
        assertEquals(listOf(false, true, false), activity.viewModel.modelItems.take(3).map { it.selected.get() })

        val list = activity.findViewById<RecyclerView>(R.id.rv_select_model)!!
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Tapping row 2 moves the single selection there.
        assertEquals(listOf(false, false, true), activity.viewModel.modelItems.take(3).map { it.selected.get() })

        activity.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("airpods-1320", shadowOf(activity).resultIntent.getStringExtra("KEY_MODEL_ID"))
    }
}
