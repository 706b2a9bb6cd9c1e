/*
 * Shows the welcome layout bound to WelcomeModel and registers the model as a lifecycle observer
 * so that its user lookup runs. Tapping the start button opens the home screen.
 */
package com.taltato.user.core.signup

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.taltato.user.R
import com.taltato.user.databinding.WelcomePageBinding

class WelcomePage : AppCompatActivity() {

    private lateinit var binding: WelcomePageBinding

    private lateinit var model: WelcomeModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.welcome_page)
        model = ViewModelProvider(this).get(WelcomeModel::class.java)
        binding.model = model
        binding.welcomeStart.setOnClickListener {
            this@WelcomePage.startHome()
        }
        lifecycle.addObserver(model)
    }

    /**
     * 开启首页
     */
    private fun startHome() {
        // Starts whichever activity handles the home action through an implicit intent, then
        // finishes so that going back does not return here.
        startActivity(Intent("com.bratefen.smart.action.HOME"))
        finish()
    }

}
