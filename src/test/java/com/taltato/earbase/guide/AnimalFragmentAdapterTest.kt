/*
 * Builds an AnimalFragmentAdapter on two FragmentItems, creates one holder under a RecyclerView
 * parent and binds position 1, so the holder must show the second step and the count must match
 * the list.
 */
package com.taltato.earbase.guide

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J20: each page of the earbud guide shows its own step's message. */
@RunWith(RobolectricTestRunner::class)
class AnimalFragmentAdapterTest {

    @Test
    fun eachGuidePageShowsItsStep() {
        val context = RuntimeEnvironment.getApplication()
        val steps = listOf(FragmentItem("Open the case", 0), FragmentItem("Hold the button", 0))
        val adapter = AnimalFragmentAdapter(steps, context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The RecyclerView only serves as the parent for inflation; the holder is never attached
        // to it.
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 1)
        // If textView were null the safe call would yield the text null, failing the assertion
        // instead of throwing.
        assertEquals("Hold the button", holder.textView?.text.toString())
        assertEquals(2, adapter.itemCount)
    }
}
