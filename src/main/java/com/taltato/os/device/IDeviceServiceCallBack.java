/*
 * Binder interface the service uses to report command outcomes back to an app. The service holds a
 * Proxy obtained from asInterface, and the app implements Stub. Both calls are one-way: Proxy
 * sends the parcel and returns at once with no reply parcel, so no result or remote exception
 * comes back to the sender.
 */
package com.taltato.os.device;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The OS app's callback on the device service (AIDL, oneway): the answer to a command, by its order
 * number, as a bundle or a failure code.
 */
public interface IDeviceServiceCallBack extends android.os.IInterface {
  /**
   * enforceInterface checks this against the token that Proxy writes first.
   */
  public static final java.lang.String DESCRIPTOR = "com.taltato.os.device.IDeviceServiceCallBack";

  public void onSuccess(int order, Bundle bundle) throws RemoteException;

  public void onFail(int order, int code) throws RemoteException;

  abstract class Stub extends android.os.Binder implements IDeviceServiceCallBack {
    static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onFail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceServiceCallBack asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IDeviceServiceCallBack))) {
        return (IDeviceServiceCallBack) iin;
      }
      return new Proxy(obj);
    }

    @Override public android.os.IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      switch (code) {
        // Nothing is written to reply, matching the one-way send, where the caller passes no reply
        // parcel.
        case TRANSACTION_onSuccess: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0 = data.readInt();
          // The bundle is read only when the presence flag is non-zero; a 0 gives onSuccess a null
          // bundle.
          Bundle _arg1 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
          this.onSuccess(_arg0, _arg1);
          return true;
        }
        case TRANSACTION_onFail: {
          data.enforceInterface(DESCRIPTOR);
          // Java evaluates arguments left to right, so order is read before code, matching the
          // write order in Proxy.onFail.
          this.onFail(data.readInt(), data.readInt());
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IDeviceServiceCallBack {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override public void onSuccess(int order, Bundle bundle) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(order);
          if (bundle != null) {
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // With FLAG_ONEWAY and a null reply, transact returns without waiting for the app to
          // handle the call.
          mRemote.transact(Stub.TRANSACTION_onSuccess, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          // Recycled in finally, so a failing transact still returns the parcel to the pool.
          _data.recycle();
        }
      }

      @Override public void onFail(int order, int code) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(order);
          _data.writeInt(code);
          mRemote.transact(Stub.TRANSACTION_onFail, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }
    }
  }
}
