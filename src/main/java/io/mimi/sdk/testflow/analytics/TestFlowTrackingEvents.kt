/*
 * Declares a file-private constant naming the test flow finish event.
 */
package io.mimi.sdk.testflow.analytics

private const val TEST_FLOW_FINISH = "TestFlow Finish"
