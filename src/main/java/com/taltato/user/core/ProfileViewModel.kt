/*
 * Holds the profile screen's state: the current user, a gender string resource, the avatar to show
 * and the latest permission outcome. When its owner reaches ON_CREATE, it reads the user from
 * UserManager and fills user and gender. loadAvatarFile uploads a picture as multipart form data
 * and, on success, stores the local path as the user's avatar. userManager is assigned only in
 * updateUserProfile, so loadAvatarFile does nothing before ON_CREATE.
 */
package com.taltato.user.core

import android.app.Application

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.taltato.user.R
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.network.Http

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    var userManager: UserManager? = null
    val user = ObservableField<User>()
    val avatarHead = MutableLiveData<String>()
    val gender = ObservableInt()
    var permissionsStatus = MutableLiveData(DENIED)
    /**
     * Gender code to label: 1 female, 0 male, -1 not set.
     */
    private val mapForGender = mapOf(Pair(1, R.string.gender_female), Pair(0, R.string.gender_male),
            Pair(-1, R.string.gender_not_set))


    /**
     * Uploads the given file as the avatar of the logged-in user.
     *
     * @param file the file to upload
     */
    fun loadAvatarFile(file: File) {
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form part is named avatar and carries the file's own name.
        val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
        userManager?.let {
            val user = it.getUser()
            val token = user?.nothingToken
            val http = Http.instance3
            val request = http.request
            request?.apply {
                // Inside both callbacks, it refers to userManager. On success, and only while
                // logged in, the user's avatar becomes the local file path and is passed to
                // updateAvatar; user is replaced only when a different instance is returned.
                http.request(modifyUserAvatar("Bearer $token: multipart/form-data", body), { _ ->
                    if (it.isLogin()) {
                        val instance = UserManager.getInstance()
                        it.getUser()?.apply {
                            avatar = file.absolutePath
                            instance.updateAvatar(this)
                            if (this !== this@ProfileViewModel.user.get()) {
                                this@ProfileViewModel.user.set(this)
                            }
                        }
                    }
                }, { e ->
                    if (it.isLogin()) {
                        // On failure, avatarHead gets the stored avatar back. setValue must run on
                        // the main thread, unlike postValue.
                        avatarHead.setValue(it.getUser()?.avatar)
                    }
                })
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        updateUserProfile()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

    /**
     * With no current user, user and gender keep their values. Example: gender 1 sets
     * gender_female, while an unmapped code such as 2 falls back to gender_not_set.
     */
    private fun updateUserProfile() {
        userManager = UserManager.getInstance()
        userManager!!.getUser()?.let {
            val res = mapForGender[it.gender]
            gender.set(res ?: R.string.gender_not_set)
            if (it !== user.get()) {
                user.set(it)
            }
        }
    }

    /**
     * Codes posted to permissionsStatus; DENIED is also its initial value.
     */
    companion object {
        const val DENIED = 0
        const val LIBRARY = 1
        const val PHOTO = 2
    }

}
