/*
 * Defines a Binder contract through which a client registers or unregisters an
 * IRemoteServiceCallback and exchanges Bundles with a service in another process. A caller turns
 * an IBinder into an IRemoteService with Stub.asInterface, getting the service object itself
 * in-process or a Proxy otherwise. Each Proxy method writes the interface token and arguments into
 * a Parcel, sends it under a transaction code, then reads an exception status and the result from
 * the reply. Stub.onTransact reverses those steps on the service side and dispatches to the
 * implementation, so both sides must agree on codes and argument order.
 */
package com.taltato.cardwidget;

import android.os.Bundle;
import android.os.RemoteException;

public interface IRemoteService extends android.os.IInterface {
  /**
   * The Stub repeats this string as literals; all copies must match exactly or enforceInterface
   * rejects incoming calls.
   */
  public static final java.lang.String DESCRIPTOR = "com.taltato.cardwidget.IRemoteService";
  
  public boolean startListening(IRemoteServiceCallback callback) throws RemoteException;
  
  public boolean stopListening(IRemoteServiceCallback callback) throws RemoteException;
  
  public Bundle callRemoteService(Bundle inParams) throws RemoteException;
  
  abstract class Stub extends android.os.Binder implements IRemoteService {
    /**
     * Codes are consecutive offsets, e.g. stopListening is FIRST_CALL_TRANSACTION + 1; reordering
     * them changes what a client sends, so client and service must be built from the same
     * definition.
     */
    static final int TRANSACTION_startListening = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    
    static final int TRANSACTION_stopListening = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    
    static final int TRANSACTION_callRemoteService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    
    public Stub() {
      // Registering under the descriptor lets queryLocalInterface in asInterface return this
      // object directly to same-process callers, skipping marshalling.
      this.attachInterface(this, "com.taltato.cardwidget.IRemoteService");
    }
    
    public static IRemoteService asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface("com.taltato.cardwidget.IRemoteService");
      if (((iin != null) && (iin instanceof IRemoteService))) {
        return (IRemoteService) iin;
      }
      // No local object under this descriptor means calls must be marshalled through a Proxy.
      return new Proxy(obj);
    }
    
    @Override public android.os.IBinder asBinder() {
      return this;
    }
    
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      java.lang.String descriptor = "com.taltato.cardwidget.IRemoteService";
      // Only user transaction codes carry the interface token; system codes such as
      // INTERFACE_TRANSACTION arrive without one.
      if ((code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION)) {
        data.enforceInterface(descriptor);
      }
      switch (code) {
        // Answers a descriptor query with the interface name instead of dispatching.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code) {
        case TRANSACTION_startListening:
        {
          IRemoteServiceCallback _arg0;
          // The callback arrives as a raw binder and is wrapped by the callback Stub, so a
          // callback from another process becomes a Proxy.
          _arg0 = IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.startListening(_arg0);
          // Must precede the result because the Proxy calls readException before reading the
          // value.
          reply.writeNoException();
          // Booleans travel as ints; the Proxy treats any nonzero value as true.
          reply.writeInt(_result ? 1 : 0);
          break;
        }
        case TRANSACTION_stopListening:
        {
          IRemoteServiceCallback _arg0;
          _arg0 = IRemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
          boolean _result = this.stopListening(_arg0);
          reply.writeNoException();
          reply.writeInt(_result ? 1 : 0);
          break;
        }
        case TRANSACTION_callRemoteService:
        {
          Bundle _arg0;
          // A leading 0 marker yields a null Bundle for the implementation.
          _arg0 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          Bundle _result = this.callRemoteService(_arg0);
          reply.writeNoException();
          _Parcel.writeTypedObject(reply, _result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          break;
        }
        default:
        {
          // Unrecognised codes go to Binder.onTransact, whose return value is passed back.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    
    private static class Proxy implements IRemoteService {
      private android.os.IBinder mRemote;
      
      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }
      
      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }
      
      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
      
      @Override public boolean startListening(IRemoteServiceCallback callback) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startListening, _data, _reply, 0);
          // Rethrows an exception the service wrote in place of writeNoException, so failures
          // surface before the result is read.
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          // Recycling in finally returns both Parcels to the pool even when transact or
          // readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      
      @Override public boolean stopListening(IRemoteServiceCallback callback) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopListening, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      
      @Override public Bundle callRemoteService(Bundle inParams) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        Bundle _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, inParams, 0);
          boolean _status = mRemote.transact(Stub.TRANSACTION_callRemoteService, _data, _reply, 0);
          _reply.readException();
          _result = _Parcel.readTypedObject(_reply, Bundle.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
  
  class _Parcel {
    private static <T> T readTypedObject(android.os.Parcel parcel, android.os.Parcelable.Creator<T> c) {
      // The int marker says whether an object follows: writing null puts only 0 in the Parcel, and
      // reading that 0 returns null without calling the creator.
      if ((parcel.readInt() != 0)) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }
    
    private static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel parcel, T value, int parcelableFlags) {
      if ((value != null)) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }
  
  /**
   * Every method does nothing, answering false or null, and asBinder gives no binder.
   */
  class Default implements IRemoteService {
    
    @Override public boolean startListening(IRemoteServiceCallback callback) throws android.os.RemoteException {
      return false;
    }
    
    @Override public boolean stopListening(IRemoteServiceCallback callback) throws android.os.RemoteException {
      return false;
    }
    
    @Override public Bundle callRemoteService(Bundle inParams) throws android.os.RemoteException {
      return null;
    }
    
    @Override public android.os.IBinder asBinder() {
      return null;
    }
  }
}
