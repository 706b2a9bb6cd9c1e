package com.bratefen.issue.core

/**
 *
 * Use this class for setting the platform type.
 * ```
 * // jira object containing project information
 * val fetcher = RealIssueFetcher(Platform.PLATFORM_JIRA)
 * ```
 */
class Platform{
    /**
     * Supported platform type for Jira
     */
    companion object {
        /**
         * Compared by value in RealIssueFetcher; any other integer falls through to the default
         * fetcher.
         */
        const val PLATFORM_JIRA = 0
    }
}
