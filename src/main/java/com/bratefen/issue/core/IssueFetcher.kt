/*
 * Contract for a backend that logs in, lists types and projects, and submits issues.
 */
package com.bratefen.issue.core

interface IssueFetcher {

    fun createIssue(issue: Issue): Boolean

    fun getIssueTypes(): Iterable<IssueType>?

    fun getProjects(): Iterable<Project>?

    fun login(url: String, userName: String, pwd: String): Any?
}
