/*
 * Extends IssueFetcher with a getEpic call that returns Epic values.
 */
package com.bratefen.issue.jira

import com.bratefen.issue.core.IssueFetcher

interface JiraIssueFetcher:IssueFetcher {
    fun getEpic():Iterable<Epic>
}
