/*
 * Holds a rule's condition groups in stored form and writes them as
 * {"conditionGroups":[{"conditions":[...]},...]}, each group through ConditionGroupData.toJson.
 */
package com.taltato.systemui.statusbar.notification.rule;

import android.util.Slog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NTEssentialNotificationRuleData {

    private static final String TAG = "NTEssentialNotificationRuleData";

    private final List<ConditionGroupData> conditionGroups;

    public NTEssentialNotificationRuleData(List<ConditionGroupData> conditionGroups) {
        // Keeps the caller's list itself, not a copy.
        this.conditionGroups = conditionGroups;
    }

    public List<ConditionGroupData> getConditionGroups() {
        return conditionGroups;
    }

    public JSONObject toJson() {
        JSONArray json = new JSONArray();
        for (ConditionGroupData it : conditionGroups) {
            json.put(it.toJson());
        }
        try {
            return new JSONObject().put("conditionGroups", json);
        } catch (JSONException e) {
            // On failure the error is logged and an empty object is returned, not a partial one.
            Slog.e(TAG, "NTEssentialNotificationRuleData to json error, msg = " + e);
        }
        return new JSONObject();
    }
}
