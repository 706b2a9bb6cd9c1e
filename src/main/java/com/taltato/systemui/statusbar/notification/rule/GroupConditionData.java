package com.taltato.systemui.statusbar.notification.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the given list at construction. ConditionData.toJson writes its children under
 * "conditions", as for the nested group.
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
