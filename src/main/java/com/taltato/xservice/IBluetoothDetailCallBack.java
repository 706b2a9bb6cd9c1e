/*
 * Binder contract by which a remote party pushes Bluetooth device updates, keyed by address, to a
 * callback object. Stub receives: onTransact checks the token, decodes the arguments and calls the
 * matching method. Proxy sends: it writes the same fields in the same order and fires a one-way
 * transaction. _Parcel writes each Bundle behind a presence marker, so null arrives as null. Every
 * method is one-way, so a sender never waits for the receiver and gets no result or error back
 * from it.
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
 * Changes that Settings' Bluetooth detail service reports to the registered detail page.
 */
public interface IBluetoothDetailCallBack extends IInterface {
  /**
   * Written as the interface token by every Proxy call and checked by onTransact; both ends must
   * use the same string, or calls are rejected.
   */
  String DESCRIPTOR = "com.taltato.xservice.IBluetoothDetailCallBack";

  void notifyConnectedStatus(String address, int status, Bundle headerInfo) throws RemoteException;

  void notifyHeaderInfo(String address, Bundle headerInfo) throws RemoteException;

  void notifyProfileInfo(String address, Bundle profiles) throws RemoteException;

  void notifyAudioInfo(String address, Bundle audioInfos) throws RemoteException;

  void notifyAudioTypeInfo(String address, Bundle audioInfos) throws RemoteException;

  /** Default implementation for IBluetoothDetailCallBack. */
  public static class Default implements IBluetoothDetailCallBack {
    @Override public void notifyConnectedStatus(String address, int status, Bundle headerInfo) throws RemoteException {}
    @Override public void notifyHeaderInfo(String address, Bundle headerInfo) throws RemoteException {}
    @Override public void notifyProfileInfo(String address, Bundle profiles) throws RemoteException {}
    @Override public void notifyAudioInfo(String address, Bundle audioInfos) throws RemoteException {}
    @Override public void notifyAudioTypeInfo(String address, Bundle audioInfos) throws RemoteException {}
    /**
     * Default has no binder, so it cannot be sent to another process.
     */
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements IBluetoothDetailCallBack {
    /**
     * Codes count up from FIRST_CALL_TRANSACTION in declaration order. Proxy and Stub must agree
     * on each, so inserting a method anywhere but the end shifts the codes of those after it.
     */
    static final int TRANSACTION_notifyConnectedStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_notifyHeaderInfo = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_notifyProfileInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_notifyAudioInfo = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_notifyAudioTypeInfo = (IBinder.FIRST_CALL_TRANSACTION + 4);

    public Stub() {
      // Registers this object under DESCRIPTOR, which lets queryLocalInterface find it when the
      // binder is used in its own process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBluetoothDetailCallBack asInterface(IBinder obj) {
      // A null binder gives a null interface rather than a Proxy.
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // In the same process the binder is this Stub, so calls go to it directly with no parceling;
      // otherwise a Proxy wraps the remote binder.
      if (((iin != null) && (iin instanceof IBluetoothDetailCallBack))) {
        return ((IBluetoothDetailCallBack) iin);
      }
      return new IBluetoothDetailCallBack.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only user call codes carry an interface token; system codes such as INTERFACE_TRANSACTION
      // are sent without one.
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
        case TRANSACTION_notifyConnectedStatus: {
          String _arg0;
          // Reads must follow Proxy.notifyConnectedStatus's writes exactly: string, int, then
          // marker and Bundle; any misorder corrupts every later field.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          Bundle _arg2;
          _arg2 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          // When called from another process, the method runs on a Binder thread, not on the main
          // thread.
          this.notifyConnectedStatus(_arg0, _arg1, _arg2);
          break;
        }
        case TRANSACTION_notifyHeaderInfo: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.notifyHeaderInfo(_arg0, _arg1);
          break;
        }
        case TRANSACTION_notifyProfileInfo: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.notifyProfileInfo(_arg0, _arg1);
          break;
        }
        case TRANSACTION_notifyAudioInfo: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.notifyAudioInfo(_arg0, _arg1);
          break;
        }
        case TRANSACTION_notifyAudioTypeInfo: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.notifyAudioTypeInfo(_arg0, _arg1);
          break;
        }
        default: {
          // Unknown codes go to Binder.onTransact, which handles the framework's own codes and
          // returns false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements IBluetoothDetailCallBack {
      /**
       * The remote binder that every call is sent through; asBinder returns it, so the Proxy can
       * be passed on again.
       */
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
      public void notifyConnectedStatus(String address, int status, Bundle headerInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          // The token lets the receiver's enforceInterface check that the call targets this
          // interface.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(address);
          _data.writeInt(status);
          _Parcel.writeTypedObject(_data, headerInfo, 0);
          // FLAG_ONEWAY with a null reply: transact returns once the call is queued, without
          // waiting for the remote method.
          mRemote.transact(Stub.TRANSACTION_notifyConnectedStatus, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          // Recycling in finally returns the Parcel to the pool even when transact throws, such as
          // on a dead remote.
          _data.recycle();
        }
      }

      @Override
      public void notifyHeaderInfo(String address, Bundle headerInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(address);
          _Parcel.writeTypedObject(_data, headerInfo, 0);
          mRemote.transact(Stub.TRANSACTION_notifyHeaderInfo, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void notifyProfileInfo(String address, Bundle profiles) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(address);
          _Parcel.writeTypedObject(_data, profiles, 0);
          mRemote.transact(Stub.TRANSACTION_notifyProfileInfo, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void notifyAudioInfo(String address, Bundle audioInfos) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(address);
          _Parcel.writeTypedObject(_data, audioInfos, 0);
          mRemote.transact(Stub.TRANSACTION_notifyAudioInfo, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void notifyAudioTypeInfo(String address, Bundle audioInfos) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(address);
          _Parcel.writeTypedObject(_data, audioInfos, 0);
          mRemote.transact(Stub.TRANSACTION_notifyAudioTypeInfo, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

    }
  }

  /** @hide */
  static class _Parcel {
    /**
     * Reads the presence marker written by writeTypedObject: 0 gives null without touching the
     * creator, and any other value reads the object right after.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    /**
     * Writes 1 then the object, or just 0 for null; for example, a null headerInfo costs one int
     * and arrives as null.
     */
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
