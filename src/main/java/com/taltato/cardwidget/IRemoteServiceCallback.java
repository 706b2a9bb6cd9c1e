package com.taltato.cardwidget;

import android.os.Bundle;
import android.os.RemoteException;

/** The card's data feed: the remote service calls onChanged with each new bundle (AIDL, oneway). */
public interface IRemoteServiceCallback extends android.os.IInterface {
  public static final java.lang.String DESCRIPTOR = "com.taltato.cardwidget.IRemoteServiceCallback";

  public void onChanged(Bundle data) throws RemoteException;

  abstract class Stub extends android.os.Binder implements IRemoteServiceCallback {
    static final int TRANSACTION_onChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IRemoteServiceCallback asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IRemoteServiceCallback))) {
        return (IRemoteServiceCallback) iin;
      }
      return new Proxy(obj);
    }

    @Override public android.os.IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      if ((code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION)) {
        data.enforceInterface(DESCRIPTOR);
      }
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      if (code == TRANSACTION_onChanged) {
        Bundle _arg0 = (0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null;
        this.onChanged(_arg0);
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IRemoteServiceCallback {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override public void onChanged(Bundle data) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (data != null) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onChanged, _data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }
    }
  }
}
