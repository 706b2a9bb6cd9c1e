/*
 * Static helpers that store and read essential notification rules through a content provider,
 * reached through a context created for user 0 so that callers from any user address the same
 * provider. Writes turn a rule into ContentValues and target the base URI or an id-suffixed URI.
 * Reads query the base URI, an id path or a "user/<id>" path, and rebuild each row as a rule in
 * cursorToRule. The enable flag is stored as the text "true" or "false", and the rule body as
 * JSON. Write paths throw if the user-0 context cannot be created, while read paths fall back to
 * the caller's context.
 */
package com.taltato.systemui.statusbar.notification;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.UserHandle;
import android.util.Slog;

import com.taltato.systemui.statusbar.notification.rule.NTEssentialNotificationRule;

import java.util.ArrayList;
import java.util.List;

public final class NTEssentialNotificationRuleUtils {
    private NTEssentialNotificationRuleUtils() {
        // Throwing here stops instantiation even through reflection, since every member is static.
        throw new UnsupportedOperationException("Tool class don't allocate");
    }

    private static final String TAG = "NTEssentialNotificationRuleUtils";
    public static final String AUTHORITY = "com.taltato.systemui.notification.essential_notification_rule";
    /**
     * Item URIs append the rule id to this base, for example .../essential_notification_rules/7,
     * and per-user queries append "user/<userId>".
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/essential_notification_rules");

    // Database Columns
    private static final String KEY_ID = "id";
    /**
     * These names must match the provider's columns; cursorToRule looks each one up by name and
     * fails if any is absent.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_ENABLE = "enable";
    private static final String KEY_RULE_CONTENT = "ruleContent";
    private static final String KEY_RULE_CONTENT_VERSION = "ruleContentVersion";
    private static final String KEY_GLYPH_ICON_TYPE = "glyphIconType";
    private static final String KEY_GLYPH_ICON_VALUE = "glyphIconValue";

    /**
     * Insert rule into database and store the new ID on the rule
     */
    public static long insert(Context context, NTEssentialNotificationRule rule) {
        Context mainUserContext = getMainUserContext(context);
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, rule.getUserId());
        values.put(KEY_NAME, rule.getName());

        // Stored as text rather than a boolean; on read only the exact string "true" counts as
        // enabled, so any other value loads as disabled.
        if (rule.isEnable) {
            values.put(KEY_ENABLE, "true");
        } else {
            values.put(KEY_ENABLE, "false");
        }

        values.put(KEY_RULE_CONTENT, rule.ruleContentToJson());
        values.put(KEY_RULE_CONTENT_VERSION, rule.getRuleContentVersion());
        values.put(KEY_GLYPH_ICON_TYPE, rule.getGlyphIconType());
        values.put(KEY_GLYPH_ICON_VALUE, rule.getGlyphIconValue());

