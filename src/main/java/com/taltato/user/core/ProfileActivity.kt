/*
 * Profile screen that binds ProfileViewModel to its layout. Taps open a logout confirmation popup,
 * an avatar popup, or a web page for editing the profile. The view model observes this activity's
 * lifecycle, so it loads the current user at ON_CREATE, and each value posted to avatarHead is
 * shown with Glide. requestPermissions turns the outcome of a camera and storage request into a
 * value on permissionsStatus.
 */
package com.taltato.user.core

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.taltato.user.util.AppConfig
import com.taltato.user.util.Logger
import common.core.ui.base.launcher.ResultLauncher

import com.bumptech.glide.Glide

import com.taltato.smart.base.BaseActivity
import com.taltato.user.R
import com.taltato.user.databinding.ActivityProfileBinding

class ProfileActivity : BaseActivity() {
    private lateinit var profileBinding: ActivityProfileBinding
    private lateinit var profileModel: ProfileViewModel
    /**
     * Lazy so the popups are built only after onCreate has assigned profileModel; touching either
     * one earlier would throw on the uninitialized lateinit.
     */
    private val confirmDialog by lazy { LogoutConfirmDialog(profileModel) }
    private val userAvatarDialog by lazy { UserAvatarDialog(profileModel) }
    val launcher = ResultLauncher()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        profileModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // Adding the view model as a lifecycle observer here makes it receive ON_CREATE, which
        // runs updateUserProfile.
        profileModel.apply {
            requestPermissionsLauncher.register(this@ProfileActivity)
            launcher.registry(this@ProfileActivity)
            lifecycle.addObserver(this)
        }
        profileBinding.apply {
            profileModel = this@ProfileActivity.profileModel
            action.ivBack.setOnClickListener {
                onBackPressed()
            }
            userLogout.setOnClickListener {
                confirmDialog.show(this@ProfileActivity)
            }
            userEditProfile.setOnClickListener {
                val ware = Intent()
                ware.action = Intent.ACTION_VIEW
                val contentUrl = Uri.parse("https://forum.example/")
                ware.data = contentUrl
                startActivity(ware)
            }
            // These bindings are nullable, so the click is wired only when the view exists in the
            // inflated layout; both views open the same avatar popup.
            userIconCard?.setOnClickListener {
                userAvatarDialog.show(this@ProfileActivity)
            }
            userAvatar?.setOnClickListener {
                userAvatarDialog.show(this@ProfileActivity)
            }
        }
        // Each new value is loaded into userAvatar and hides the default head image; Glide accepts
        // the string as a URL or a file path.
        profileModel.avatarHead.observe(this, {
            if (AppConfig.DEBUG) {
                Logger.tag(this)
            }
            Glide.with(this).load(it).into(profileBinding.userAvatar)
            profileBinding.defaultHead?.visibility = View.GONE
        })
    }

    /**
     * On grant, observers of permissionsStatus receive the caller's action, for example PHOTO (2);
     * on refusal they receive DENIED (0). postValue lets either callback run off the main thread.
     */
    fun requestPermissions(action: Int) {
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                {
                    profileModel.permissionsStatus.postValue(action)
                }, {
            profileModel.permissionsStatus.postValue(ProfileViewModel.DENIED)
        })
    }
}
