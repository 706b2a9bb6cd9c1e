/*
 * Flips an EditText between masked and plain text and updates the icon resource that the layout
 * observes.
 */
package com.taltato.user.util

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.databinding.ObservableInt
import com.taltato.user.R

/**
 * Switches the field between hidden and shown password, keeps the cursor at the end, and sets the
 * eye icon for the next tap: show while hidden, hide while shown.
 */
fun EditText.togglePasswordTransformation(displayImage: ObservableInt) {
    // Only a PasswordTransformationMethod counts as hidden, so a field with no method becomes
    // masked on the first tap.
    val hidden = transformationMethod is PasswordTransformationMethod
    transformationMethod = if (hidden) {
        HideReturnsTransformationMethod.getInstance()
    } else {
        PasswordTransformationMethod.getInstance()
    }
    displayImage.set(if (hidden) R.drawable.ic_password_hide else R.drawable.ic_password_show)
    // Places the cursor after the last character, for example at index 8 for an eight-character
    // password.
    setSelection(text.length)
}
