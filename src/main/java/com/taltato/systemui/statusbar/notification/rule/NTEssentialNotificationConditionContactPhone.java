/*
 * Matches a notification when any keyword passes the phone checks of StringMatcherUtility, against
 * the sender infos or the contents.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationConditionContactPhone implements NTEssentialNotificationCondition {
    public final List<String> keywords = new ArrayList<>();

    public NTEssentialNotificationConditionContactPhone(String keyword) {
        this.keywords.add(keyword);
    }

    public NTEssentialNotificationConditionContactPhone(List<String> keywords) {
        this.keywords.addAll(keywords);
    }

    public NTEssentialNotificationConditionContactPhone(ConditionData.ContactPhoneConditionData conditionData) {
        this.keywords.addAll(conditionData.getKeywords());
    }

    @Override
    public boolean isMatch(NTEssentialNotification notification) {
        // Sender infos are tried first, with isPhoneMatch; any single pair that matches returns
        // true.
        List<String> needSearchInTitleOrSender = notification.getSenderInfos();
        for (String needSearch : needSearchInTitleOrSender) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isPhoneMatch(keyword, needSearch)) {
                    return true;
                }
            }
        }

        // Contents use isPhoneHeadMatch, a different check from the sender pass.
        List<String> needSearchInContent = notification.getContents();
        for (String needSearch : needSearchInContent) {
            for (String keyword : keywords) {
                if (StringMatcherUtility.isPhoneHeadMatch(keyword, needSearch)) {
                    return true;
                }
            }
        }
        // Reached with no hit in either pass, or with an empty keyword list, so such a condition
        // matches nothing.
        return false;
    }

    @Override
    public ConditionData getConditionData() {
        // The keyword list is handed over uncopied.
        return new ConditionData.ContactPhoneConditionData(keywords);
    }
}
