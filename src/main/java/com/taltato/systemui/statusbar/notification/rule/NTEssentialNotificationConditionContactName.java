/*
 * Matches a notification when any keyword is found in its sender infos or its contents, using the
 * content checks of StringMatcherUtility.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationConditionContactName implements NTEssentialNotificationCondition{
    public final List<String> keywords = new ArrayList<>();

    public NTEssentialNotificationConditionContactName(String keyword) {
        this.keywords.add(keyword);
    }

    public NTEssentialNotificationConditionContactName(List<String> keywords) {
        this.keywords.addAll(keywords);
    }

    public NTEssentialNotificationConditionContactName(ConditionData.ContactNameConditionData conditionData) {
        this.keywords.addAll(conditionData.getKeywords());
    }


    public boolean isMatch(NTEssentialNotification notification) {
        // Sender infos use isContentMatch and are searched first; the first keyword hit returns
        // true at once.
        List<String> needSearchInTitleOrSender = notification.getSenderInfos();
        for (String needSearch : needSearchInTitleOrSender) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isContentMatch(keyword, needSearch)) {
                    return true;
                }
            }
        }

        // Contents use isContentHeadMatch instead, with the same keywords.
        List<String> needSearchInContent = notification.getContents();
        for (String needSearch : needSearchInContent) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isContentHeadMatch(keyword, needSearch)) {
                    return true;
                }
            }
        }
        // An empty keyword list also ends here, because the inner loops never run, so such a
        // condition matches nothing.
        return false;
    }

    @Override
    public ConditionData getConditionData() {
        // The keyword list is shared with the data object, not copied.
        return new ConditionData.ContactNameConditionData(keywords);
    }
}
