/*
 * Generated from IUserService.aidl (the user-centre app's account service interface).
 */
package com.taltato.user.center.data.service;

/**
 * Synchronous account service between processes: login check, token read and refresh, the current
 * User, and registering IAccountServiceCallback listeners. Each Proxy method sends one transaction
 * code and blocks until the reply arrives. The Stub maps that code back to the matching abstract
 * method, writes a no-exception header and then writes the result in the layout the Proxy reads.
 */
public interface IUserService extends android.os.IInterface {
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.taltato.user.center.data.service.IUserService {
    /**
     * Must match on both ends, because enforceInterface and queryLocalInterface check against it.
     */
    private static final java.lang.String DESCRIPTOR = "com.taltato.user.center.data.service.IUserService";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.taltato.user.center.data.service.IUserService interface,
     * generating a proxy if needed.
     */
    public static com.taltato.user.center.data.service.IUserService asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // A same-process caller gets the Stub itself and skips parceling; remote callers get a new
      // Proxy on each call.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.taltato.user.center.data.service.IUserService))) {
        return ((com.taltato.user.center.data.service.IUserService) iin);
      }
      return new com.taltato.user.center.data.service.IUserService.Stub.Proxy(obj);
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
        case TRANSACTION_isUserLogin: {
          // Throws SecurityException unless the request carries this DESCRIPTOR as its token.
          data.enforceInterface(descriptor);
          boolean _result = this.isUserLogin();
          // Written first, so the Proxy's readException finds the status header before the result.
          reply.writeNoException();
          // Booleans travel as int 1 or 0, and the Proxy treats any nonzero value as true.
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_getUserToken: {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getUserToken();
          reply.writeNoException();
          // A null token is written as a null string and reads back as null.
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getUser: {
          data.enforceInterface(descriptor);
          com.taltato.user.center.data.service.User _result = this.getUser();
          reply.writeNoException();
          // Sends a presence flag of 1 followed by the User, or only 0 for null.
          // PARCELABLE_WRITE_RETURN_VALUE tells the User it is being written as a return value.
          if ((_result != null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_refreshToken: {
          data.enforceInterface(descriptor);
          boolean _result = this.refreshToken();
          reply.writeNoException();
          reply.writeInt(((_result) ? (1) : (0)));
          return true;
        }
        case TRANSACTION_registerCallback: {
          data.enforceInterface(descriptor);
          com.taltato.user.center.data.service.IAccountServiceCallback _arg0;
          // A null binder becomes a null callback. A callback from this process arrives as its own
          // Stub; otherwise it arrives as a Proxy.
          _arg0 = com.taltato.user.center.data.service.IAccountServiceCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterCallback: {
          data.enforceInterface(descriptor);
          com.taltato.user.center.data.service.IAccountServiceCallback _arg0;
          // asInterface builds a new Proxy for every remote callback, so this object is never the
          // same instance that registerCallback received; the two can be matched through
          // asBinder().
          _arg0 = com.taltato.user.center.data.service.IAccountServiceCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * Client side: each call obtains request and reply parcels, writes the token and arguments,
     * blocks in transact and unpacks the reply, recycling both parcels in finally.
     */
    private static class Proxy implements com.taltato.user.center.data.service.IUserService {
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
      public boolean isUserLogin() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes the call synchronous: the calling thread waits until the service's method
          // has returned.
          mRemote.transact(Stub.TRANSACTION_isUserLogin, _data, _reply, 0);
          // Rethrows an exception that the service side reported; otherwise it consumes the header
          // written by writeNoException.
          _reply.readException();
          // Any nonzero int counts as true.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public java.lang.String getUserToken() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getUserToken, _data, _reply, 0);
          _reply.readException();
          // May be null when the service returned no token.
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public com.taltato.user.center.data.service.User getUser() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.taltato.user.center.data.service.User _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getUser, _data, _reply, 0);
          _reply.readException();
          // Reads the Stub's presence flag: 0 yields null, and anything else means a User follows.
          if ((0 != _reply.readInt())) {
            _result = com.taltato.user.center.data.service.User.CREATOR.createFromParcel(_reply);
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean refreshToken() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_refreshToken, _data, _reply, 0);
          _reply.readException();
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void registerCallback(com.taltato.user.center.data.service.IAccountServiceCallback callback) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null callback is sent as a null binder, and the Stub turns it back into a null
          // argument.
          _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          // Even void calls wait for the reply, so that an exception from the service reaches the
          // caller.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregisterCallback(com.taltato.user.center.data.service.IAccountServiceCallback callback) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    /**
     * Codes follow the order of the methods, starting at FIRST_CALL_TRANSACTION (1): isUserLogin
     * is 1 and unregisterCallback is 6. Changing the order changes the codes on both sides.
     */
    static final int TRANSACTION_isUserLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getUserToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getUser = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_refreshToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }

  /**
   * When called through a Proxy, these methods run on a binder thread of the implementing process,
   * not on the caller's thread.
   */
  public boolean isUserLogin() throws android.os.RemoteException;

  public java.lang.String getUserToken() throws android.os.RemoteException;

  public com.taltato.user.center.data.service.User getUser() throws android.os.RemoteException;

  public boolean refreshToken() throws android.os.RemoteException;

  public void registerCallback(com.taltato.user.center.data.service.IAccountServiceCallback callback) throws android.os.RemoteException;

  public void unregisterCallback(com.taltato.user.center.data.service.IAccountServiceCallback callback) throws android.os.RemoteException;

}
