/*
 * Drives the login form view: binds the header, error and form layouts, prefills fields from the
 * step data and hands the current email and password text to a caller-supplied callback on the
 * login button. initializeViews must run before any other method, because it assigns the lateinit
 * bindings and the callback that every other method reads. showLoadingState and showDefaultState
 * switch between the activity indicator and the form. The error methods put localized messages on
 * the input wrappers.
 */
package io.mimi.sdk.authflow.step.login

import android.view.View
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentLoginBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeErrorViewBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.step.BaseKeyboardAwareContentSection
import io.mimi.sdk.authflow.util.Keyboard
import io.mimi.sdk.authflow.util.disallowSpaces
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils

internal class LoginContentSection(view: View) : BaseKeyboardAwareContentSection(view) {
    private lateinit var headerBinding: MimiIncludeHeaderBinding
    private lateinit var errorBinding: MimiIncludeErrorViewBinding
    private lateinit var binding: MimiContentLoginBinding
    /**
     * Kept in a field so doLogin, registered as a method reference, can reach the callback later.
     */
    private lateinit var loginPressed: (String, String) -> Any
    override val layoutResId = R.layout.mimi_content_login

    fun initializeViews(
        data: LoginStepData,
        loginPressed: (String, String) -> Any,
        forgotPasswordPressed: () -> Any,
        close: () -> Any
    ) {
        super.initializeViews(false, close)

        this.loginPressed = loginPressed
        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)
        errorBinding = headerBinding.errorInclude
        binding = MimiContentLoginBinding.bind(rootViewForViewBindings)

        // with(UiUtils) brings UiUtils' onClick extension into scope for these views.
        with(UiUtils) {
            binding.forgotPasswordButton.onClick {
                binding.loginPassword.setText("")
                forgotPasswordPressed()
            }
        }
        binding.loginEmail.disallowSpaces()
        with(UiUtils) {
            binding.loginButton.onClick(::doLogin)
        }

        // Pairs each input with its wrapper layout so attachToClearError links the text field to
        // the layout that shows its error.
        arrayOf(
            binding.loginEmail to binding.loginEmailWrapper,
            binding.loginPassword to binding.loginPasswordWrapper
        ).forEach { (text, layout) -> attachToClearError(layout, text) }

        // A null user or password leaves that field unchanged.
        data.user?.let { binding.loginEmail.setText(it) }
        data.password?.let { binding.loginPassword.setText(it) }

        headerBinding.titleTv.text = view.context.getString(R.string.mimi_login_title)
        with(UiUtils) {
            errorBinding.errorView.onClick(::hideErrorView)
        }
    }

    private fun doLogin() {
        // The text is read at click time, so edits made after initialization are included.
        val email = binding.loginEmail.text.toString()
        val password = binding.loginPassword.text.toString()
        loginPressed.invoke(email, password)
    }

    internal fun showLoadingState() {
        updateVisibility(true)
        // Runs the indicator animation while the form controls are hidden.
        ActivityIndicator(binding.activityIndicator).showAnimation(
            state = ActivityIndicator.State.RUNNING,
            revertFirst = true
        )
    }

    internal fun showDefaultState() {
        updateVisibility(false)
        ActivityIndicator(binding.activityIndicator).clear()
    }

    // While loading, the activity indicator is shown and the form is hidden
    private fun updateVisibility(loading: Boolean) {
        // INVISIBLE, unlike GONE, keeps each view's space in the layout, so the screen does not
        // shift when switching states.
        binding.activityIndicator.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        arrayOf(
            binding.loginPasswordWrapper,
            binding.loginEmailWrapper,
            binding.loginButton,
            binding.forgotPasswordButton
        ).forEach {
            it.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
    }

    fun showInvalidEmailError() {
        // The message is set on the wrapper layout, not on the text field itself.
        binding.loginEmailWrapper.error = view.context.getString(R.string.mimi_validation_error_email)
    }

    fun showInvalidPasswordError() {
        binding.loginPasswordWrapper.error = view.context.getString(R.string.mimi_login_password_field_error)
    }

    fun hideKeyboard() {
        Keyboard.hide(view)
    }
}
