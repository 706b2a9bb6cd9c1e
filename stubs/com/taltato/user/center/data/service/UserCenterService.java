// Stand-in for the user-centre app's account service (another app: package com.taltato.user.center,
// service com.taltato.user.center.data.service.UserService, AIDL IUserService), which
// account/AccountServiceManager binds. It keeps the signed-in user as the real app would, answers the
// calls the client makes, and pushes each sign-in or sign-out to the registered callbacks
// (state 1 signed in, -1 signed out). Tests register it with Robolectric for the service intent.
package com.taltato.user.center.data.service;

import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserCenterService extends IUserService.Stub {
    private final List<IAccountServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile User user;

    /** The user signs in on the user-centre app. */
    public void signIn(User signedIn) {
        user = signedIn;
        notifyState(1);
    }

    /** The user signs out on the user-centre app. */
    public void signOut() {
        User old = user;
        user = null;
        if (old != null) {
            old.setLogin(false);
        }
        notifyState(-1);
    }

    private void notifyState(int state) {
        for (IAccountServiceCallback callback : callbacks) {
            try {
                callback.onAccountStateChange(user, state);
            } catch (RemoteException e) {
                callbacks.remove(callback);
            }
        }
    }

    @Override
    public boolean isUserLogin() {
        User current = user;
        return current != null && current.getLogin();
    }

    @Override
    public String getUserToken() {
        User current = user;
        return current == null ? null : current.getNothingToken();
    }

    @Override
    public User getUser() {
        return user;
    }

    /** A token can be refreshed only for a signed-in user; the token itself is kept. */
    @Override
    public boolean refreshToken() {
        return isUserLogin();
    }

    @Override
    public void registerCallback(IAccountServiceCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IAccountServiceCallback callback) {
        callbacks.remove(callback);
    }
}
