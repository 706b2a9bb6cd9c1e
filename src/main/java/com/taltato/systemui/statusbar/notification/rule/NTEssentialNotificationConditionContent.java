/*
 * Matches a notification when any keyword passes isContentMatch against any entry of its contents.
 * Unlike the contact conditions, it does not look at sender infos.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationConditionContent implements NTEssentialNotificationCondition{
    public final List<String> keywords = new ArrayList<>();

    public NTEssentialNotificationConditionContent(String keyword) {
        this.keywords.add(keyword);
    }

    public NTEssentialNotificationConditionContent(List<String> keywords) {
        this.keywords.addAll(keywords);
    }

    public NTEssentialNotificationConditionContent(ConditionData.ContentConditionData conditionData) {
        this.keywords.addAll(conditionData.getKeywords());
    }

    public boolean isMatch(NTEssentialNotification notification) {
        List<String> needSearch = notification.getContents();
        // Stops at the first entry and keyword pair that matches, so the order only changes how
        // soon the search ends, not the result.
        for (String elem : needSearch) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isContentMatch(keyword, elem)) {
                    return true;
                }
            }
        }
        // Empty keywords or empty contents always end here, so the condition then matches nothing.
        return false;
    }

    @Override
    public ConditionData getConditionData() {
        return new ConditionData.ContentConditionData(keywords);
    }
}
