package com.taltato.elekid.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the headphone's screen view models.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