        // The provider answers with the new row's URI, whose last segment is the id, for example
        // ".../essential_notification_rules/12" yields 12.
        Uri uri = mainUserContext.getContentResolver().insert(CONTENT_URI, values);
        if (uri != null) {
            try {
                long id = Long.parseLong(uri.getLastPathSegment());
                // The id is narrowed to int and kept on the rule, because update builds its item
                // path from rule.id.
                rule.id = (int) id;
                return id;
            } catch (NumberFormatException e) {
                Slog.e(TAG, "insert rule error, msg = " + e.getMessage());
            }
        }
        // Reached when the provider returns no URI or its last segment is not a number; rule.id is
        // then left as it was.
        return -1;
    }

    /**
     * Strict variant used by the write methods, so a failure to reach user 0 surfaces as a
     * RuntimeException.
     */
    private static Context getMainUserContext(Context context) {
        return getMainUserContext(context, false);
    }

    // When param is true, a runtime failure falls back to the given context instead of throwing
    private static Context getMainUserContext(Context context, Boolean param) {
        try {
            // Flags 0 and user handle 0, so the resolver of the returned context queries the
            // provider as user 0 whatever the caller's user is.
            return context.createPackageContextAsUser(context.getPackageName(), 0, UserHandle.of(0));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is always rethrown unchecked, even when the fallback flag is set.
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            if (param) {
                Slog.d(TAG, "getMainUserContextNoException fail, skip it, using origin context");
                return context;
            }
            throw new RuntimeException(e);
        }
    }

    /**
     * Update rule in database
     */
    public static int update(Context context, NTEssentialNotificationRule rule) {
        Context mainUserContext = getMainUserContext(context);
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, rule.getUserId());
        values.put(KEY_NAME, rule.getName());
        values.put(KEY_ENABLE, rule.isEnable ? "true" : "false");
        values.put(KEY_RULE_CONTENT, rule.ruleContentToJson());
        values.put(KEY_RULE_CONTENT_VERSION, rule.getRuleContentVersion());
        values.put(KEY_GLYPH_ICON_TYPE, rule.getGlyphIconType());
        values.put(KEY_GLYPH_ICON_VALUE, rule.getGlyphIconValue());
        // The row is matched by rule.id alone, so the rule must carry an id from insert or
        // cursorToRule; the result is the count of rows changed, 0 when none matched.
        return mainUserContext.getContentResolver().update(CONTENT_URI.buildUpon().appendPath(String.valueOf(rule.id)).build(), values, null, null);
    }

    /**
     * Delete rule from database
     */
    public static int delete(Context context, int ruleId) {
        Context mainUserContext = getMainUserContext(context);
        // Returns the number of rows the provider removed, 0 for an unknown id.
        return mainUserContext.getContentResolver().delete(CONTENT_URI.buildUpon().appendPath(String.valueOf(ruleId)).build(), null, null);
    }

    /**
     * Query rule by ID
     */
    public static NTEssentialNotificationRule getRuleById(Context context, int ruleId) {
        // Lenient variant: reads continue with the caller's context if the user-0 context fails
        // with a runtime error.
        Context mainUserContext = getMainUserContext(context, true);
        Cursor cursor = mainUserContext.getContentResolver().query(CONTENT_URI.buildUpon().appendPath(String.valueOf(ruleId)).build(), null, null, null, null);
        NTEssentialNotificationRule rule = null;
        if (cursor != null) {
            // Only the first row is used; the result stays null when the cursor is null or empty.
            if (cursor.moveToFirst()) {
                rule = cursorToRule(cursor);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return rule;
    }

    /**
     * Query all rules
     */
    public static List<NTEssentialNotificationRule> getAllRules(Context context) {
        Context mainUserContext = getMainUserContext(context, true);
        List<NTEssentialNotificationRule> rules = new ArrayList<>();
        Cursor cursor = mainUserContext.getContentResolver().query(CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NTEssentialNotificationRule rule = cursorToRule(cursor);
                // Rows that convert to null are skipped, so the list holds only built rules and is
                // empty, never null, when nothing is found.
                if (rule != null) {
                    rules.add(rule);
                }
            }
            cursor.close();
        }
        return rules;
    }

    /**
     * Query rules by user ID
     */
    public static List<NTEssentialNotificationRule> getRulesByUser(Context context, int userId) {
        Context mainUserContext = getMainUserContext(context, true);
        List<NTEssentialNotificationRule> rules = new ArrayList<>();
        // Filtering by user is left to the provider through the path, for example user 10 gives
        // .../essential_notification_rules/user/10.
        Cursor cursor = mainUserContext.getContentResolver().query(CONTENT_URI.buildUpon().appendPath("user").appendPath(String.valueOf(userId)).build(), null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NTEssentialNotificationRule rule = cursorToRule(cursor);
                if (rule != null) {
                    rules.add(rule);
                }
            }
            cursor.close();
        }
        return rules;
    }

    /**
     * Convert cursor record to NTEssentialNotificationRule
     */
    private static NTEssentialNotificationRule cursorToRule(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
        // schema mismatch fails here rather than returning a partial rule.
        int id = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID));
        int userId = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_USER_ID));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME));
        boolean isEnable = "true".equals(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ENABLE)));
        String ruleContent = cursor.getString(cursor.getColumnIndexOrThrow(KEY_RULE_CONTENT));
        int ruleContentVersion = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_RULE_CONTENT_VERSION));
        int glyphIconType = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_GLYPH_ICON_TYPE));
        String glyphIconValue = cursor.getString(cursor.getColumnIndexOrThrow(KEY_GLYPH_ICON_VALUE));

        // The rule is built from its JSON body first, then the row's own columns overwrite its id,
        // user, name, flag, version and glyph fields, so column values win over anything in the
        // JSON.
        NTEssentialNotificationRule rule = NTEssentialNotificationRule.createRuleByJson(ruleContent);
        rule.id = id;
        rule.userId = userId;
        rule.name = name;
        rule.isEnable = isEnable;
        rule.ruleContentVersion = ruleContentVersion;
        rule.glyphIconType = glyphIconType;
        rule.glyphIconValue = glyphIconValue;
        return rule;
    }
}
