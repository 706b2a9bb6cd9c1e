/*
 * Turns a set of issue reasons into the ordered list of UI entries shown for them. uiData() maps
 * each reason through reasonUiData(), drops reasons that have no entry, and removes the duplicates
 * left when several reasons map to MISSING_DATA. It then sorts the list by isError.
 */
package io.mimi.sdk.profile.results.model

import io.mimi.sdk.core.model.tests.MimiTestResultIssueReason

/**
 * sortedBy is stable, so non-error entries keep the set's order. For example, {MissingPTA4,
 * LoudEnvironment, InsightComputationFailed} maps to [MISSING_DATA, LOUD_ENVIRONMENT,
 * MISSING_DATA], and the result is [LOUD_ENVIRONMENT, MISSING_DATA]. An empty set gives an empty
 * list.
 */
internal fun TestResultIssuesReasonsData.uiData(): List<TestResultIssueUiData> =
    issueReasons
        .mapNotNull { reason ->
            reason.reasonUiData()
        }
        .distinct()
        // sort so that errors come last
        .sortedBy { uiData ->
            uiData.isError
        }

/**
 * The when has no else branch, so every reason type must be listed here. Unknown and
 * UnsupportedTest return null and are filtered out by uiData().
 */
private fun MimiTestResultIssueReason.reasonUiData(): TestResultIssueUiData? =
    when (this) {
        MimiTestResultIssueReason.AudiogramTechnicalLimits -> TestResultIssueUiData.MISSING_DATA
        MimiTestResultIssueReason.InsightComputationFailed -> TestResultIssueUiData.MISSING_DATA
        is MimiTestResultIssueReason.LoudEnvironment -> TestResultIssueUiData.LOUD_ENVIRONMENT
        MimiTestResultIssueReason.MissingPTA4 -> TestResultIssueUiData.MISSING_DATA
        MimiTestResultIssueReason.ReversalInterpolationError -> TestResultIssueUiData.MISSING_DATA
        is MimiTestResultIssueReason.UncalibratedHeadphones -> TestResultIssueUiData.UNCALIBRATED_HEADPHONES
        MimiTestResultIssueReason.VisualizationMissingData -> TestResultIssueUiData.MISSING_DATA
        is MimiTestResultIssueReason.VisualizationComputation -> TestResultIssueUiData.MISSING_DATA
        MimiTestResultIssueReason.ValidationMissingData -> TestResultIssueUiData.MISSING_DATA
        is MimiTestResultIssueReason.AudiogramThresholdsClipped -> TestResultIssueUiData.ITEM_OUT_OF_BOUNDS
        is MimiTestResultIssueReason.BluetoothAbsoluteVolumeUnknownHost -> TestResultIssueUiData.ABSOLUTE_VOLUME_UNKNOWN_HOST
        is MimiTestResultIssueReason.Unknown -> null
        is MimiTestResultIssueReason.UnsupportedTest -> null
    }
