/*
 * Turns numeric issue codes into typed reasons. Each known code maps to a singleton object, and
 * any other code is kept inside Unknown, so a when over this sealed interface can stay exhaustive.
 */
package io.mimi.sdk.core.model.tests

sealed interface MimiTestResultIssueReason {
    object UncalibratedHeadphones : MimiTestResultIssueReason
    object ReversalInterpolationError : MimiTestResultIssueReason
    object VisualizationComputation : MimiTestResultIssueReason
    object VisualizationMissingData : MimiTestResultIssueReason
    object ValidationMissingData : MimiTestResultIssueReason
    object AudiogramTechnicalLimits : MimiTestResultIssueReason
    object AudiogramThresholdsClipped : MimiTestResultIssueReason
    object LoudEnvironment : MimiTestResultIssueReason
    object UnsupportedTest : MimiTestResultIssueReason
    object BluetoothAbsoluteVolumeUnknownHost : MimiTestResultIssueReason
    object InsightComputationFailed : MimiTestResultIssueReason
    object MissingPTA4 : MimiTestResultIssueReason

    /**
     * Holds the raw code for any value forCode does not recognise, so the code is kept rather than
     * lost.
     */
    data class Unknown(
        val code: Int,
    ) : MimiTestResultIssueReason

    companion object {
        /**
         * Matches the code against fixed literals. For example, forCode(2041) returns
         * LoudEnvironment, while forCode(42) falls through to Unknown(42). Two Unknowns with the
         * same code are equal because Unknown is a data class.
         */
        fun forCode(code: Int): MimiTestResultIssueReason = when (code) {
            2031 -> UncalibratedHeadphones
            9151 -> ReversalInterpolationError
            1011 -> VisualizationComputation
            1012 -> VisualizationMissingData
            1021 -> ValidationMissingData
            2040 -> AudiogramTechnicalLimits
            2042 -> AudiogramThresholdsClipped
            2041 -> LoudEnvironment
            1999 -> UnsupportedTest
            2033 -> BluetoothAbsoluteVolumeUnknownHost
            1111 -> InsightComputationFailed
            2114 -> MissingPTA4
            else -> Unknown(code)
        }
    }
}
