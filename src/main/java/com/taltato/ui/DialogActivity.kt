/*
 * Hosts the disable prompt. The sheet is shown once, after the enter animation ends, and is not
 * shown again on recreation from saved state, because the fragment manager restores a shown dialog
 * fragment itself.
 */
package com.taltato.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DialogActivity : AppCompatActivity() {
    private lateinit var appDisableDialogFragment: AppDisableDialogFragment
    private var isFirstShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appDisableDialogFragment = AppDisableDialogFragment()
        if (savedInstanceState != null) {
            isFirstShow = false
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (isFirstShow) {
            appDisableDialogFragment.show(supportFragmentManager, AppDisableDialogFragment.TAG)
            isFirstShow = false
        }
    }
}
