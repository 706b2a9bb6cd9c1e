/*
 * Base for flow content sections that share a close button. Subclasses call initializeViews, which
 * binds the close-button layout from the root view and sets its icon and tap action.
 */
package io.mimi.sdk.authflow.step

import android.view.View
import io.mimi.sdk.ux.util.UiUtils.onTap
import androidx.annotation.CallSuper
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiIncludeCloseBtnGuidesBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.UiUtils

internal abstract class BaseContentSection(view: View) : ContentSection(view) {
    /**
     * Set only in initializeViews, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var closeGuidesBinding: MimiIncludeCloseBtnGuidesBinding

    @CallSuper
    open fun initializeViews(closeIsBack: Boolean, close: () -> Any) {
        closeGuidesBinding = MimiIncludeCloseBtnGuidesBinding.bind(rootViewForViewBindings)
        val logoResource = when {
            closeIsBack -> R.drawable.mimi_ic_back
            else -> io.mimi.sdk.ux.R.drawable.mimi_ic_close
        }
        // Auto-mirroring flips the icon in right-to-left layouts. If the drawable is null, the
        // button is left with no image.
        val closeIcon = view.context.getDrawable(logoResource)?.apply {
            isAutoMirrored = true
        }
        closeGuidesBinding.closeBtn.run {
            setImageDrawable(closeIcon)
            this.onTap(close)
        }
    }
}
