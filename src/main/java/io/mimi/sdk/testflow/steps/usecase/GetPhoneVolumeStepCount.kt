package io.mimi.sdk.testflow.steps.usecase

/** Gets the number of discrete volume steps of the media stream. */
internal fun interface GetPhoneVolumeStepCount {
    /**
     * Returns the step count of the media stream.
     */
    operator fun invoke(): Int
}
