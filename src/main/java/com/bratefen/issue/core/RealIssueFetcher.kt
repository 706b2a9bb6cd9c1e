package com.bratefen.issue.core

import com.bratefen.issue.jira.JiraIssueInfoFetcher

/**
 *
 * Real interface for getting and setting the information in the Jira server. It implements the abstract {@link IssueFetcher} interface.
 *
 */
class RealIssueFetcher(platformId: Int): IssueFetcher {
    /**
     * Real object for the platform. It is initialized with the give platform id value
     */
    private val fetcher: IssueFetcher

    /**
     *
     * Initialize the fetcher with give platform id.
     *
     * @property [platformId] a platform id. Refer to {@link Platform} class for possible id values.
     */
    init {
        // The choice is fixed once here; every later call delegates to this fetcher, so the
        // platform cannot change after construction.
        if (platformId == Platform.PLATFORM_JIRA){
            fetcher = JiraIssueInfoFetcher()
        }else{
            // any other platform id uses the default fetcher
            fetcher = DefaultFetcher()
        }
    }

    /**
     *
     * {@inheritDoc}
     */
    override fun getProjects(): Iterable<Project>? {
        // Returns whatever the delegate returns, including null, without checks or caching.
        return fetcher.getProjects()
    }

    /**
     *
     * {@inheritDoc}
     */
    override fun getIssueTypes(): Iterable<IssueType>? {
        return fetcher.getIssueTypes()
    }

    /**
     *
     * {@inheritDoc}
     */
    override fun createIssue(issue: Issue): Boolean {
        // Login is not checked here; whether it must come first depends on the delegate.
        return fetcher.createIssue(issue)
    }

    /**
     *
     * {@inheritDoc}
     */
    override fun login(url: String, userName: String, pwd: String): Any? {
        // The result type is Any? because each platform's delegate returns its own login result.
        return fetcher.login(url, userName, pwd)
    }

}
