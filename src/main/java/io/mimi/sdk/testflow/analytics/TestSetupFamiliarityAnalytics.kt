/*
 * Holds one event name string, private to this file.
 */
package io.mimi.sdk.testflow.analytics

private const val TEST_SETUP_COMPLETE = "Test Setup Complete"
