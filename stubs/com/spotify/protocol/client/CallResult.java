// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
// One answer of the Spotify app to a call: delivered to the callback set, or kept until one is set.
package com.spotify.protocol.client;

public class CallResult<T> {
    public interface ResultCallback<T> {
        void onResult(T data);
    }

    private T result;
    private Throwable error;
    private boolean done;
    private ResultCallback<T> resultCallback;
    private ErrorCallback errorCallback;

    public CallResult<T> setResultCallback(ResultCallback<T> callback) {
        resultCallback = callback;
        deliver();
        return this;
    }

    public CallResult<T> setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
        deliver();
        return this;
    }

    public void deliverResult(T value) {
        result = value;
        done = true;
        deliver();
    }

    public void deliverError(Throwable t) {
        error = t;
        done = true;
        deliver();
    }

    private void deliver() {
        if (!done) return;
        if (error == null && resultCallback != null) {
            resultCallback.onResult(result);
            resultCallback = null;
        } else if (error != null && errorCallback != null) {
            errorCallback.onError(error);
            errorCallback = null;
        }
    }
}
