/*
 * Files an issue on a background task. reportIssue checks the caller's signature, then
 * reportIssueInner loads tracker metadata once and submits the issue. The info_initialed flag in
 * the private issue_info preferences records whether setup has been done; while it is unset, init
 * pulls issue types and projects from RealIssueFetcher and stores them. The issue's type is then
 * set to the stored entries named Bug before createIssue runs.
 */
package com.bratefen.issue.core

import android.content.Context
import com.app.base.task.TaskManager
import com.bratefen.issue.db.IssueTypeDb

class IssueReporter {

    // Native check of the caller's signing certificate digest
    external fun verifyCaller(signature: String): Boolean

    private fun init(context: Context?, id: Int, fetcher: RealIssueFetcher) {
        val issueTypes = fetcher.getIssueTypes()
        val projects = fetcher.getProjects()
        // With a null context the metadata is still fetched, but nothing is stored and the flag
        // stays unset.
        context?.apply {
            val res = persistIssueType(this, issueTypes)
            val res1 = persistProject(this, projects)
            // The flag is set only when both stores succeed, so a partial failure makes the next
            // report fetch and store again.
            if (res && res1) {
                val localSharedPreference = getSharedPreferences("issue_info", 0)
                localSharedPreference.edit().putBoolean("info_initialed", true).commit()
            }
        }
    }

    private fun getBugIssueTypeId(context: Context): Iterable<IssueType> {
        val db = IssueTypeDb(context)
        val res = db.getByName("Bug")
        return res

    }

    private fun reportIssueInner(issue: Issue?, context: Context, id: Int): Boolean {
        val localSharedPreference = context.getSharedPreferences("issue_info", 0)

        val init = localSharedPreference.getBoolean("info_initialed", false)

        val issueFetcher = RealIssueFetcher(id)

        if (!init) {
            init(context, id, issueFetcher)
        }

        // The type is taken after init runs, so the first report already finds the stored types.
        issue?.issueType = getBugIssueTypeId(context)

        // A null issue gives false without calling createIssue, though init may already have run.
        return issue?.run {
            issueFetcher.createIssue(this)
        } ?: false
    }

    fun reportIssue(issue: Issue?, context: Context, id: Int) {
        TaskManager.executor.execute("report_issue") {
            if (!verifyCaller(context.getAppSignatureSHA1(context.packageName))) {
                throw SecurityException("caller ${context.packageName} didn't have permission to report issue")
            }
            reportIssueInner(issue, context, id)
        }
    }
}
