/*
 * Saves fetched issue types and projects into local databases and returns whether all writes
 * succeeded.
 */
package com.bratefen.issue.core

import android.content.Context
import com.bratefen.issue.db.IssueTypeDb
import com.bratefen.issue.db.ProjectDb

/**
 * Null or empty input returns true. After the first failed addOne the rest are skipped: with [a,
 * b, c] and b failing, a is added, b is tried, c is skipped, and the result is false.
 */
fun persistIssueType(context: Context, issueTypes: Iterable<IssueType>?): Boolean {
    val db = IssueTypeDb(context)
    var res = true
    issueTypes?.forEach {
        when (res) {
            true -> {
                if (!db.addOne(it)) {
                    res = false
                }
            }
            else -> {
                res = false
            }
        }
    }
    return res
}

/**
 * Applies the same stop-after-first-failure rule as persistIssueType, here to ProjectDb.
 */
fun persistProject(context: Context, projects: Iterable<Project>?): Boolean {
    val db = ProjectDb(context)
    var res = true
    projects?.forEach {
        when (res) {
            true -> {
                if (!db.addOne(it)) {
                    res = false
                }
            }
            else -> {
                res = false
            }
        }
    }
    return res
}
