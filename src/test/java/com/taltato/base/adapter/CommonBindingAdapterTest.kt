/*
 * Opens NewsConfigActivity and drives its categories list's CommonBindingAdapter through
 * refreshData with 3, then 1, then 4 items. After each refresh it idles the main looper and lays
 * the list out at 1080 by 1920, so the child count reflects the new data.
 */
package com.taltato.base.adapter

import android.os.Looper
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import com.taltato.ear.R
import com.taltato.smart.widgets.entity.NewsType
import com.taltato.smart.widgets.news.NewsConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The news categories list: a refresh with fewer or more items shows that many rows. */
@RunWith(RobolectricTestRunner::class)
class CommonBindingAdapterTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun refreshWithAnotherSizeShowsEveryNewRow() {
        val activity = Robolectric.buildActivity(NewsConfigActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.type_ryc)!!
        val adapter = list.adapter as CommonBindingAdapter<NewsType>
        fun showAfterRefresh(vararg names: String): Int {
            adapter.refreshData(ObservableArrayList<NewsType>().apply { names.forEach { add(NewsType(it)) } })
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws no frames, so the list is measured and laid out by hand before
            // childCount is read.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.childCount
        }
        assertEquals(3, showAfterRefresh("Business", "Culture", "Sport"))
        // Going from 3 rows to 1 and then to 4 checks a shrink and a growth.
        assertEquals(1, showAfterRefresh("Science"))
        assertEquals(4, showAfterRefresh("Health", "Technology", "Business", "Culture"))
    }
}
