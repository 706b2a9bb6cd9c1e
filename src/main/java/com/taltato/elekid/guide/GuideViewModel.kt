/*
 * Holds the activity-scoped flag that tells GuideActivity whether onInit already ran.
 */
package com.taltato.elekid.guide

import android.app.Application
import com.taltato.elekid.base.BaseViewModel

class GuideViewModel(application: Application) : BaseViewModel(application) {
    var isFirstInit: Boolean = true
}
