/*
 * Matches a notification by package name and user id, optionally narrowed to a set of notification
 * channels. It converts to and from ConditionData.AppConditionData.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationConditionApp implements NTEssentialNotificationCondition {
    public String packageName;
    public int userId;
    public final List<String> channelIds = new ArrayList<>();

    public NTEssentialNotificationConditionApp(String packageName, int userId,
                                               String channelId) {
        this.packageName = packageName;
        this.userId = userId;
        // A null channel id leaves the list empty, which isMatch treats as any channel of the
        // package.
        if (channelId != null) {
            channelIds.add(channelId);
        }
    }

    public NTEssentialNotificationConditionApp(String packageName, int userId,
                                               List<String> channelIds) {
        this.packageName = packageName;
        this.userId = userId;
        this.channelIds.addAll(channelIds);
    }

    public NTEssentialNotificationConditionApp(String packageName, int userId) {
        this.packageName = packageName;
        this.userId = userId;
    }

    public NTEssentialNotificationConditionApp(ConditionData.AppConditionData conditionData) {
        this.packageName = conditionData.getPackageName();
        this.userId = conditionData.getUserId();
        this.channelIds.addAll(conditionData.getChannelIds());
    }

    @Override
    public boolean isMatch(NTEssentialNotification notification) {
        // Package and user must both be equal before channels are checked; e.g. a condition for
        // user 0 never matches the same package's notification for user 10.
        if (!notification.getPackageName().equals(packageName)
                || notification.getUserId() != userId) {
            return false;
        }
        // With no channel ids, package and user alone decide.
        if (channelIds.isEmpty()) {
            return true;
        }
        // One listed channel equal to the notification's channel is enough; e.g. with
        // ["chat","call"], a notification on "call" matches and one on "promo" does not.
        for (String channelId : channelIds) {
            if (channelId.equals(notification.getChannelId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ConditionData getConditionData() {
        // Passes this object's own channelIds list, not a copy, so the data object sees later
        // changes to it.
        return new ConditionData.AppConditionData(packageName, userId, channelIds);
    }
}
