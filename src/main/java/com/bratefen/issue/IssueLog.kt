/*
 * Declares the shared log tag string for the issue package.
 */
package com.bratefen.issue

const val TAG = "IssueLog"
