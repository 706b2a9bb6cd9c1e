/*
 * Checks two screens without a device. AnimalFragmentAdapter is driven by hand through create and
 * bind, and OsFindEarActivity is fed connection and ring-state events through its
 * FindEarViewModel, then recreated to see the hint survive.
 */
package com.taltato.earbase.guide

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltato.earbase.find.BaseFindEarViewModel
import com.taltato.elekid.find.FindEarViewModel
import com.taltato.elekid.find.os.OsFindEarActivity
import com.taltato.protocol.model.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J20: each page of the earbud guide shows its own step's message; the find screen shows the ringing state. */
@RunWith(RobolectricTestRunner::class)
class AnimalFragmentAdapterTest {

    @Test
    fun eachGuidePageShowsItsStep() {
        val context = RuntimeEnvironment.getApplication()
        // The second argument is 0 for both steps; only the text is checked.
        val steps = listOf(FragmentItem("Open the case", 0), FragmentItem("Hold the button", 0))
        val adapter = AnimalFragmentAdapter(steps, context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val holder = adapter.onCreateViewHolder(list, 0)
        // Binding position 1 must show the second step's text.
        adapter.onBindViewHolder(holder, 1)
        // A null textView gives the text "null" here and fails the assert.
        assertEquals("Hold the button", holder.textView?.text.toString())
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun findScreenStillShowsTheRingingEarbudAfterItIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OsFindEarActivity::class.java).putExtra("device_address", "2C:BE:EB:40:50:61")
        val controller = Robolectric.buildActivity(OsFindEarActivity::class.java, intent).setup()
        // ViewModelProvider on the activity returns the instance the activity holds, and that
        // instance outlives recreate.
        val viewModel = ViewModelProvider(controller.get())[FindEarViewModel::class.java]
        // The earbuds' link comes up, then they report that the right earbud rings.
        viewModel.onConnected()
        val ringing = BaseFindEarViewModel.CMD_FIND_EAR_STATE
        viewModel.onUpdate(ringing, Message(ringing, byteArrayOf(6, 1)))
        shadowOf(Looper.getMainLooper()).idle()

        // Destroys and rebuilds the activity; the hint must then come from the retained view
        // model, not from the old views.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val hint = controller.get().findViewById<TextView>(com.taltato.ear.R.id.tv_hint)!!
        assertEquals(app.getString(com.taltato.ear.R.string.ring_single), hint.text.toString())
    }
}
