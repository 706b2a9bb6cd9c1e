/*
 * Base view model for user-center screens. It exposes three request-state LiveData that subclasses
 * post to: the base fragment observes the check and normal states. It also keeps handles to Http,
 * its request object and UserManager.
 */
package com.taltato.user.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.taltato.user.UserManager
import com.taltato.user.network.Http
import com.taltato.user.network.Request
import com.taltato.user.network.RequestState

open class BaseUserCenterViewMode(applicationContext: Application) : AndroidViewModel(applicationContext), LifecycleObserver {

    val checkRequestState = MutableLiveData<RequestState>()

    val normalRequestState = MutableLiveData<RequestState>()

    val thirdPartLoginState = MutableLiveData<RequestState>()

    val http = Http.instance

    /**
     * Read once at construction, so a null request at that moment stays null for this view model.
     */
    val request = http.request

    val userManager = UserManager.getInstance()
}
