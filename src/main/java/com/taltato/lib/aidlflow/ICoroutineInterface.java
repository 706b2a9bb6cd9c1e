/*
 * Carries a client's calls to the service as blocking Binder transactions, each answered with one
 * value in the reply parcel. A client calls register with its version, package name, an options
 * map and an ICoroutineCallback binder, and passes the long it gets back as the first argument of
 * the other calls. Stub.asInterface returns the local object in the same process and a Proxy
 * otherwise. The Proxy writes the interface token and the arguments, waits on transact, rethrows
 * any exception recorded in the reply, and then reads the result. Stub.onTransact reads the
 * arguments in the same order, calls the implementation, and writes a no-exception header followed
 * by the result.
 */
package com.taltato.lib.aidlflow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.Bundle;
import java.util.Map;

/**
 * The service side of AIDL-Flow: a client registers with a callback, then sends one-shot (coroutine) or streaming (flow) requests, each answered on the callback under its request id.
 */
public interface ICoroutineInterface extends IInterface {
  /**
   * Every Proxy call writes this first, and onTransact checks it with enforceInterface, so a
   * transaction carrying any other token is rejected before any argument is read.
   */
  String DESCRIPTOR = "com.taltato.lib.aidlflow.ICoroutineInterface";

  long getServiceVersion() throws RemoteException;

  /**
   * The callback is sent as a binder object rather than copied, so calls the service makes on it
   * run in the client's process.
   */
  long register(long clientVersion, String packageName, Map<String, String> options, ICoroutineCallback callback) throws RemoteException;

  /**
   * A null requestBundle is sent as a single 0 marker and reaches the implementation as null.
   */
  long request(long clientId, int requestType, Bundle requestBundle) throws RemoteException;

  boolean cancelRequest(long clientId, long requestId) throws RemoteException;

  boolean unregister(long clientId) throws RemoteException;

  /** Default implementation for ICoroutineInterface. */
  public static class Default implements ICoroutineInterface {
    @Override public long getServiceVersion() throws RemoteException { return 0L; }
    @Override public long register(long clientVersion, String packageName, Map<String, String> options, ICoroutineCallback callback) throws RemoteException { return 0L; }
    @Override public long request(long clientId, int requestType, Bundle requestBundle) throws RemoteException { return 0L; }
    @Override public boolean cancelRequest(long clientId, long requestId) throws RemoteException { return false; }
    @Override public boolean unregister(long clientId) throws RemoteException { return false; }
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements ICoroutineInterface {
    /**
     * Each call code is FIRST_CALL_TRANSACTION plus the method's position, from getServiceVersion
     * at +0 to unregister at +4. Proxy and Stub share this table, so renumbering a method on only
     * one side would dispatch calls to the wrong method.
     */
    static final int TRANSACTION_getServiceVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_register = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_request = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_cancelRequest = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_unregister = (IBinder.FIRST_CALL_TRANSACTION + 4);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ICoroutineInterface asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface finds the object only when the binder lives in this process, and calls
      // on that object skip parcelling entirely.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ICoroutineInterface))) {
        return ((ICoroutineInterface) iin);
      }
      return new ICoroutineInterface.Stub.Proxy(obj);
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
        case TRANSACTION_getServiceVersion: {
          long _result = this.getServiceVersion();
          // writeNoException must come before the result, because Proxy's readException reads this
          // header first and only then leaves the long for readLong.
          reply.writeNoException();
          reply.writeLong(_result);
          break;
        }
        case TRANSACTION_register: {
          long _arg0;
          _arg0 = data.readLong();
          String _arg1;
          _arg1 = data.readString();
          Map<String, String> _arg2;
          // Paired with writeMap in Proxy.register; the entries are read back with this class's
          // loader.
          _arg2 = data.readHashMap(getClass().getClassLoader());
          ICoroutineCallback _arg3;
          // The client's callback arrives as a binder. asInterface returns the client's own object
          // when the client is in this process, a Proxy when it is in another, and null when no
          // binder was sent.
          _arg3 = ICoroutineCallback.Stub.asInterface(data.readStrongBinder());
          long _result = this.register(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          reply.writeLong(_result);
          break;
        }
        case TRANSACTION_request: {
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          Bundle _arg2;
          _arg2 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          long _result = this.request(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeLong(_result);
          break;
        }
        case TRANSACTION_cancelRequest: {
          long _arg0;
          _arg0 = data.readLong();
          long _arg1;
          _arg1 = data.readLong();
          boolean _result = this.cancelRequest(_arg0, _arg1);
          reply.writeNoException();
          // A boolean travels as the int 1 or 0, and Proxy turns any non-zero int back into true.
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_unregister: {
          long _arg0;
          _arg0 = data.readLong();
          boolean _result = this.unregister(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        default: {
          // Codes outside the table go to Binder's own handling, which covers the remaining system
          // transactions and returns false for unknown codes.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements ICoroutineInterface {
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
      public long getServiceVersion() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes transact block until the service has written its reply.
          mRemote.transact(Stub.TRANSACTION_getServiceVersion, _data, _reply, 0);
          // If the service recorded an exception instead of the no-exception header, readException
          // throws it in this thread, and the result is never read.
          _reply.readException();
          _result = _reply.readLong();
        } finally {
          // Both parcels are recycled even when transact or readException throws; the result has
          // already been read into a local variable by then.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public long register(long clientVersion, String packageName, Map<String, String> options, ICoroutineCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(clientVersion);
          _data.writeString(packageName);
          _data.writeMap(options);
          // Writes the callback's binder, or null, so that the service side can rebuild it with
          // asInterface.
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_register, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public long request(long clientId, int requestType, Bundle requestBundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        long _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(clientId);
          _data.writeInt(requestType);
          _Parcel.writeTypedObject(_data, requestBundle, 0);
          mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readLong();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean cancelRequest(long clientId, long requestId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(clientId);
          _data.writeLong(requestId);
          mRemote.transact(Stub.TRANSACTION_cancelRequest, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean unregister(long clientId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(clientId);
          mRemote.transact(Stub.TRANSACTION_unregister, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

    }
  }

  /** @hide */
  static class _Parcel {
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      // Mirrors ICoroutineCallback's private helper. Proxy.request and the request case in
      // onTransact must both use it so that the flag lines up.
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
