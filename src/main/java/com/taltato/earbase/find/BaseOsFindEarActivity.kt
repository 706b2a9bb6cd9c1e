/*
 * Base screen for the find-earbud pages: it marks itself a system page, pads its root below the
 * status bar, sets the subtitle and turns left and right earbud status codes into a hint line.
 * Subclasses supply the hint view through hintText.
 */
package com.taltato.earbase.find

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.taltato.base.util.ext.getStatusBarHeight
import com.taltato.base.view.ActionViewConfig
import com.taltato.base.view.BaseActivity
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding

abstract class BaseOsFindEarActivity<Binding : ViewDataBinding> : BaseActivity<Binding>() {

    override fun isSystemPage(): Boolean {
        return true;
    }

    override fun onInitStatusBar(rootBinding: BaseActivityBinding) {
        // Only the top padding is set, to the status bar height; the other sides are reset to
        // zero.
        rootBinding.rootView.setPadding(0, getStatusBarHeight(resources), 0, 0);
    }

    override fun createActionViewConfig(contentConfig: ActionViewConfig) {
        contentConfig.subTitle = getString(R.string.find_my_earbud)
    }

    fun ringShowText(leftStatus: Int?, rightStatus: Int?) {
        // The colour is reset on every call so the failure colour does not carry over.
        hintText.setTextColor(ContextCompat.getColor(this, R.color.os_firmware_version_color))
        val text: String
        // Status 2 wins over 3, so left 2 with right 3 shows the left-only text in the normal
        // colour; null matches nothing and falls through to empty text.
        if (leftStatus == 2 && rightStatus == 2) {
            text = getString(R.string.ring_both_earbuds)
        } else if (leftStatus == 2) {
            text = getString(R.string.ring_left)
        } else if (rightStatus == 2) {
            text = getString(R.string.ring_right)
        } else if (rightStatus == 3 || leftStatus == 3) {
            text = getString(R.string.ring_failed)
            hintText.setTextColor(ContextCompat.getColor(this, R.color.nt_F2B8B5))
        } else {
            text = ""
        }
        hintText.text = text
    }

    abstract val hintText: TextView
}
