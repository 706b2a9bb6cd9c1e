/*
 * Defines a Binder interface that carries results from the service back to a registered client.
 * The client implements Stub, and the service reaches it through the Proxy that IXService.Stub
 * builds from the registered binder. Every proxy call is one-way: it is sent with FLAG_ONEWAY and
 * no reply parcel. The sender therefore does not wait for the client and never sees an exception
 * the client throws. Parcelable devices use the same presence-flag scheme as IXService, so a null
 * XDevice arrives as null.
 */
package com.taltato.xservicecore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Answers of the XService to a registered client.
 */
public interface IXServiceCallback extends IInterface {
  /**
   * Proxy and Stub must agree on this token; onTransact rejects call transactions whose token
   * differs.
   */
  String DESCRIPTOR = "com.taltato.xservicecore.IXServiceCallback";

  void onCommandExeResult(int command, int resultType, String resultAction) throws RemoteException;

  void onDeviceInfoFetchResult(XDevice xDevice, int resultCode) throws RemoteException;

  /**
   * The type comes first and the device second on the wire, both when the proxy writes and when
   * onTransact reads.
   */
  void onDeviceBattery(int type, XDevice xDevice) throws RemoteException;

  void onNothingOUIsChanged() throws RemoteException;

  /** Default implementation for IXServiceCallback. */
  public static class Default implements IXServiceCallback {
    /**
     * All no-ops; extending this leaves unhandled results silently ignored.
     */
    @Override public void onCommandExeResult(int command, int resultType, String resultAction) throws RemoteException {}
    @Override public void onDeviceInfoFetchResult(XDevice xDevice, int resultCode) throws RemoteException {}
    @Override public void onDeviceBattery(int type, XDevice xDevice) throws RemoteException {}
    @Override public void onNothingOUIsChanged() throws RemoteException {}
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements IXServiceCallback {
    /**
     * Same contract as in IXService: codes follow declaration order from FIRST_CALL_TRANSACTION,
     * so a new method only keeps older peers working when it is appended last.
     */
    static final int TRANSACTION_onCommandExeResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onDeviceInfoFetchResult = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onDeviceBattery = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onNothingOUIsChanged = (IBinder.FIRST_CALL_TRANSACTION + 3);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * In the client's own process this returns the Stub itself. A sender there calls the client
     * directly and synchronously, without the one-way behaviour of Proxy, and its exceptions reach
     * the sender.
     */
    public static IXServiceCallback asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IXServiceCallback))) {
        return ((IXServiceCallback) iin);
      }
      return new IXServiceCallback.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        // A token mismatch throws SecurityException before any argument is read.
        data.enforceInterface(descriptor);
      }
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code) {
        // No exception header or result is written in any case, since a one-way caller never reads
        // a reply.
        case TRANSACTION_onCommandExeResult: {
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          String _arg2;
          _arg2 = data.readString();
          this.onCommandExeResult(_arg0, _arg1, _arg2);
          break;
        }
        case TRANSACTION_onDeviceInfoFetchResult: {
          XDevice _arg0;
          // The device may be null when the sender wrote a 0 flag; the result code is read after
          // it, matching the proxy's write order.
          _arg0 = _Parcel.readTypedObject(data, XDevice.CREATOR);
          int _arg1;
          _arg1 = data.readInt();
          this.onDeviceInfoFetchResult(_arg0, _arg1);
          break;
        }
        case TRANSACTION_onDeviceBattery: {
          int _arg0;
          _arg0 = data.readInt();
          XDevice _arg1;
          _arg1 = _Parcel.readTypedObject(data, XDevice.CREATOR);
          this.onDeviceBattery(_arg0, _arg1);
          break;
        }
        case TRANSACTION_onNothingOUIsChanged: {
          this.onNothingOUIsChanged();
          break;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements IXServiceCallback {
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
      public void onCommandExeResult(int command, int resultType, String resultAction) throws RemoteException {
        // Only a data parcel is needed because no reply is expected; it is recycled in finally
        // whether or not transact throws.
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(command);
          _data.writeInt(resultType);
          _data.writeString(resultAction);
          // FLAG_ONEWAY with a null reply: transact returns once the call is queued, so the caller
          // continues at once and learns nothing of what the client's handler does.
          mRemote.transact(Stub.TRANSACTION_onCommandExeResult, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onDeviceInfoFetchResult(XDevice xDevice, int resultCode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, xDevice, 0);
          _data.writeInt(resultCode);
          mRemote.transact(Stub.TRANSACTION_onDeviceInfoFetchResult, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onDeviceBattery(int type, XDevice xDevice) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _Parcel.writeTypedObject(_data, xDevice, 0);
          mRemote.transact(Stub.TRANSACTION_onDeviceBattery, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

      @Override
      public void onNothingOUIsChanged() throws RemoteException {
        // Carries no arguments, only the interface token, so the receiver learns only that a
        // change happened.
        Parcel _data = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_onNothingOUIsChanged, _data, null, IBinder.FLAG_ONEWAY);
        } finally {
          _data.recycle();
        }
      }

    }
  }

  /** @hide */
  static class _Parcel {
    /**
     * Kept in step with writeTypedObject below: a 1 flag is followed by the object, and a 0 flag
     * stands for null with nothing after it.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    static private <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      // Writing the flag before the object lets the reader tell null from a present object without
      // knowing its size.
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }
}
