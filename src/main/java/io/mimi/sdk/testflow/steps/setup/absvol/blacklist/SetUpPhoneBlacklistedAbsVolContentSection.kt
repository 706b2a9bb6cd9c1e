/*
 * Content section for the blacklisted step, which names its layout through layoutResId. setup has
 * to run before anything reads binding, because the lateinit property throws if it is read while
 * unset.
 */
package io.mimi.sdk.testflow.steps.setup.absvol.blacklist

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentSetupPhoneBlacklistedAbsvolBinding
import io.mimi.sdk.ux.flow.view.ContentSection

internal class SetUpPhoneBlacklistedAbsVolContentSection(view: View) : ContentSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_setup_phone_blacklisted_absvol

    private lateinit var binding: MimiContentSetupPhoneBlacklistedAbsvolBinding

    fun setup() {
        binding = MimiContentSetupPhoneBlacklistedAbsvolBinding.bind(rootViewForViewBindings)
    }
}
