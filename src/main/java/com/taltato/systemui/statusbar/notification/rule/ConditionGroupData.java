/*
 * Wraps a list of ConditionData as one group and writes it as {"conditions":[...]}, each child
 * through its own toJson. Unlike the nested group, it writes no "type" field.
 */
package com.taltato.systemui.statusbar.notification.rule;

import android.util.Slog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionGroupData {

    private static final String TAG = "ConditionGroupData";

    private final List<ConditionData> mConditions = new ArrayList<>();

    public ConditionGroupData(List<ConditionData> conditions) {
        // Copies the elements, so later changes to the caller's list do not reach this group.
        mConditions.addAll(conditions);
    }

    public List<ConditionData> getConditions() {
        return mConditions;
    }

    public JSONObject toJson() {
        JSONArray json = new JSONArray();
        for (ConditionData it : mConditions) {
            json.put(it.toJson());
        }
        try {
            return new JSONObject().put("conditions", json);
        } catch (JSONException e) {
            Slog.e(TAG, "NTEssentialNotificationRuleData to json error, msg = " + e);
        }
        return new JSONObject();
    }
}
