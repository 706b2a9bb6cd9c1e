/*
 * Names shared by the start and finish events, so that their defaults stay identical.
 */
package io.mimi.sdk.authflow.analytics

const val AUTH_FLOW_START = "AuthFlow Start"
const val AUTH_FLOW_FINISH = "AuthFlow Finish"
