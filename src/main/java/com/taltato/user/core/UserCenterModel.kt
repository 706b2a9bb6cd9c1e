/*
 * Holds the current step of the account flow as an integer LiveData, along with a back flag and
 * two account objects for data binding. UserCenterActivity observes the state to switch fragments
 * and saves the state and accounts for recreation.
 */
package com.taltato.user.core

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.taltato.user.network.bean.UserApi

class UserCenterModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver {
    /**
     * Step codes; LOGIN being 0 also makes it the default when no saved state is found.
     */
    companion object {
        const val LOGIN = 0
        const val LOGIN_PASSWORD = 1
        const val SIGN = 2
        const val SIGN_PASSWORD = 3
        const val SIGN_VERIFICATION = 4
        const val LOGIN_FORGOT_PASSWORD = 5
        const val RESET_PASSWORD_RESULT = 6
    }

    val state = MutableLiveData<Int>()
    val isBackPressed = ObservableBoolean()
    /**
     * user and newUser are saved to and restored from the activity's bundle.
     */
    val user: ObservableField<UserApi> = ObservableField()
    val newUser: ObservableField<UserApi> = ObservableField()

    /**
     * If this model is added as a lifecycle observer, ON_CREATE sets LOGIN directly, without the
     * equality check in postState.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun onCreate() {
        state.value = LOGIN
    }

    /**
     * Sets only a different value, so posting the current step does not fire observers. Posting
     * LOGIN_PASSWORD while on LOGIN_PASSWORD leaves isBackPressed unchanged. It uses setValue, so
     * it must run on the main thread.
     */
    fun postState(targetState: Int) {
        val currentState = state.value
        if (currentState == null || currentState != targetState) {
            state.value = targetState
        }
    }
}
