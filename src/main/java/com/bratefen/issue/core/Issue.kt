/*
 * Models an issue to report: project, issue types, attached files, text fields, optional status
 * fields and numbered custom fields. A companion factory builds an instance reflectively. equals
 * and hashCode are written out so that the attachments array is compared by content, not by
 * reference.
 */
package com.bratefen.issue.core

import java.io.File

@NoArgs
data class Issue(
        var project: String,
        var issueType: Iterable<IssueType>,
        var attachments: Array<File>,
        var summary: String,
        var description: String,
        var key: String?,
        var priority: String?,
        var status: String?,
        var resolution: String?,
        var assignee: String?,
        var reporter: String,
        var customfield_10200: String?,
        var customfield_10201: String?,
        var customfield_10203: String?,
        var customfield_10202: String?,
        var customfield_10011: String?
) {
    companion object {
        fun createMe(): Issue {
            // Class.newInstance calls the no-argument constructor reflectively and throws at
            // runtime if the class has none.
            return Issue::class.java.newInstance()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, an instance of a subclass never equals an
        // Issue.
        if (javaClass != other?.javaClass) return false

        other as Issue

        if (project != other.project) return false
        // Equality here depends on the equals of the Iterable implementation that is held.
        if (issueType != other.issueType) return false
        // Compares the arrays element by element; the generated data-class equals would compare
        // them by identity.
        if (!attachments.contentEquals(other.attachments)) return false
        if (summary != other.summary) return false
        if (description != other.description) return false
        if (key != other.key) return false
        if (priority != other.priority) return false
        if (status != other.status) return false
        if (resolution != other.resolution) return false
        if (assignee != other.assignee) return false
        if (reporter != other.reporter) return false
        if (customfield_10200 != other.customfield_10200) return false
        if (customfield_10201 != other.customfield_10201) return false
        if (customfield_10203 != other.customfield_10203) return false
        if (customfield_10202 != other.customfield_10202) return false
        if (customfield_10011 != other.customfield_10011) return false

        return true
    }

    /**
     * Every field is a var, so changing an Issue while it sits in a HashSet or serves as a map key
     * changes its hash and strands it.
     */
    override fun hashCode(): Int {
        // This must agree with equals: contentHashCode mirrors contentEquals, and each null
        // optional field adds 0 before the next multiply by 31.
        var result = project.hashCode()
        result = 31 * result + issueType.hashCode()
        result = 31 * result + attachments.contentHashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + (assignee?.hashCode() ?: 0)
        result = 31 * result + reporter.hashCode()
        result = 31 * result + (customfield_10200?.hashCode() ?: 0)
        result = 31 * result + (customfield_10201?.hashCode() ?: 0)
        result = 31 * result + (customfield_10203?.hashCode() ?: 0)
        result = 31 * result + (customfield_10202?.hashCode() ?: 0)
        result = 31 * result + (customfield_10011?.hashCode() ?: 0)
        return result
    }

}
