/*
 * Bundles a connected headphone's identifier, its HeadphoneNotificationReceiver and a
 * HeadphoneApplicator that may be null.
 */
package io.mimi.sdk.core.controller.tests

import io.mimi.sdk.core.model.headphones.MimiHeadphoneIdentifier

class MimiConnectedHeadphone(
    val headphoneIdentifier: MimiHeadphoneIdentifier,
    val notificationReceiver: HeadphoneNotificationReceiver,
    val applicator: HeadphoneApplicator?
)
