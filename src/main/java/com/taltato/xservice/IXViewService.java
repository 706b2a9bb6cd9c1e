/*
 * Binder contract between clients and the view service. A client registers an IXViewCallBack with
 * startListening, removes it with stopListening, and fetches view data as XViewInfo or text data
 * as a Bundle for a type and address. Unlike the callbacks, every call here is two-way: Proxy
 * writes the token and arguments, blocks in transact until Stub has run the method, then reads the
 * exception slot and the result. Each side reads fields in the exact order the other writes them.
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
 * The companion app's XView service (action com.taltato.xService.BIND_SERVICE): device views and texts for OS hosts, with change callbacks.
 */
public interface IXViewService extends IInterface {
  /**
   * Proxy writes it as the interface token, and Stub's enforceInterface rejects a call bearing any
   * other.
   */
  String DESCRIPTOR = "com.taltato.xservice.IXViewService";

  boolean startListening(String callingPackage, IXViewCallBack callback) throws RemoteException;

  boolean stopListening(String callingPackage, IXViewCallBack callback) throws RemoteException;

  XViewInfo getViewInfo(String callingPackage, String viewType, String address, Bundle extras) throws RemoteException;

  Bundle getTextInfo(String callingPackage, String textType, String address, Bundle extras) throws RemoteException;

  /** Default implementation for IXViewService. */
  public static class Default implements IXViewService {
    /**
     * Default answers false to registration and null to queries, and has no binder.
     */
    @Override public boolean startListening(String callingPackage, IXViewCallBack callback) throws RemoteException { return false; }
    @Override public boolean stopListening(String callingPackage, IXViewCallBack callback) throws RemoteException { return false; }
    @Override public XViewInfo getViewInfo(String callingPackage, String viewType, String address, Bundle extras) throws RemoteException { return null; }
    @Override public Bundle getTextInfo(String callingPackage, String textType, String address, Bundle extras) throws RemoteException { return null; }
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements IXViewService {
    /**
     * Codes run from FIRST_CALL_TRANSACTION in declaration order; client and service must number
     * them the same, or a call reaches the wrong method.
     */
    static final int TRANSACTION_startListening = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_stopListening = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getViewInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getTextInfo = (IBinder.FIRST_CALL_TRANSACTION + 3);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IXViewService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same-process callers get the Stub itself and call it directly; remote callers get a new
      // Proxy on each call.
      if (((iin != null) && (iin instanceof IXViewService))) {
        return ((IXViewService) iin);
      }
      return new IXViewService.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only user call codes carry a token; INTERFACE_TRANSACTION comes without one.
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
        case TRANSACTION_startListening: {
          String _arg0;
          _arg0 = data.readString();
          IXViewCallBack _arg1;
          // The callback arrives as a binder and is wrapped by asInterface. Null stays null, and a
          // remote callback becomes a new Proxy each time, so startListening and stopListening
          // with the same callback receive different objects that share one asBinder().
          _arg1 = IXViewCallBack.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.startListening(_arg0, _arg1);
          // The exception slot comes first; the proxy's readException consumes it before reading
          // the result.
          reply.writeNoException();
          // A boolean travels as the int 1 or 0.
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_stopListening: {
          String _arg0;
          _arg0 = data.readString();
          IXViewCallBack _arg1;
          _arg1 = IXViewCallBack.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.stopListening(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_getViewInfo: {
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          String _arg2;
          _arg2 = data.readString();
          Bundle _arg3;
          // Arguments are read in the Proxy's write order: package, type, address, then the extras
          // marker and Bundle.
          _arg3 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          XViewInfo _result = this.getViewInfo(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          // A null XViewInfo goes back as marker 0, and the proxy reads null.
          _Parcel.writeTypedObject(reply, _result, 0);
          break;
        }
        case TRANSACTION_getTextInfo: {
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          String _arg2;
          _arg2 = data.readString();
          Bundle _arg3;
          _arg3 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          Bundle _result = this.getTextInfo(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, 0);
          break;
        }
        default: {
          // Unknown codes fall through to Binder, which handles framework codes and answers false
          // otherwise.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }

    private static class Proxy implements IXViewService {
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
      public boolean startListening(String callingPackage, IXViewCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        // A second Parcel receives the reply; with flags 0, transact blocks until the service's
        // method has returned.
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callingPackage);
          // Sends the callback's binder, or null for a null callback, so the service can call back
          // across processes.
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_startListening, _data, _reply, 0);
          // Throws here if the service side raised an exception that Binder carried back in the
          // reply; only then is the result skipped.
          _reply.readException();
          // Any nonzero int reads as true, matching the 1 or 0 that the Stub writes.
          _result = (0!=_reply.readInt());
        } finally {
          // Both Parcels are recycled in finally, reply first, even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean stopListening(String callingPackage, IXViewCallBack callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callingPackage);
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_stopListening, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public XViewInfo getViewInfo(String callingPackage, String viewType, String address, Bundle extras) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        XViewInfo _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callingPackage);
          _data.writeString(viewType);
          _data.writeString(address);
          _Parcel.writeTypedObject(_data, extras, 0);
          mRemote.transact(Stub.TRANSACTION_getViewInfo, _data, _reply, 0);
          _reply.readException();
          // The result comes back behind a presence marker, so a service answer of null arrives as
          // null.
          _result = _Parcel.readTypedObject(_reply, XViewInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public Bundle getTextInfo(String callingPackage, String textType, String address, Bundle extras) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callingPackage);
          _data.writeString(textType);
          _data.writeString(address);
          _Parcel.writeTypedObject(_data, extras, 0);
          mRemote.transact(Stub.TRANSACTION_getTextInfo, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, Bundle.CREATOR);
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
    /**
     * Marker 0 yields null and reads nothing more; any other marker is followed by the object.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    /**
     * Writes marker 1 and the object, or only 0 for null; for example, getTextInfo with no extras
     * sends three strings and a single 0.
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
