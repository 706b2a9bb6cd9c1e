/*
 * Holds one playback lookup result, set once in the constructor: the asset list plus status and
 * message strings, which explain the failure when items is null.
 */
package com.apple.android.music.playback.network;

import java.util.List;

public class PlaybackResponse {
    private List<PlaybackAsset> items;
    private String message;
    private String status;

    public PlaybackResponse(List<PlaybackAsset> assets, String responseStatus, String responseMessage) {
        this.items = assets;
        this.status = responseStatus;
        this.message = responseMessage;
    }

    public List<PlaybackAsset> getItems() {
        return this.items;
    }

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }
}
