/*
 * Holds the test run finish event name as a constant visible only in this file.
 */
package io.mimi.sdk.testflow.analytics

private const val TEST_RUN_FINISH: String = "Test Run Finish"
