/*
 * Combines child conditions with OR: a notification matches when any child matches, or when there
 * are no children at all. Two constructors build the children from stored data, one from a nested
 * ConditionData.GroupConditionData and one from a top-level ConditionGroupData. Each maps a data
 * kind to its condition class and recurses for nested groups. getConditionData and
 * getConditionGroupData go the other way, asking each child for its data in list order.
 */
package com.taltato.systemui.statusbar.notification.rule;

import android.util.Log;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationConditionGroup implements NTEssentialNotificationCondition{

    private static final String TAG = "NTEssentialNotificationCondition";

    /**
     * Public and mutable; children added after construction take part in isMatch and in both data
     * conversions.
     */
    public final List<NTEssentialNotificationCondition> conditions = new ArrayList<>();

    /**
     * Starts with no children, so until some are added, isMatch returns true for every
     * notification.
     */
    public NTEssentialNotificationConditionGroup() {}

    public NTEssentialNotificationConditionGroup(ConditionData.GroupConditionData conditionData) {
        // Children keep the order of the data list, which is also the order in which isMatch tries
        // them.
        for (ConditionData it : conditionData.getConditions()) {
            if (it instanceof ConditionData.AppConditionData) {
                conditions.add(new NTEssentialNotificationConditionApp(((ConditionData.AppConditionData) it)));
            } else if (it instanceof ConditionData.ContactNameConditionData) {
                conditions.add(new NTEssentialNotificationConditionContactName(((ConditionData.ContactNameConditionData) it)));
            } else if (it instanceof ConditionData.ContactEmailConditionData) {
                conditions.add(new NTEssentialNotificationConditionContactEmail(((ConditionData.ContactEmailConditionData) it)));
            } else if (it instanceof ConditionData.ContactPhoneConditionData) {
                conditions.add(new NTEssentialNotificationConditionContactPhone(((ConditionData.ContactPhoneConditionData) it)));
            } else if (it instanceof ConditionData.ContentConditionData) {
                conditions.add(new NTEssentialNotificationConditionContent(((ConditionData.ContentConditionData) it)));
            } else if (it instanceof ConditionData.GroupConditionData) {
                // A nested group data becomes a nested condition group, so trees of any depth are
                // rebuilt by recursion.
                conditions.add(new NTEssentialNotificationConditionGroup(((ConditionData.GroupConditionData) it)));
            } else {
                // Any other ConditionData is logged and dropped, so the rebuilt group has fewer
                // children than the data. This includes the top-level GroupConditionData class,
                // which is not an instance of the nested one.
                Log.w(TAG, "NTEssentialNotificationConditionGroup add error conditionData : " + it);
            }
        }
    }

    /**
     * Same mapping as the constructor above, but reading the children of a ConditionGroupData;
     * this is the form NTEssentialNotificationRule.initData passes in.
     */
    public NTEssentialNotificationConditionGroup(ConditionGroupData conditionData) {
        for (ConditionData it : conditionData.getConditions()) {
            if (it instanceof ConditionData.AppConditionData) {
                conditions.add(new NTEssentialNotificationConditionApp(((ConditionData.AppConditionData) it)));
            } else if (it instanceof ConditionData.ContactNameConditionData) {
                conditions.add(new NTEssentialNotificationConditionContactName(((ConditionData.ContactNameConditionData) it)));
            } else if (it instanceof ConditionData.ContactEmailConditionData) {
                conditions.add(new NTEssentialNotificationConditionContactEmail(((ConditionData.ContactEmailConditionData) it)));
            } else if (it instanceof ConditionData.ContactPhoneConditionData) {
                conditions.add(new NTEssentialNotificationConditionContactPhone(((ConditionData.ContactPhoneConditionData) it)));
            } else if (it instanceof ConditionData.ContentConditionData) {
                conditions.add(new NTEssentialNotificationConditionContent(((ConditionData.ContentConditionData) it)));
            } else if (it instanceof ConditionData.GroupConditionData) {
                conditions.add(new NTEssentialNotificationConditionGroup(((ConditionData.GroupConditionData) it)));
            } else {
                Log.w(TAG, "NTEssentialNotificationConditionGroup add error conditionData : " + it);
            }
        }
    }

    @Override
    public boolean isMatch(NTEssentialNotification notification) {
        // An empty group matches everything, so inside a rule, where every condition must match,
        // an empty group never blocks a match.
        if (conditions.isEmpty()) {
            return true;
        }
        // Stops at the first child that matches; e.g. with children [app "p", content "x"], a
        // notification from "p" for the right user matches without the content check running.
        for (NTEssentialNotificationCondition condition : conditions) {
            if (condition.isMatch(notification)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ConditionData getConditionData() {
        List<ConditionData> childData = new ArrayList<>(conditions.size());
        for (NTEssentialNotificationCondition condition : conditions) {
            childData.add(condition.getConditionData());
        }
        // The nested form writes "type":"group" in JSON, so it can sit among another group's
        // children.
        return new ConditionData.GroupConditionData(childData);
    }

    /**
     * Same children as getConditionData, but wrapped in a ConditionGroupData, which writes no type
     * field; this is the form NTEssentialNotificationRule.getRuleData collects.
     */
    public ConditionGroupData getConditionGroupData() {
        List<ConditionData> childData = new ArrayList<>(conditions.size());
        for (NTEssentialNotificationCondition condition : conditions) {
            childData.add(condition.getConditionData());
        }
        return new ConditionGroupData(childData);
    }
}
