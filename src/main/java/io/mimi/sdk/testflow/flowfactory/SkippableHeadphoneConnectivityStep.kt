package io.mimi.sdk.testflow.flowfactory

/**
 * Implemented by PttTestFlowStepConfiguration, which sets this flag through its constructor.
 */
interface SkippableHeadphoneConnectivityStep {
    /**
     * Whether to show the headphone connection check or not.
     */
    val showHeadphoneConnectivityStep: Boolean
}
