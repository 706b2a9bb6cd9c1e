/*
 * Generated from IAccountServiceCallback.aidl (the user-centre app's account callback interface).
 */
package com.taltato.user.center.data.service;

/**
 * One-way callback for account state changes: a client passes a Stub through
 * IUserService.registerCallback and then receives onAccountStateChange on it.
 */
public interface IAccountServiceCallback extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.taltato.user.center.data.service.IAccountServiceCallback {
    /**
     * Both sides must use the same string, because enforceInterface and queryLocalInterface
     * compare against it.
     */
    private static final java.lang.String DESCRIPTOR = "com.taltato.user.center.data.service.IAccountServiceCallback";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.taltato.user.center.data.service.IAccountServiceCallback interface,
     * generating a proxy if needed.
     */
    public static com.taltato.user.center.data.service.IAccountServiceCallback asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // In the same process the binder is the Stub itself and is returned directly, so calls skip
      // parceling; otherwise a new Proxy wraps the remote binder.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.taltato.user.center.data.service.IAccountServiceCallback))) {
        return ((com.taltato.user.center.data.service.IAccountServiceCallback) iin);
      }
      return new com.taltato.user.center.data.service.IAccountServiceCallback.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code) {
        // Answers the framework's descriptor query with this interface's name.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onAccountStateChange: {
          // Throws SecurityException if the parcel's interface token is not DESCRIPTOR.
          data.enforceInterface(descriptor);
          com.taltato.user.center.data.service.User _arg0;
          // A leading int marks presence: 0 means a null user, and any other value means a User
          // follows. This matches the 1 or 0 that the Proxy writes.
          if ((0 != data.readInt())) {
            _arg0 = com.taltato.user.center.data.service.User.CREATOR.createFromParcel(data);
          } else {
            _arg0 = null;
          }
          int _arg1;
          // Read after the User, in the same order the Proxy writes the values; reading them in a
          // different order would misread the parcel.
          _arg1 = data.readInt();
          // No reply is written, because callers send this call one-way.
          this.onAccountStateChange(_arg0, _arg1);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements com.taltato.user.center.data.service.IAccountServiceCallback {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onAccountStateChange(com.taltato.user.center.data.service.User user, int state) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((user != null)) {
            _data.writeInt(1);
            user.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeInt(state);
          // FLAG_ONEWAY makes transact return without waiting and with no reply parcel, so an
          // exception thrown in the receiver never reaches this caller.
          mRemote.transact(Stub.TRANSACTION_onAccountStateChange, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          // Recycled in finally, so the pooled parcel goes back even when transact throws.
          _data.recycle();
        }
      }
    }

    /**
     * Code 1, which is FIRST_CALL_TRANSACTION; Stub and Proxy both use this constant, so sender
     * and receiver must agree on it.
     */
    static final int TRANSACTION_onAccountStateChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
  }

  /**
   * Receives null when the sender passed no user; state arrives exactly as written.
   */
  public void onAccountStateChange(com.taltato.user.center.data.service.User user, int state) throws android.os.RemoteException;
}
