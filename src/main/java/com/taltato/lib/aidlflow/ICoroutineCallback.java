/*
 * Carries one service response to a client as a one-way Binder call. A service that holds the
 * client's binder gets an ICoroutineCallback through Stub.asInterface: in the same process that is
 * the local object itself, otherwise a Proxy. The Proxy writes the request id, request type, state
 * and bundle into a Parcel and sends it with FLAG_ONEWAY, so the sender does not wait for the
 * client. On the client side Stub.onTransact checks the interface token, reads the four values
 * back in the same order and calls onCallback. _Parcel puts an int marker before the bundle so
 * that a null bundle survives the trip.
 */
package com.taltato.lib.aidlflow;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Responses of an AIDL-Flow service: request id, request type and response state ordinals, and the response bundle.
 */
public interface ICoroutineCallback extends IInterface {
  /**
   * Every Proxy call writes this as its interface token, and onTransact checks it with
   * enforceInterface, so both ends must use the same string or the transaction is rejected.
   */
  String DESCRIPTOR = "com.taltato.lib.aidlflow.ICoroutineCallback";

  void onCallback(long requestId, int requestType, int state, Bundle responseBundle) throws RemoteException;

  /** Default implementation for ICoroutineCallback. */
  public static class Default implements ICoroutineCallback {
    @Override public void onCallback(long requestId, int requestType, int state, Bundle responseBundle) throws RemoteException {}
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements ICoroutineCallback {
    /**
     * The only call code; both ends must agree on it, since onTransact dispatches on this number
     * alone.
     */
    static final int TRANSACTION_onCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICoroutineCallback asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ICoroutineCallback))) {
        return ((ICoroutineCallback) iin);
      }
      // The binder lives in another process, so every call has to be marshalled through a Proxy.
      return new ICoroutineCallback.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only user call codes carry a token, so system codes such as INTERFACE_TRANSACTION are
      // answered without one.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code) {
        case TRANSACTION_onCallback: {
          // The reads must mirror the write order in Proxy.onCallback: long, int, int, then the
          // flagged bundle.
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          Bundle _arg3;
          _arg3 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.onCallback(_arg0, _arg1, _arg2, _arg3);
          // No reply is written, because the call is one-way and the sender passes no reply
          // parcel.
          break;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements ICoroutineCallback {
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
      public void onCallback(long requestId, int requestType, int state, Bundle responseBundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(requestId);
          _data.writeInt(requestType);
          _data.writeInt(state);
          _Parcel.writeTypedObject(_data, responseBundle, 0);
          // With FLAG_ONEWAY and a null reply, transact returns without waiting, and an exception
          // thrown by the client's onCallback never reaches the sender.
          mRemote.transact(Stub.TRANSACTION_onCallback, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

    }
  }

  /** @hide */
  static class _Parcel {
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      // A 0 marker means null was written. For example, a null responseBundle goes out as the int
      // 0 alone and comes back as null, without the creator being called.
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
