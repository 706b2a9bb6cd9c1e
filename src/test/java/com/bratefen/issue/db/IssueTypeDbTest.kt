/*
 * Stores two issue types and reads them back through the database, checking that lookups by name
 * and by id return equal objects.
 */
package com.bratefen.issue.db

import com.bratefen.issue.core.IssueType
import com.bratefen.issue.core.persistIssueType
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IssueTypeDbTest {

    @Test
    fun storedIssueTypesKeepTheirSubtaskFlag() {
        val context = RuntimeEnvironment.getApplication()
        // The fourth argument is the subtask flag: false here and true for the sub-task.
        val bug = IssueType(URI.create("https://jira.example/rest/api/3/issuetype/1"), 1L, "Bug", false, "A problem", "Bug")
        val subTask = IssueType(URI.create("https://jira.example/rest/api/3/issuetype/5"), 5L, "Sub-task", true, "Part of a task", "Sub-task")
        persistIssueType(context, listOf(bug, subTask))

        val db = IssueTypeDb(context)
        // The lookup by name returns a collection, and only the matching type is in it.
        assertEquals(listOf(bug), db.getByName("Bug")!!.toList())
        // Equality with the stored object covers the true subtask flag as well as the other
        // fields.
        assertEquals(subTask, db.getById(5))
    }
}
