/*
 * Content section for the environment setup step, which points its base ContentSection at the
 * mimi_content_setup_environment layout.
 */
package io.mimi.sdk.testflow.steps.setup.environment

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.ux.flow.view.ContentSection

internal class SetUpEnvironmentContentSection(view: View) : ContentSection(view) {

    override val layoutResId = R.layout.mimi_content_setup_environment
}
