/*
 * Implementers expose a single read-only flag saying whether headphones must be chosen from a
 * list.
 */
package io.mimi.sdk.testflow.flowfactory

internal interface OptionalUserHeadphoneSelectionStep {
    val requireUserHeadphoneSelectionFromList: Boolean
}
