package io.mimi.sdk.testflow.shared

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator

/**
 * The QueryIsAbsoluteVolumeSupported interface defines a method for checking if a device supports the absolute volume feature.
 * */
internal interface QueryIsAbsoluteVolumeSupported {
    /**
     * Failures are returned inside the Result rather than thrown.
     */
    suspend operator fun invoke(headphoneApplicator: HeadphoneApplicator): Result<Boolean>
}
