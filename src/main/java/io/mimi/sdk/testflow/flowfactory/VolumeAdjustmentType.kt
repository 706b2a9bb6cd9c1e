/*
 * Chooses between headphone-driven volume adjustment, which carries an applicator and a
 * pause-notification receiver, and manual adjustment with no data.
 */
package io.mimi.sdk.testflow.flowfactory

import io.mimi.sdk.core.controller.tests.HeadphoneApplicator
import io.mimi.sdk.core.controller.tests.HeadphoneNotificationReceiver

sealed class VolumeAdjustmentType {
    data class Automatic(
        val volumeAdjustmentApplicator: HeadphoneApplicator,
        val htPauseNotificationReceiver: HeadphoneNotificationReceiver
    ) : VolumeAdjustmentType()

    object Manual : VolumeAdjustmentType()
}
