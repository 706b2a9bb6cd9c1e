/*
 * Shows EditInputDialog on a bare AppCompatActivity and edits its EditText directly, then checks
 * the view model's positive-button flag and what the positive and dismiss actions receive. Each
 * test idles the main looper after show, so the fragment's dialog and views exist before they are
 * looked up.
 */
package com.taltato.base.dialog.confirm

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.taltato.ear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A rename dialog (BaseDialogFragment over BaseActivityBinding): its buttons follow the edit and the predicate. */
@RunWith(RobolectricTestRunner::class)
class EditInputDialogTest {

    @Test
    fun positiveEnablesOnlyForAValidChangeAndHandsBackTheDialogState() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed: EditInputViewModel? = null
        var dismissed = false
        val dialog = EditInputDialog.newInstance()
            .setTextInputType()
            .setContent("Buds")
            .setPredicateAction { it.length <= 5 }
            .setPositiveAction { confirmed = it }
            .setDismissAction { dismissed = true }
        dialog.show(activity.supportFragmentManager, "rename")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)

        val input = dialog.dialog!!.findViewById<EditText>(R.id.input)!!
        input.setText("Buds")
        // The text equals the content, so it is not a change: the button stays disabled even
        // though the predicate holds.
        assertFalse(dialog.viewModel.positiveButtonEnable.get())
        input.setText("TooLongName")
        // Eleven characters fail the predicate, which allows at most 5.
        assertFalse(dialog.viewModel.positiveButtonEnable.get())
        input.setText("Pods")
        // Four characters and different from the content, so the button is enabled.
        assertTrue(dialog.viewModel.positiveButtonEnable.get())

        // The positive action receives the dialog's own view model, and the dismiss action runs as
        // well.
        dialog.onClickPositive()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialog.viewModel, confirmed)
        assertTrue(dismissed)
    }

    @Test
    fun aDigitCanStillBeTypedInTheIntegerPartOnceTheDecimalsAreFull() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Allows at most two digits after the decimal point.
        val dialog = EditInputDialog.newInstance().setFloatInputType(2).setContent("3.14")
        dialog.show(activity.supportFragmentManager, "gain")
        shadowOf(Looper.getMainLooper()).idle()

        val input = dialog.dialog!!.findViewById<EditText>(R.id.input)!!
        input.setText("3.14")
        // Inserting at the front is still accepted, even though the decimal part is full.
        input.text.insert(0, "1")
        assertEquals("13.14", input.text.toString())
        // A third decimal digit is rejected and the text is left unchanged.
        input.text.append("9")
        assertEquals("13.14", input.text.toString())
    }
}
