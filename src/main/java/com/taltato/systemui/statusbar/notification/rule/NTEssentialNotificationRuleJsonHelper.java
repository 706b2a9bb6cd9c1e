/*
 * Converts notification rules to and from JSON text. The nesting runs rule, then condition groups,
 * then conditions, and a condition of type "group" nests further conditions. parse and
 * parseRuleList walk that tree top-down through the private to* helpers, which throw JSONException
 * upward. The public methods catch it, log it and return null. The two generateJson overloads
 * write the same top-level keys that parse and parseRuleList read, delegating each element's body
 * to the data objects' own toJson. An unknown condition type throws IllegalArgumentException,
 * which none of these catch blocks handle, so it reaches the caller.
 */
package com.taltato.systemui.statusbar.notification.rule;

import android.util.Slog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NTEssentialNotificationRuleJsonHelper {

    private static final String TAG = "NTEssentialNotificationRuleJsonHelper";

    private NTEssentialNotificationRuleJsonHelper() {
        // no instance
    }

    /**
     * Expects a top-level object with a required "conditionGroups" array. Malformed text, a
     * missing key, or any nested error yields null rather than partial data. An empty array gives
     * rule data with an empty group list.
     */
    public static NTEssentialNotificationRuleData parse(String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            List<ConditionGroupData> conditionGroupList = toConditionGroupList(object.getJSONArray("conditionGroups"));
            return new NTEssentialNotificationRuleData(conditionGroupList);
        } catch (JSONException e) {
            Slog.e(TAG, "parse occur error, msg = " + e.getMessage());
            return null;
        }
    }

    /**
     * Output has the shape {"conditionGroups":[...]}, which is the key parse reads, with each
     * group's body coming from its own toJson. Group order is kept as returned by
     * getConditionGroups.
     */
    public static String generateJson(NTEssentialNotificationRule rule) {
        JSONArray conditionGroupsJsonArray = new JSONArray();
        rule.getRuleData().getConditionGroups().forEach(it -> conditionGroupsJsonArray.put(it.toJson()));
        try {
            return new JSONObject()
                    .put("conditionGroups", conditionGroupsJsonArray)
                    .toString();
        } catch (JSONException e) {
            Slog.e(TAG, "generateJson occur error, msg = " + e.getMessage());
            return null;
        }
    }

    /**
     * Each entry of "rules" goes through toRuleData and is then wrapped by createRuleByRuleData,
     * preserving order. One bad entry discards the whole list and returns null, not the entries
     * parsed so far.
     */
    public static List<NTEssentialNotificationRule> parseRuleList(String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            JSONArray rulesJsonArray = object.getJSONArray("rules");
            List<NTEssentialNotificationRule> ruleList = new ArrayList<>(rulesJsonArray.length());
            for (int i = 0; i < rulesJsonArray.length(); i++) {
                JSONObject json = rulesJsonArray.getJSONObject(i);
                NTEssentialNotificationRuleData data = toRuleData(json);
                ruleList.add(NTEssentialNotificationRule.createRuleByRuleData(data));
            }
            return ruleList;
        } catch (JSONException e) {
            Slog.e(TAG, "parseRuleList occur error, msg = " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes {"rules":[...]}, where each element is the rule data's toJson. parseRuleList reads
     * every such element back through toRuleData, which needs its "conditionGroups" key. An empty
     * list produces {"rules":[]}.
     */
    public static String generateJson(List<NTEssentialNotificationRule> ruleList) {
        JSONArray rulesJsonArray = new JSONArray();
        ruleList.forEach(it -> rulesJsonArray.put(it.getRuleData().toJson()));
        try {
            return new JSONObject()
                    .put("rules", rulesJsonArray)
                    .toString();
        } catch (JSONException e) {
            Slog.e(TAG, "generateJson for ruleList occur error, msg = " + e.getMessage());
            return null;
        }
    }

    /**
     * Same conversion as parse, but on an already parsed object, and errors propagate instead of
     * being logged so parseRuleList can abort as a whole.
     */
    private static NTEssentialNotificationRuleData toRuleData(JSONObject json) throws JSONException {
        List<ConditionGroupData> conditionGroupList = toConditionGroupList(json.getJSONArray("conditionGroups"));
        return new NTEssentialNotificationRuleData(conditionGroupList);
    }

    /**
     * Groups keep their array order, and the list is pre-sized to the array length.
     */
    private static List<ConditionGroupData> toConditionGroupList(JSONArray conditionGroupsJsonArray) throws JSONException {
        List<ConditionGroupData> conditionGroupList = new ArrayList<>(conditionGroupsJsonArray.length());
        for (int i = 0; i < conditionGroupsJsonArray.length(); i++) {
            JSONObject conditionGroupJson = conditionGroupsJsonArray.getJSONObject(i);
            ConditionGroupData conditionGroupData = toConditionGroup(conditionGroupJson);
            conditionGroupList.add(conditionGroupData);
        }
        return conditionGroupList;
    }

    /**
     * "conditions" is required here, but an empty array is accepted and gives a group with no
     * conditions.
     */
    private static ConditionGroupData toConditionGroup(JSONObject conditionGroupJson) throws JSONException {
        List<ConditionData> conditionList = toConditionList(conditionGroupJson.getJSONArray("conditions"));
        return new ConditionGroupData(conditionList);
    }

    private static List<ConditionData> toConditionList(JSONArray conditionsJsonArray) throws JSONException {
        List<ConditionData> conditionList = new ArrayList<>(conditionsJsonArray.length());
        for (int i = 0; i < conditionsJsonArray.length(); i++) {
            JSONObject conditionJson = conditionsJsonArray.getJSONObject(i);
            conditionList.add(toCondition(conditionJson));
        }
        return conditionList;
    }

    /**
     * "type" is required. The "app" case also requires "packageName" and "userId", while
     * "channelIds" and "keywords" are optional and become empty lists through toStringList when
     * absent.
     */
    private static ConditionData toCondition(JSONObject conditionJson) throws JSONException {
        String type = conditionJson.getString("type");
        switch (type) {
            case "app":
                return new ConditionData.AppConditionData(
                        conditionJson.getString("packageName"),
                        conditionJson.getInt("userId"),
                        toStringList(conditionJson.optJSONArray("channelIds")));
            case "content":
                return new ConditionData.ContentConditionData(
                        toStringList(conditionJson.optJSONArray("keywords")));
            case "contact_name":
                return new ConditionData.ContactNameConditionData(
                        toStringList(conditionJson.optJSONArray("keywords")));
            case "contact_phone":
                return new ConditionData.ContactPhoneConditionData(
                        toStringList(conditionJson.optJSONArray("keywords")));
            case "contact_email":
                return new ConditionData.ContactEmailConditionData(
                        toStringList(conditionJson.optJSONArray("keywords")));
            // Groups nest recursively through toConditionList. A "group" without "conditions"
            // fails with a JSONException.
            case "group":
                return new ConditionData.GroupConditionData(
                        toConditionList(conditionJson.getJSONArray("conditions")));
            // IllegalArgumentException is not a JSONException, so an unrecognized type escapes the
            // catch blocks of parse and parseRuleList.
            default:
                throw new IllegalArgumentException("Unknown condition type: " + type);
        }
    }

    /**
     * A missing optional array arrives as null and becomes an empty mutable list, so callers never
     * receive null. Otherwise elements are copied in order.
     */
    private static List<String> toStringList(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            List<String> resultList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                resultList.add(jsonArray.getString(i));
            }
            return resultList;
        } else {
            return new ArrayList<>(0);
        }
    }
}
