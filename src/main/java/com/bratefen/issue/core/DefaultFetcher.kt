/*
 * An IssueFetcher whose issue-type, project and login calls all return null, so callers get no
 * data from it.
 */
package com.bratefen.issue.core

class DefaultFetcher : IssueFetcher {

    override fun createIssue(issue: Issue): Boolean {
        TODO("")
    }

    override fun getIssueTypes(): Iterable<IssueType>? {
        return null
    }

    override fun getProjects(): Iterable<Project>? {
        return null
    }

    override fun login(url: String, userName: String, pwd: String): Any? {
        return null
    }
}
