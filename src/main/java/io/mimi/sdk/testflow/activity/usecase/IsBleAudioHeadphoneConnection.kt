/*
 * Declares a check for LE audio headphones, returned wrapped in Result.
 */
package io.mimi.sdk.testflow.activity.usecase

interface IsBleAudioHeadphoneConnection {
    operator fun invoke(): Result<Boolean>
}
