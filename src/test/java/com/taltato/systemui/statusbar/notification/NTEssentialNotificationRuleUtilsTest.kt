/*
 * Tests the essential-notification rule store end to end under Robolectric: each test registers
 * the rule content provider under the authority NTEssentialNotificationRuleUtils declares, then
 * writes, lists, updates and deletes rules through those utilities. A rule read back from the
 * store is checked with isMatch against notifications built by posted, which varies only the
 * package, channel, title, text and user. The assertions show how rule conditions combine: all
 * groups must hold, and a group holds when any one of its conditions does. A notification from the
 * wrong user fails even when everything else matches.
 */
package com.taltato.systemui.statusbar.notification

import android.app.Notification
import android.os.UserHandle
import android.service.notification.StatusBarNotification
import com.taltato.systemui.notification.EssentialNotificationRuleProvider
import com.taltato.systemui.statusbar.notification.rule.GroupConditionData
import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationConditionApp
import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationConditionContactName
import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationConditionContent
import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationConditionGroup
import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J30 essential notifications: rules kept in SystemUI's provider, matched against posted notifications. */
@RunWith(RobolectricTestRunner::class)
class NTEssentialNotificationRuleUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every utility call below finds the provider registered. The tests
     * expect to start with no stored rules: the first one reads back exactly one.
     */
    @Before
    fun registerSystemUiProvider() {
        Robolectric.setupContentProvider(EssentialNotificationRuleProvider::class.java, NTEssentialNotificationRuleUtils.AUTHORITY)
    }

    /**
     * The title is the sender name that the contact condition compares, and the text is the
     * content that the keyword condition compares. The defaults give owner user 0 on channel
     * "chat", which is what rule expects.
     */
    private fun posted(pkg: String, title: String, text: String, channel: String = "chat", user: Int = 0): NTEssentialNotification {
        val notification = Notification.Builder(context, channel)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .build()
        // The notification id, uid and post time stay fixed. The package fills both package slots,
        // and user picks the UserHandle that the rule's user check compares against.
        val sbn = StatusBarNotification(pkg, pkg, 1, null, 10001, 0, 0, notification, UserHandle.of(user), 0L)
        return NTEssentialNotification(sbn, null, context, false)
    }

    /** From app "com.chat" (channel "chat") AND (sender "Alice" OR content "urgent"). */
    private fun rule(name: String, user: Int = 0) = NTEssentialNotificationRule().apply {
        // The name is the value that the listing and update assertions read back.
        this.name = name
        userId = user
        conditions.add(NTEssentialNotificationConditionGroup().apply {
            // The app condition is tied to both a user and a channel, so a notification on another
            // channel of the same app fails this group.
            conditions.add(NTEssentialNotificationConditionApp("com.chat", user, "chat"))
        })
        conditions.add(NTEssentialNotificationConditionGroup().apply {
            // These two conditions share one group, so either one is enough for it to hold.
            conditions.add(NTEssentialNotificationConditionContactName("Alice"))
            conditions.add(NTEssentialNotificationConditionContent("urgent"))
        })
    }

    @Test
    fun ruleWrittenToTheProviderIsReadBackAndMatchesItsNotifications() {
        // insert returns a Long row id; a positive value means the provider created a row.
        val id = NTEssentialNotificationRuleUtils.insert(context, rule("Alice or urgent"))
        assertTrue(id > 0)

        // single() also asserts that exactly one rule is stored.
        val stored = NTEssentialNotificationRuleUtils.getAllRules(context).single()
        assertEquals("Alice or urgent", stored.name)
        // The stored id is an Int, so the Long from insert is narrowed before the comparison.
        assertEquals(id.toInt(), stored.id)
        // Worked trace: package com.chat on channel chat satisfies the first group, and sender
        // Alice satisfies the second, so the rule matches.
        assertTrue(stored.isMatch(posted("com.chat", "Alice", "see you"), 0))
        // Sender Bob fails the contact condition, but the content holds "urgent", so the second
        // group still holds.
        assertTrue(stored.isMatch(posted("com.chat", "Bob", "this is urgent"), 0))
        // Both groups must hold: right app but neither sender nor content, or the right words from another app or channel.
        assertFalse(stored.isMatch(posted("com.chat", "Bob", "see you"), 0))
        assertFalse(stored.isMatch(posted("com.mail", "Alice", "urgent"), 0))
        // The package and words are right, but channel "promo" fails the app condition bound to
        // "chat".
        assertFalse(stored.isMatch(posted("com.chat", "Alice", "urgent", channel = "promo"), 0))
        // A rule belongs to one user.
        assertFalse(stored.isMatch(posted("com.chat", "Alice", "urgent"), 10))
    }

    @Test
    fun rulesAreListedPerUserUpdatedAndDeleted() {
        // The owner rule takes the default user 0, so the per-user listing for 10 must leave it
        // out.
        NTEssentialNotificationRuleUtils.insert(context, rule("owner"))
        val workId = NTEssentialNotificationRuleUtils.insert(context, rule("work", user = 10)).toInt()
        assertEquals(listOf("work"), NTEssentialNotificationRuleUtils.getRulesByUser(context, 10).map { it.name })

        // The rule is fetched by the Int id, and the changed copy is written back whole.
        val work = NTEssentialNotificationRuleUtils.getRuleById(context, workId)
        work.isEnable = false
        work.name = "work (off)"
        // update returns the number of rows changed, which is one here.
        assertEquals(1, NTEssentialNotificationRuleUtils.update(context, work))
        val updated = NTEssentialNotificationRuleUtils.getRuleById(context, workId)
        assertEquals("work (off)", updated.name)
        assertFalse(updated.isEnable)

        // delete also returns a row count, and after it getRuleById gives null rather than
        // throwing.
        assertEquals(1, NTEssentialNotificationRuleUtils.delete(context, workId))
        assertNull(NTEssentialNotificationRuleUtils.getRuleById(context, workId))
        assertEquals(listOf("owner"), NTEssentialNotificationRuleUtils.getAllRules(context).map { it.name })
    }

    @Test
    fun publicGroupConditionKeepsItsChildrenInJson() {
        // The group is built from a child condition's conditionData. toJson nests the children
        // under "conditions", and each child keeps its keywords array.
        val group = GroupConditionData(listOf(NTEssentialNotificationConditionContent("urgent").conditionData))
        val child = group.toJson().getJSONArray("conditions").getJSONObject(0)
        assertEquals("urgent", child.getJSONArray("keywords").getString(0))
    }
}
