/*
 * Flattens a posted StatusBarNotification into plain strings for matching: package, user id and
 * channel id, plus two ordered lists, one of sender texts and one of content texts. The
 * constructor does all of the work once, reading the notification's extras. Null and empty texts
 * are dropped, while duplicates are kept. A notification without extras keeps both lists empty.
 * The channel id comes from the ranking when one is available and from the notification otherwise.
 */
package com.taltato.systemui.statusbar.notification;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A posted notification as the essential-notification rules see it: its app, user and channel,
 * the texts that name its sender (title, conversation title, message senders) and the texts of
 * its content (text, big text, sub text, message texts, text lines).
 */
public class NTEssentialNotification {
    private final String packageName;
    private final int userId;
    private final String channelId;
    private final List<String> senderInfos = new ArrayList<>();
    /**
     * Both lists are filled only in the constructor, and the getters hand out these same mutable
     * lists without copying them.
     */
    private final List<String> contents = new ArrayList<>();
    private final boolean supportGlyphMatrix;

    public NTEssentialNotification(StatusBarNotification sbn,
                                   NotificationListenerService.RankingMap rankingMap,
                                   Context context,
                                   boolean supportGlyphMatrix) {
        this.packageName = sbn.getPackageName();
        // A notification with no user handle counts as user 0.
        this.userId = sbn.getUser() != null ? sbn.getUser().getIdentifier() : 0;
        this.channelId = channelOf(sbn, rankingMap);
        this.supportGlyphMatrix = supportGlyphMatrix;

        Notification notification = sbn.getNotification();
        Bundle extras = notification != null ? notification.extras : null;
        // Returning here leaves both lists empty, while package, user and channel are already set.
        if (extras == null) {
            return;
        }
        // The order of the adds fixes the list order: titles first, then message senders at the
        // end; a title equal to the big title appears twice.
        add(senderInfos, extras.getCharSequence(Notification.EXTRA_TITLE));
        add(senderInfos, extras.getCharSequence(Notification.EXTRA_TITLE_BIG));
        add(senderInfos, extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE));

        add(contents, extras.getCharSequence(Notification.EXTRA_TEXT));
        add(contents, extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        add(contents, extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
        CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        if (lines != null) {
            for (CharSequence line : lines) {
                add(contents, line);
            }
        }
        // Each Bundle message adds its "sender" and "text" to the two lists, so messages from A
        // and then B leave senderInfos ending with A, B. Entries that are not Bundles are skipped.
        Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        if (messages != null) {
            for (Parcelable message : messages) {
                if (message instanceof Bundle) {
                    Bundle bundle = (Bundle) message;
                    add(senderInfos, bundle.getCharSequence("sender"));
                    add(contents, bundle.getCharSequence("text"));
                }
            }
        }
    }

    private static String channelOf(StatusBarNotification sbn, NotificationListenerService.RankingMap rankingMap) {
        if (rankingMap != null) {
            NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
            // getRanking fills the passed Ranking and returns false for an unknown key; in that
            // case, or when the ranking has no channel, the notification's own channel id is used.
            if (rankingMap.getRanking(sbn.getKey(), ranking) && ranking.getChannel() != null) {
                return ranking.getChannel().getId();
            }
        }
        Notification notification = sbn.getNotification();
        // Null when neither the ranking nor the notification gives a channel.
        return notification != null ? notification.getChannelId() : null;
    }

    private static void add(List<String> list, CharSequence text) {
        // TextUtils.isEmpty is true for both null and zero length, so neither is ever stored.
        if (!TextUtils.isEmpty(text)) {
            list.add(text.toString());
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<String> getSenderInfos() {
        return senderInfos;
    }

    public List<String> getContents() {
        return contents;
    }

    public boolean isSupportGlyphMatrix() {
        return supportGlyphMatrix;
    }
}
