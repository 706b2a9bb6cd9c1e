package com.taltato.base.binding

import android.text.InputFilter
import android.text.Spanned

class EditTextInputFilter(private val maxDigest: Int) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var newStr: CharSequence? = null
        // A lone "." typed into an empty field becomes "0.", and after a bare "-" becomes "-0.".
        if (source.toString() == "." && dest.toString().isEmpty()) {
            newStr = "0."
        } else if (source.toString() == "." && dest.toString() == "-") {
            newStr = "-0."
        } else if (dest.toString().contains(".")) {
            val index = dest.toString().indexOf(".")
            val len = dest.toString().substring(index)
            // Once the text after the point reaches maxDigest digits, further input after the point is rejected;
            // with maxDigest 2, "3.14" refuses another digit but still accepts "-".
            if (len.length == maxDigest + 1 && dstart > index && source.toString() != "-") {
                newStr = ""
            }

        }
        // Null keeps the typed text unchanged; an empty string drops it.
        return newStr
    }

}
