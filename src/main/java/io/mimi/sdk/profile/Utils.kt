/*
 * Helpers for the profile UI: dialog and snackbar builders that use the SDK's Mimi styles, an
 * extension that signs in anonymously before running work when no user exists, a verification
 * check on MimiUser, and coroutine helpers that turn a Flow into UI state or tie work to a
 * lifecycle state. The helpers share no state, and each call stands on its own.
 */
package io.mimi.sdk.profile

import android.content.Context
import io.mimi.sdk.ux.util.UiUtils.onClick
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.ux.util.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

fun displaySomethingWrongDialog(ctx: Context, msgId: Int) =
    AlertDialog.Builder(ctx, io.mimi.sdk.ux.R.style.Dialog_Mimi)
        .setTitle(R.string.mimi_generic_error_connection)
        .setMessage(msgId)
        .setPositiveButton(R.string.mimi_generic_ok, null)
        .show()

fun displaySomethingWrongWithRetryDialog(ctx: Context, retry: () -> Unit) =
    AlertDialog.Builder(ctx, io.mimi.sdk.ux.R.style.Dialog_Mimi)
        .setTitle(R.string.mimi_generic_title_something_went_wrong)
        .setMessage(R.string.mimi_generic_message_no_internet_connection)
        .setPositiveButton(R.string.mimi_generic_action_retry) { _, _ ->
            retry.invoke()
        }
        .setNegativeButton(R.string.mimi_generic_cancel, null)
        .show()

fun displayUserForceLoggedOutMessageDialog(
    ctx: Context,
    anonymous: Boolean,
    onDismiss: () -> Unit
) =
    AlertDialog.Builder(ctx, io.mimi.sdk.ux.R.style.Dialog_Mimi)
        .setTitle(if (anonymous) R.string.mimi_error_auth_forced_logout_anon_title else R.string.mimi_error_auth_forced_logout_user_title)
        .setMessage(if (anonymous) R.string.mimi_error_auth_forced_logout_anon_message else R.string.mimi_error_auth_forced_logout_user_message)
        .setPositiveButton(R.string.mimi_generic_ok, null)
        .setOnDismissListener {
            // The dismiss listener runs on every dismissal, whether from the OK button, back press
            // or a tap outside the dialog.
            onDismiss.invoke()
        }
        .show()

suspend fun UserController.runAuthenticated(block: suspend () -> Unit) {
    // Only a null current user triggers sign-in. Any existing user, anonymous or not, goes
    // straight to the block, which runs after authenticate returns.
    if (mimiUser.state.value == null) {
        authenticate(MimiAuthRoute.Anonymously)
    }
    block()
}

/**
 * verified is nullable, and null counts as unverified. An anonymous user is never verified, even
 * if verified is true.
 */
fun MimiUser.isVerified(): Boolean = !anonymous && verified == true

fun personalizationErrorSnack(parentView: View, forCard: Boolean): Snackbar {
    val errorId = R.string.mimi_sound_personalization_failed
    val errorSnack = Snackbar.make(
        parentView,
        errorId,
        Snackbar.LENGTH_SHORT
    )
    // A tap anywhere on the snackbar closes it before its short timeout.
    errorSnack.view.onClick(errorSnack::dismiss)
    if (forCard) {
        // These can probably also be abstracted as a single view created by a factory.
        with(UiUtils) { errorSnack.applyTheme(16, true) }

        // Match the snack's width to the parent once it has been laid out.
        parentView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself after the first layout pass, so the width is copied
                // once rather than on every later layout.
                override fun onGlobalLayout() {
                    val vlp = errorSnack.view.layoutParams
                    vlp.width = parentView.measuredWidth
                    parentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    } else {
        with(UiUtils) { errorSnack.applyTheme() }
    }
    return errorSnack
}

fun <T : Any?> Flow<T>.asUiStateFlow(
    coroutineScope: CoroutineScope,
    initialValue: T,
    log: Log
): StateFlow<T> = onEach { log.d("Emitting uiState: $it") }.stateIn(
    coroutineScope,
    SharingStarted.WhileSubscribed(5000),
    initialValue
)

fun LifecycleOwner.launchOnLifecycle(
    lifecycleState: Lifecycle.State,
    block: suspend () -> Unit = {}
): Job =
    lifecycleScope.launch {
        // The block starts each time the owner reaches lifecycleState and is cancelled when the
        // owner drops below it. Cancelling the returned Job stops the whole loop.
        repeatOnLifecycle(lifecycleState) {
            block()
        }
    }

/**
 * Maps a value from the range [min, max] linearly onto the range [endRange, startRange].
 */
fun Float.normalizeBetweenRange(
    min: Float,
    max: Float,
    startRange: Float,
    endRange: Float
): Float {
    // min maps to endRange and max maps to startRange. For example, 2 in [0, 10] with startRange 1
    // and endRange 0 gives 1 * 2 / 10 + 0 = 0.2. If max equals min, the division follows float
    // rules and yields infinity or NaN.
    return (startRange - endRange) * ((this - min)) / (max - min) + endRange
}
