package com.taltato.base.router.telvaza

import android.app.Application
import androidx.activity.ComponentActivity
import com.taltato.base.router.NTRouter

/**
 * Router for the Telvaza feature; initTelvaZa takes the Application, startTelvaza takes an
 * activity.
 */
interface TelvazaRouter : NTRouter {
    fun initTelvaZa(application: Application)
    fun startTelvaza(activity: ComponentActivity)
}
