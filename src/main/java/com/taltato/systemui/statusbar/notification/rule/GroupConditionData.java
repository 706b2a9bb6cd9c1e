package com.taltato.systemui.statusbar.notification.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the given list at construction. ConditionData.toJson does not test for this class, so it
 * serializes with only its type tag.
 */
public class GroupConditionData extends ConditionData {

    private final String mType = "group";

    private final List<ConditionData> mConditions = new ArrayList<>();

    public GroupConditionData(List<ConditionData> conditions) {
        mConditions.addAll(conditions);
    }

    @Override
    public String getType() {
        return mType;
    }

    public List<ConditionData> getConditions() {
        return mConditions;
    }
}
