/*
 * ViewModel holding a mutable flag that starts true on first creation.
 */
package com.taltato.earbase.guide

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AnimalGuideViewModel(application: Application) : AndroidViewModel(application){
    var isFirstInit:Boolean = true;
}
