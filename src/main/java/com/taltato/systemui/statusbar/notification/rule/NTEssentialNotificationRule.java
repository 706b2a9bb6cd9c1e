/*
 * Holds one notification rule: a list of conditions that must all match, plus a name, id, user,
 * icon settings and content version. createRuleByJson and createRuleByRuleData build a rule from
 * stored data, turning each condition group into an NTEssentialNotificationConditionGroup.
 * getRuleData turns those groups back into data. ruleContentToJson hands the whole rule to
 * NTEssentialNotificationRuleJsonHelper.
 */
package com.taltato.systemui.statusbar.notification.rule;

import com.taltato.systemui.statusbar.notification.NTEssentialNotification;

import java.util.ArrayList;
import java.util.List;

public class NTEssentialNotificationRule {

    public static final int CURRENT_RULE_CONTENT_VERSION          = 1;
    public static final int GLYPH_ICON_TYPE_UNKNOWN               = 0;
    public static final int GLYPH_ICON_TYPE_SYSTEM_RESOURCE       = 1;
    public static final int GLYPH_ICON_TYPE_SYSTEM_RESOURCE_V2    = 3;
    /**
     * Refers to GLYPH_ICON_TYPE_SYSTEM_RESOURCE_V2, so its value is 3; the value 2 belongs to
     * GLYPH_ICON_TYPE_CUSTOMIZED.
     */
    public static final int GLYPH_ICON_TYPE_SYSTEM_LAST_RESOURCE_VERSION = GLYPH_ICON_TYPE_SYSTEM_RESOURCE_V2;
    public static final int GLYPH_ICON_TYPE_CUSTOMIZED            = 2;
    public static final String GLYPH_ICON_VALUE_DEFAULT = "default";

    // conditions operate should "AND"
    public final List<NTEssentialNotificationCondition> conditions = new ArrayList<>(3);
    public String glyphIconValue = "";
    public int glyphIconType = GLYPH_ICON_TYPE_UNKNOWN;
    public String name = "";
    public int id = 0;
    public int userId = 0;
    public int ruleContentVersion = CURRENT_RULE_CONTENT_VERSION;
    public boolean isEnable = true;

    /**
     * The user check comes first, so a rule for another user never matches. After that, every
     * condition must match, and a rule with no conditions matches every notification of its user.
     * Example: groups [app "p"] and [content "x" or "y"] match this user's notification from "p"
     * whose contents hit "x".
     */
    public boolean isMatch(NTEssentialNotification essentialNotification, int currentUserId) {
        if (userId != currentUserId) return false;
        for (NTEssentialNotificationCondition condition : conditions) {
            if (!condition.isMatch(essentialNotification)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only conditions that are NTEssentialNotificationConditionGroup instances go into the data;
     * any other condition is left out. Name, id, user and icon fields are not part of it.
     */
    public NTEssentialNotificationRuleData getRuleData() {
        ArrayList<ConditionGroupData> conditionGroups = new ArrayList<>();
        for (NTEssentialNotificationCondition it : conditions) {
            if (it instanceof NTEssentialNotificationConditionGroup) {
                conditionGroups.add(((NTEssentialNotificationConditionGroup) it).getConditionGroupData());
            }
        }
        return new NTEssentialNotificationRuleData(conditionGroups);
    }

    public String ruleContentToJson() {
        return NTEssentialNotificationRuleJsonHelper.generateJson(this);
    }

    /**
     * Appends to the existing conditions rather than replacing them, so calling it twice doubles
     * the groups.
     */
    public void initData(NTEssentialNotificationRuleData data) {
        for (ConditionGroupData it : data.getConditionGroups()) {
            conditions.add(new NTEssentialNotificationConditionGroup(it));
        }
    }

    public static NTEssentialNotificationRule createRuleByJson(String json) {
        NTEssentialNotificationRuleData ruleData = NTEssentialNotificationRuleJsonHelper.parse(json);
        // A null parse result gives an empty rule with default fields, which matches every
        // notification when the current user is 0.
        if (ruleData == null) {
            return new NTEssentialNotificationRule();
        }
        return createRuleByRuleData(ruleData);
    }

    public static NTEssentialNotificationRule createRuleByRuleData(NTEssentialNotificationRuleData ruleData) {
        // Only the conditions come from the data; every other field keeps its default, e.g. userId
        // 0 and isEnable true.
        NTEssentialNotificationRule rule = new NTEssentialNotificationRule();
        rule.initData(ruleData);
        return rule;
    }
    
    public List<NTEssentialNotificationCondition> getConditions() {
        return conditions;
    }

    /**
     * Adds to the current list instead of replacing it, so conditions already present stay.
     */
    public void setConditions(ArrayList<NTEssentialNotificationCondition> conditions) {
        this.conditions.addAll(conditions);
    }

    public String getGlyphIconValue() {
        return glyphIconValue;
    }

    public void setGlyphIconValue(String glyphIconValue) {
        this.glyphIconValue = glyphIconValue;
    }

    public int getGlyphIconType() {
        return glyphIconType;
    }

    public void setGlyphIconType(int glyphIconType) {
        this.glyphIconType = glyphIconType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRuleContentVersion() {
        return ruleContentVersion;
    }

    public void setRuleContentVersion(int ruleContentVersion) {
        this.ruleContentVersion = ruleContentVersion;
    }
}
