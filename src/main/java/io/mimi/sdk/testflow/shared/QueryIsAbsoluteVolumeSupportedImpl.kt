package io.mimi.sdk.testflow.shared

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator

internal class QueryIsAbsoluteVolumeSupportedImpl : QueryIsAbsoluteVolumeSupported {

    /**
     * Reads absolute-volume support from the headphone applicator, turning any thrown exception
     * into a failed Result instead of propagating it.
     */
    override suspend operator fun invoke(headphoneApplicator: HeadphoneApplicator): Result<Boolean> =
        runCatching {
            headphoneApplicator.isAbsoluteVolumeSupported().isAbsoluteVolumeSupported
        }
}
