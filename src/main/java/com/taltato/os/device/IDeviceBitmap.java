/*
 * Binder interface for fetching a device's four images across processes. A caller wraps a binder
 * with Stub.asInterface and calls a getter. Proxy writes the descriptor token, sends that getter's
 * transaction code, and reads back a flag followed by the bitmap. The service's Stub subclass
 * answers in onTransact by calling its own getter and writing the result. Both sides must agree on
 * the codes and on the flag-then-bitmap layout.
 */
package com.taltato.os.device;

import android.graphics.Bitmap;
import android.os.RemoteException;

/** The images of a device (buds, case, disconnected), as the OS app fetches them from the device service (AIDL). */
public interface IDeviceBitmap extends android.os.IInterface {
  /**
   * Proxy writes this as the interface token, and enforceInterface checks it in onTransact, so a
   * parcel meant for another interface is rejected.
   */
  public static final java.lang.String DESCRIPTOR = "com.taltato.os.device.IDeviceBitmap";

  public Bitmap getLeftBitmap() throws RemoteException;

  public Bitmap getRightBitmap() throws RemoteException;

  public Bitmap getCaseBitmap() throws RemoteException;

  public Bitmap getDefaultBitmap() throws RemoteException;

  abstract class Stub extends android.os.Binder implements IDeviceBitmap {
    /**
     * Codes are positional and both ends use these same constants, so reordering them changes
     * which getter answers.
     */
    static final int TRANSACTION_getLeftBitmap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getRightBitmap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getCaseBitmap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getDefaultBitmap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Within the same process, the binder's own local object is returned directly with no
     * parceling; otherwise calls go through a Proxy.
     */
    public static IDeviceBitmap asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IDeviceBitmap))) {
        return (IDeviceBitmap) iin;
      }
      return new Proxy(obj);
    }

    @Override public android.os.IBinder asBinder() {
      return this;
    }

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      // The standard descriptor query is answered before any code dispatch.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      Bitmap _result;
      switch (code) {
        case TRANSACTION_getLeftBitmap: data.enforceInterface(DESCRIPTOR); _result = this.getLeftBitmap(); break;
        case TRANSACTION_getRightBitmap: data.enforceInterface(DESCRIPTOR); _result = this.getRightBitmap(); break;
        case TRANSACTION_getCaseBitmap: data.enforceInterface(DESCRIPTOR); _result = this.getCaseBitmap(); break;
        case TRANSACTION_getDefaultBitmap: data.enforceInterface(DESCRIPTOR); _result = this.getDefaultBitmap(); break;
        default: return super.onTransact(code, data, reply, flags);
      }
      reply.writeNoException();
      // The leading 1 or 0 tells Proxy whether a bitmap follows, so a null result crosses as a
      // lone 0.
      if (_result != null) {
        reply.writeInt(1);
        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
      } else {
        reply.writeInt(0);
      }
      return true;
    }

    private static class Proxy implements IDeviceBitmap {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      private Bitmap call(int code) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call synchronous, so the reply is filled when transact returns.
          mRemote.transact(code, _data, _reply, 0);
          // Rethrows any exception the service wrote in place of writeNoException.
          _reply.readException();
          return (0 != _reply.readInt()) ? Bitmap.CREATOR.createFromParcel(_reply) : null;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override public Bitmap getLeftBitmap() throws android.os.RemoteException { return call(Stub.TRANSACTION_getLeftBitmap); }

      @Override public Bitmap getRightBitmap() throws android.os.RemoteException { return call(Stub.TRANSACTION_getRightBitmap); }

      @Override public Bitmap getCaseBitmap() throws android.os.RemoteException { return call(Stub.TRANSACTION_getCaseBitmap); }

      @Override public Bitmap getDefaultBitmap() throws android.os.RemoteException { return call(Stub.TRANSACTION_getDefaultBitmap); }
    }
  }
}
