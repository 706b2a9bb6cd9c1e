/*
 * Plain data form of the notification-match conditions, turned into JSON by toJson. Each nested
 * subclass holds the values of one condition kind and reports a fixed type string through getType.
 * toJson writes that string under "type", picks the extra fields by instanceof, and for groups
 * calls toJson on every child, so a tree of conditions becomes a nested JSON object. The condition
 * classes build these objects in getConditionData and read them back in their constructors.
 */
package com.taltato.systemui.statusbar.notification.rule;

import android.util.Slog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ConditionData {

    private static final String TAG = "ConditionData";

    /**
     * Each nested subclass overrides this with its own fixed string; the base value is what toJson
     * writes for a subclass that does not.
     */
    public String getType() {
        return "";
    }

    /**
     * Fields are chosen by instanceof on the nested subclasses, so a new subclass writes only
     * "type" until a branch is added here. The top-level GroupConditionData writes its
     * "conditions" as the nested one does.
     */
    public JSONObject toJson() {
        // The object is filled in place, so if a put throws partway, the fields written before the
        // failure are still in the returned object.
        JSONObject json = new JSONObject();
        try {
            // "type" goes in first for every kind; e.g. AppConditionData("p", 0, ["c"]) becomes
            // {"type":"app","packageName":"p","userId":0,"channelIds":["c"]}.
            json.put("type", getType());
            if (this instanceof AppConditionData) {
                AppConditionData conditionData = (AppConditionData) this;
                json.put("packageName", conditionData.getPackageName());
                json.put("userId", conditionData.getUserId());
                json.put("channelIds", new JSONArray(conditionData.getChannelIds()));
            } else if (this instanceof ContactNameConditionData) {
                ContactNameConditionData conditionData = (ContactNameConditionData) this;
                // The four keyword kinds all write the same "keywords" array and differ only in
                // "type", so a reader must use "type" to tell contact name, email, phone and
                // content apart.
                json.put("keywords", new JSONArray(conditionData.getKeywords()));
            } else if (this instanceof ContactEmailConditionData) {
                ContactEmailConditionData conditionData = (ContactEmailConditionData) this;
                json.put("keywords", new JSONArray(conditionData.getKeywords()));
            } else if (this instanceof ContactPhoneConditionData) {
                ContactPhoneConditionData conditionData = (ContactPhoneConditionData) this;
                json.put("keywords", new JSONArray(conditionData.getKeywords()));
            } else if (this instanceof ContentConditionData) {
                ContentConditionData conditionData = (ContentConditionData) this;
                json.put("keywords", new JSONArray(conditionData.getKeywords()));
            } else if (this instanceof GroupConditionData
                    || this instanceof com.taltato.systemui.statusbar.notification.rule.GroupConditionData) {
                // Whichever class matched, the child list is walked in order, and that order is
                // kept in the array.
                List<ConditionData> children = this instanceof GroupConditionData
                        ? ((GroupConditionData) this).getConditions()
                        : ((com.taltato.systemui.statusbar.notification.rule.GroupConditionData) this).getConditions();
                JSONArray conditions = new JSONArray();
                for (ConditionData it : children) {
                    // Each child writes its own type and fields, so a group inside a group becomes
                    // a "conditions" array inside the outer group's array.
                    conditions.put(it.toJson());
                }
                json.put("conditions", conditions);
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown; the caller gets the partly filled object.
            Slog.e(TAG, "ConditionData to json error, msg = " + e);
        }
        return json;
    }

    /**
     * Group kind, type "group". It keeps the list it is given, not a copy, so later changes to
     * that list show in getConditions and toJson.
     */
    static class GroupConditionData extends ConditionData {
        private final String type = "group";

        private final List<ConditionData> conditions;

        public GroupConditionData(List<ConditionData> conditions) {
            this.conditions = conditions;
        }

        @Override
        public String getType() {
            return type;
        }

        public List<ConditionData> getConditions() {
            return conditions;
        }
    }

    /**
     * App kind, type "app". Package name, user id and channel ids are stored as given; the channel
     * list is the caller's own list.
     */
    static class AppConditionData extends ConditionData {
        private final String mType = "app";

        private final String mPackageName;
        private final int mUserId;
        private final List<String> mChannelIds;

        public AppConditionData(String packageName, int userId, List<String> channelIds) {
            mPackageName = packageName;
            mUserId = userId;
            mChannelIds = channelIds;
        }

        @Override
        public String getType() {
            return mType;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public int getUserId() {
            return mUserId;
        }

        public List<String> getChannelIds() {
            return mChannelIds;
        }
    }

    /**
     * Contact name kind, type "contact_name", holding the caller's keyword list as is. The email,
     * phone and content kinds below have the same shape and differ only in the type string.
     */
    static class ContactNameConditionData extends ConditionData{
        private final String mType = "contact_name";


        private final List<String> mKeywords;

        public ContactNameConditionData(List<String> keywords) {
            mKeywords = keywords;
        }

        @Override
        public String getType() {
            return mType;
        }

        public List<String> getKeywords() {
            return mKeywords;
        }
    }

    static class ContactEmailConditionData extends ConditionData{
        private final String mType = "contact_email";

        private final List<String> mKeywords;

        public ContactEmailConditionData(List<String> keywords) {
            mKeywords = keywords;
        }

        @Override
        public String getType() {
            return mType;
        }

        public List<String> getKeywords() {
            return mKeywords;
        }
    }
    static class ContactPhoneConditionData extends ConditionData{
        private final String mType = "contact_phone";


        private final List<String> mKeywords;

        public ContactPhoneConditionData(List<String> keywords) {
            mKeywords = keywords;
        }

        @Override
        public String getType() {
            return mType;
        }

        public List<String> getKeywords() {
            return mKeywords;
        }
    }
    static class ContentConditionData extends ConditionData{
        private final String mType = "content";

        private final List<String> mKeywords;

        public ContentConditionData(List<String> keywords) {
            mKeywords = keywords;
        }

        @Override
        public String getType() {
            return mType;
        }

        public List<String> getKeywords() {
            return mKeywords;
        }
    }
}
