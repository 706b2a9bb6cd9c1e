/*
 * A rule condition: isMatch tests a notification, and getConditionData exports the settings for
 * storage.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

public interface NTEssentialNotificationCondition {
    boolean isMatch(NTEssentialNotification notification);

    ConditionData getConditionData();
}
