/*
 * Watches system settings for alarm-volume changes and reports the new level to Dart over a method
 * channel. startListening registers one content observer and stopListening removes it. The
 * observer field is the shared state that makes repeated start or stop calls do nothing extra.
 * Each matching change is sent as a fraction of the alarm stream's maximum.
 */
package io.inway.ringtone.player;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import io.flutter.plugin.common.MethodChannel;

public class AlarmVolumeObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final MethodChannel channel;
    private ContentObserver observer;

    public AlarmVolumeObserver(Context context, MethodChannel channel) {
        this.context = context;
        this.channel = channel;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void startListening() {
        if (this.observer != null) {
            return;
        }
        this.observer = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                // Only URIs whose last segment contains volume_alarm are forwarded; a null URI is
                // dropped.
                if (uri == null || !uri.getLastPathSegment().contains("volume_alarm")) {
                    return;
                }
                // The cast avoids integer division; level 5 of max 7 gives about 0.714.
                double volume = (double) audioManager.getStreamVolume(AudioManager.STREAM_ALARM) / audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                try {
                    channel.invokeMethod("onAlarmVolumeChanged", volume);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Passing true also delivers changes to descendant URIs under the system settings.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.observer);
    }

    public void stopListening() {
        if (this.observer != null) {
            this.context.getContentResolver().unregisterContentObserver(this.observer);
            this.observer = null;
        }
    }
}
