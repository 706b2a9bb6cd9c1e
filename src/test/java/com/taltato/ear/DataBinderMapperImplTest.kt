/*
 * Checks the generated DataBinderMapperImpl. For the processed loading-dialog layout it must
 * return a binding whose content variable reaches the text view, and it must map the layout tag
 * and the BR id to their names. It must also give no binding for an unknown layout id and refuse a
 * view whose tag names another layout.
 */
package com.taltato.ear

import android.view.LayoutInflater
import android.widget.TextView
import com.taltato.ear.databinding.BaseOsLoadingDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private val mapper = DataBinderMapperImpl()
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun processedLayoutBindsItsVariableToTheTaggedView() {
        val root = inflater.inflate(R.layout.base_os_loading_dialog, null, false)
        val binding = mapper.getDataBinder(null, root, R.layout.base_os_loading_dialog) as BaseOsLoadingDialogBinding
        // setVariable returns true when the binding has that variable. executePendingBindings
        // applies the value to the views at once rather than at the next frame.
        assertTrue(binding.setVariable(BR.content, "Updating"))
        binding.executePendingBindings()

        // The root's second child is the view bound to content.
        val text = (root as android.view.ViewGroup).getChildAt(1) as TextView
        assertEquals("Updating", text.text.toString())
        assertEquals(R.layout.base_os_loading_dialog, mapper.getLayoutId("layout/base_os_loading_dialog_0"))
        assertEquals("content", mapper.convertBrIdToString(BR.content))
    }

    @Test
    fun unknownLayoutGivesNoBindingAndAWrongTagIsRefused() {
        val root = inflater.inflate(R.layout.base_os_loading_dialog, null, false)
        // Layout id 0 matches no layout, so no binding is made; an unknown tag likewise maps to 0.
        assertNull(mapper.getDataBinder(null, root, 0))
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"))

        // A tag for another layout makes getDataBinder throw, with a message that names the
        // expected layout.
        root.tag = "layout/other_0"
        try {
            mapper.getDataBinder(null, root, R.layout.base_os_loading_dialog)
            fail("a view of another layout must be refused")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("base_os_loading_dialog"))
        }
    }
}
