/*
 * Matches a notification when any keyword passes the email checks of StringMatcherUtility, against
 * the sender infos or the contents.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationConditionContactEmail implements NTEssentialNotificationCondition {
    public final List<String> keywords = new ArrayList<>();

    public NTEssentialNotificationConditionContactEmail(String keyword) {
        this.keywords.add(keyword);
    }

    public NTEssentialNotificationConditionContactEmail(List<String> keywords) {
        this.keywords.addAll(keywords);
    }

    public NTEssentialNotificationConditionContactEmail(ConditionData.ContactEmailConditionData conditionData) {
        this.keywords.addAll(conditionData.getKeywords());
    }

    public boolean isMatch(NTEssentialNotification notification) {
        // Sender infos are checked first, with isEmailMatch; the first hit returns true without
        // looking at the contents.
        List<String> needSearchInTitleOrSender = notification.getSenderInfos();
        for (String needSearch : needSearchInTitleOrSender) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isEmailMatch(keyword, needSearch)) {
                    return true;
                }
            }
        }

        // Contents use a different check, isEmailHeadMatch, with the same keywords.
        List<String> needSearchInContent = notification.getContents();
        for (String needSearch : needSearchInContent) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isEmailHeadMatch(keyword, needSearch)) {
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
        // The keyword list is passed as is, so later changes to keywords show in the data.
        return new ConditionData.ContactEmailConditionData(keywords);
    }
}
