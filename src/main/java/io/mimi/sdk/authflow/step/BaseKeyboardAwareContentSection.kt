/*
 * Adds keyboard handling and a header error view to the close-button section. initializeViews runs
 * the base setup first. It then binds the header and its error include and collects the views to
 * hide. Only after that does it register the keyboard observer, so the list exists before any
 * callback reads it. On each keyboard change, the first child's bottom padding follows the
 * keyboard height and the collected views are hidden or shown. Fields passed to attachToClearError
 * hide the header error on focus and clear their own error once they hold text.
 */
package io.mimi.sdk.authflow.step

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.view.isGone
import com.google.android.material.textfield.TextInputLayout
import io.mimi.sdk.authflow.databinding.MimiIncludeErrorViewBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.util.Keyboard
import io.mimi.sdk.authflow.util.Utils

internal abstract class BaseKeyboardAwareContentSection(view: View) : BaseContentSection(view) {
    /**
     * Views hidden while the keyboard is up. Subclasses may add to it after calling
     * super.initializeViews.
     */
    protected lateinit var keyboardAwareViews: MutableList<View>
    
    private lateinit var headerBinding: MimiIncludeHeaderBinding
    private lateinit var errorBinding: MimiIncludeErrorViewBinding

    @CallSuper
    override fun initializeViews(closeIsBack: Boolean, close: () -> Any) {
        super.initializeViews(closeIsBack, close)
        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)
        errorBinding = headerBinding.errorInclude
        keyboardAwareViews = mutableListOf(
            headerBinding.titleTv,
            headerBinding.logoIv,
            errorBinding.errorView
        )
        setupKeyBoardObserver()
    }

    private fun setupKeyBoardObserver() {
        Keyboard.initialiseObserver(view) { keyboardHeight ->
            val isKeyboardVisible = keyboardHeight > 0

            // Reserve the keyboard height below the content while it is shown
            val updatedBottomPadding = when {
                // Example: a keyboard height of 800 gives 800 px of bottom padding, and a height
                // of 0 restores mimi_standard_padding.
                isKeyboardVisible -> keyboardHeight
                else -> {
                    view.context.resources.getDimensionPixelSize(
                        io.mimi.sdk.ux.R.dimen.mimi_standard_padding
                    )
                }
            }
            (view as ViewGroup).getChildAt(0).run {
                // Left, top and right are read from the section's root view, not from this child.
                // The root must be a ViewGroup with at least one child, or the cast or the padding
                // call fails.
                val currentLeftPadding = view.paddingLeft
                val currentTopPadding = view.paddingTop
                val currentRightPadding = view.paddingRight
                setPadding(
                    currentLeftPadding,
                    currentTopPadding,
                    currentRightPadding,
                    updatedBottomPadding
                )
            }
            onKeyboardVisible(isKeyboardVisible)
        }
    }

    protected open fun onKeyboardVisible(isGone: Boolean) {
        keyboardAwareViews.forEach { view ->
            view.isGone = isGone
        }
    }

    internal fun showErrorView(@StringRes errorMessage: Int) {
        with(Utils) { errorBinding.showErrorView(errorMessage) }
    }

    internal fun hideErrorView() {
        with(Utils) { errorBinding.hideErrorView() }
    }

    internal fun attachToClearError(textInputLayout: TextInputLayout, editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideErrorView()
            }
        }
        editText.addTextChangedListener(editText.makeWatcher(textInputLayout))
    }
}
