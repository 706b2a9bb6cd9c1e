/*
 * Opens the app's legal and programme pages inside WebActivity. Each shortcut pairs a localized
 * title resource with one fixed page address and passes both to startWebActivity, which sends them
 * as intent extras.
 */
package com.taltato.base.util.ext

import android.app.Activity
import android.content.Intent
import com.taltato.base.view.WebActivity
import com.taltato.ear.R

/* The legal and programme pages, opened in the app's WebActivity. */

const val PRIVACY_POLICY_URL = "https://www.vendor.example/en/privacy/"
const val TERMS_OF_SERVICE_URL = "https://www.vendor.example/en/terms/"
const val USER_AGREEMENT_URL = "https://www.vendor.example/en/user-agreement/"
const val IMPROVEMENT_PROGRAM_URL = "https://www.vendor.example/en/improvement-program/"
const val AI_TERMS_OF_SERVICE_URL = "https://www.vendor.example/en/ai-terms/"

/**
 * Started from an Activity, so no new-task flag is needed. The extra keys are the ones WebActivity
 * reads in onCreate.
 */
fun Activity.startWebActivity(title: String, url: String) {
    startActivity(
        Intent(this, WebActivity::class.java)
            .putExtra(WebActivity.EXTRA_TITLE, title)
            .putExtra(WebActivity.EXTRA_URL, url)
    )
}

fun Activity.startPrivacyPolicyWebActivity() =
    startWebActivity(getString(R.string.privacy_policy), PRIVACY_POLICY_URL)

/**
 * An alias of startPrivacyPolicyWebActivity, with the same title and page.
 */
fun Activity.startPrivacyPolicy() = startPrivacyPolicyWebActivity()

fun Activity.startTermServiceWebActivity() =
    startWebActivity(getString(R.string.terms_of_service_title), TERMS_OF_SERVICE_URL)

fun Activity.startUserAgreementWebActivity() =
    startWebActivity(getString(R.string.user_agreement), USER_AGREEMENT_URL)

fun Activity.startImprovementProgramWebActivity() =
    startWebActivity(getString(R.string.improvement_program_details), IMPROVEMENT_PROGRAM_URL)

/** The terms of the AI service, under [title]. */
fun Activity.startAIService(title: String) = startWebActivity(title, AI_TERMS_OF_SERVICE_URL)
