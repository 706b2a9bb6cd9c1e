/*
 * An empty class; getEpic returns Epic values of this type.
 */
package com.bratefen.issue.jira

class Epic {
}
