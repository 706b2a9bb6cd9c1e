// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
// A stream of events from the Spotify app; the newest event is handed to a callback set later.
package com.spotify.protocol.client;

public class Subscription<T> {
    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private EventCallback<T> eventCallback;
    private ErrorCallback errorCallback;
    private T last;

    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        eventCallback = callback;
        if (last != null) callback.onEvent(last);
        return this;
    }

    public Subscription<T> setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
        return this;
    }

    public void deliverEvent(T event) {
        last = event;
        if (eventCallback != null) eventCallback.onEvent(event);
    }

    public void deliverError(Throwable t) {
        if (errorCallback != null) errorCallback.onError(t);
    }
}
