/*
 * Converts between the SDK's core model types and the test flow's own types, and builds the client
 * metadata attached to a hearing test. The two test-type mappings are exact inverses over both
 * enum values, so converting one way and back returns the starting value.
 */
package io.mimi.sdk.testflow.util

import android.content.Context
import io.mimi.sdk.core.model.headphones.Headphone
import io.mimi.sdk.core.model.headphones.MimiHeadphoneMetadata
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.core.model.tests.MimiTestType
import io.mimi.sdk.testflow.activity.TestType

internal fun MimiTestType.toTestType(): TestType = when (this) {
    MimiTestType.MT -> TestType.MT
    MimiTestType.PTT -> TestType.PTT
}

internal fun TestType.toTestType(): MimiTestType = when (this) {
    TestType.MT -> MimiTestType.MT
    TestType.PTT -> MimiTestType.PTT
}

/**
 * The headphone named by a test configuration; only its id and connection type are known.
 */
internal fun MimiHeadphoneMetadata.toHeadphone() = Headphone(
    category = null,
    connectionType = connectionType,
    displayIcon = null,
    displayName = null,
    id = id,
    manufacturer = null,
    type = null
)

/**
 * The app that runs the test: its package, version name and label.
 */
internal fun Context.getClientMetadataFromContext(): HearingTest.Metadata.Client {
    // runCatching turns a failed package lookup into a null version instead of an exception. The
    // id and the label come straight from the Context and its PackageManager.
    val versionName = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull()
    return HearingTest.Metadata.Client(
        id = packageName,
        version = versionName,
        name = applicationInfo.loadLabel(packageManager).toString()
    )
}
