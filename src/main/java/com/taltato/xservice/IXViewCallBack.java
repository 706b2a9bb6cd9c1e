/*
 * Binder contract through which a view service pushes view and text changes for an item, named by
 * uniqueId, to a registered listener. Proxy writes each call's arguments and sends them one-way.
 * Stub checks the interface token, reads the same fields in order and calls the matching method on
 * its Binder thread. _Parcel wraps XViewInfo and Bundle in a presence marker, so nulls pass
 * through.
 */
package com.taltato.xservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Changes of a view or text that a host of the XView service listens to.
 */
public interface IXViewCallBack extends IInterface {
  /**
   * Must match on both ends: Proxy writes it as the token, and Stub's enforceInterface rejects any
   * other.
   */
  String DESCRIPTOR = "com.taltato.xservice.IXViewCallBack";

  void viewDataChanged(String uniqueId, XViewInfo viewInfo, Bundle options) throws RemoteException;

  void textDataChanged(String uniqueId, Bundle options) throws RemoteException;

  /** Default implementation for IXViewCallBack. */
  public static class Default implements IXViewCallBack {
    @Override public void viewDataChanged(String uniqueId, XViewInfo viewInfo, Bundle options) throws RemoteException {}
    @Override public void textDataChanged(String uniqueId, Bundle options) throws RemoteException {}
    /**
     * Default has no binder, so it cannot be registered with a service in another process.
     */
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements IXViewCallBack {
    /**
     * Codes follow declaration order from FIRST_CALL_TRANSACTION; both ends must assign them
     * identically.
     */
    static final int TRANSACTION_viewDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_textDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IXViewCallBack asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // A local binder yields this very Stub, so same-process calls skip parceling; a remote
      // binder gets a fresh Proxy on each call.
      if (((iin != null) && (iin instanceof IXViewCallBack))) {
        return ((IXViewCallBack) iin);
      }
      return new IXViewCallBack.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        // The token check covers user codes only; system codes like INTERFACE_TRANSACTION arrive
        // without a token.
        data.enforceInterface(descriptor);
      }
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code) {
        case TRANSACTION_viewDataChanged: {
          String _arg0;
          _arg0 = data.readString();
          XViewInfo _arg1;
          // Order matters: uniqueId, then the XViewInfo marker and object, then the Bundle marker
          // and object, as the Proxy writes them; a null viewInfo arrives as null.
          _arg1 = _Parcel.readTypedObject(data, XViewInfo.CREATOR);
          Bundle _arg2;
          _arg2 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.viewDataChanged(_arg0, _arg1, _arg2);
          break;
        }
        case TRANSACTION_textDataChanged: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.textDataChanged(_arg0, _arg1);
          break;
        }
        default: {
          // Codes outside this interface fall to Binder's own handling, which returns false for
          // unknown ones.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements IXViewCallBack {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void viewDataChanged(String uniqueId, XViewInfo viewInfo, Bundle options) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(uniqueId);
          _Parcel.writeTypedObject(_data, viewInfo, 0);
          _Parcel.writeTypedObject(_data, options, 0);
          // One-way with a null reply: the sender returns once the call is queued and learns
          // nothing of the listener's outcome.
          mRemote.transact(Stub.TRANSACTION_viewDataChanged, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          // Recycled in finally, so the Parcel goes back to the pool even if transact throws.
          _data.recycle();
        }
      }

      @Override
      public void textDataChanged(String uniqueId, Bundle options) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(uniqueId);
          _Parcel.writeTypedObject(_data, options, 0);
          mRemote.transact(Stub.TRANSACTION_textDataChanged, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

    }
  }

  /** @hide */
  static class _Parcel {
    /**
     * A marker of 0 means null; otherwise the creator reads the object that follows.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    static private <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }
}
