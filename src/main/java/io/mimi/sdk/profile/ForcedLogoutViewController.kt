/*
 * Collects forced-logout events and keeps at most one logout dialog on screen, hiding the previous
 * one whenever a new event arrives.
 */
package io.mimi.sdk.profile

import android.app.Dialog
import io.mimi.sdk.profile.onboarding.UserForciblyLoggedOutEvent
import kotlinx.coroutines.flow.Flow

internal class ForcedLogoutViewController(private val userForcedLogOutEventFlow : Flow<UserForciblyLoggedOutEvent?>,
                                 private val dialogRenderer: ForcedLogOutDialogRenderer
) {

    private var forceLoggedOutMessageDialog : Dialog? = null

    /**
     * Suspends for as long as the flow is collected; dismissing a shown dialog invokes resolve,
     * and a null event only hides the current dialog.
     */
    suspend fun showForcedLogoutDialogOnEvent(resolve : () -> Unit) {
        return userForcedLogOutEventFlow.collect { event ->
            forceLoggedOutMessageDialog?.hide()

            forceLoggedOutMessageDialog =
                event?.let { forcedLogoutEvent ->
                    dialogRenderer.showDialog( forcedLogoutEvent.anonymous) {
                        resolve.invoke()
                    }

                }
        }
    }
}
