/*
 * Holds a mutable list of IssueType values, which starts out empty.
 */
package com.bratefen.issue.jira

import com.bratefen.issue.core.IssueType

import java.util.ArrayList

class IssueTypeList {
    var issueTypes:ArrayList<IssueType> = ArrayList()
}
