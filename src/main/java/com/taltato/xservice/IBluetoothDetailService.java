/*
 * Declares a Binder interface for a remote service whose calls mostly take an address string, and
 * the code that carries those calls between processes. A caller turns an IBinder into this
 * interface through Stub.asInterface, which yields the local object in the same process or a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments into a Parcel, sends
 * them under a fixed transaction code and reads any exception and result from the reply.
 * Stub.onTransact reads the same fields in the same order and calls the matching abstract method.
 * Both sides use _Parcel to encode nullable Bundles behind an int presence flag.
 */
package com.taltato.xservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IBluetoothDetailService extends IInterface
{
  /**
   * The Stub and Proxy code below repeat this same literal instead of reading the constant, so
   * changing only this value would not change the token that is written or enforced on the wire.
   */
  String DESCRIPTOR = "com.taltato.xservice.IBluetoothDetailService";
  
  void connect(String address) throws RemoteException;
  
  void disconnect(String address) throws RemoteException;
  
  void forget(String address) throws RemoteException;
  
  Bundle getAudioInfo(String address) throws RemoteException;
  
  Bundle getAudioTyeInfo(String address) throws RemoteException;
  
  /**
   * Unlike the other getters, this call sends a Bundle rather than an address, and both the
   * argument and the result may be null, since each is framed by a presence flag.
   */
  Bundle getConfig(Bundle bundle) throws RemoteException;
  
  Bundle getHeaderInfo(String address) throws RemoteException;
  
  Bundle getProfilesInfo(String address) throws RemoteException;
  
  /**
   * The boolean result crosses the process boundary as an int, which the Proxy reads as true for
   * any nonzero value.
   */
  boolean init(String packageName, String address) throws RemoteException;
  
  void onDestroy(String address) throws RemoteException;
  
  void onPause(String address) throws RemoteException;
  
  void onResume(String address) throws RemoteException;
  
  void onStart(String address) throws RemoteException;
  
  void onStop(String address) throws RemoteException;
  
  /**
   * The callback is sent as a strong binder reference, so the receiving side gets an object it can
   * call back through, not a copy of its state.
   */
  boolean registerCallBack(String packageName, IBluetoothDetailCallBack callBack) throws RemoteException;
  
  void setAlias(String address, String alias) throws RemoteException;
  
  void setAudioInfo(String address, String key, boolean enabled, Bundle bundle) throws RemoteException;
  
  void setAudioType(String address, String key, int ordinal, boolean enabled, Bundle bundle) throws RemoteException;
  
  void setProfile(String address, String key, int ordinal, boolean enabled, Bundle bundle) throws RemoteException;
  
  void startManagePermissionsActivity(String packageName) throws RemoteException;
  
  boolean unRegisterCallBack(String packageName, IBluetoothDetailCallBack callBack) throws RemoteException;
  
  /**
   * Each void method does nothing, each Bundle getter returns null and each boolean method returns
   * false. asBinder returns null, so an instance has no Binder object behind it.
   */
  class Default implements IBluetoothDetailService {
    public IBinder asBinder() {
      return null;
    }
    
    public void connect(String address) throws RemoteException {}
    
    public void disconnect(String address) throws RemoteException {}
    
    public void forget(String address) throws RemoteException {}
    
    public Bundle getAudioInfo(String address) throws RemoteException {
      return null;
    }
    
    public Bundle getAudioTyeInfo(String address) throws RemoteException {
      return null;
    }
    
    public Bundle getConfig(Bundle bundle) throws RemoteException {
      return null;
    }
    
    public Bundle getHeaderInfo(String address) throws RemoteException {
      return null;
    }
    
    public Bundle getProfilesInfo(String address) throws RemoteException {
      return null;
    }
    
    public boolean init(String packageName, String address) throws RemoteException {
      return false;
    }
    
    public void onDestroy(String address) throws RemoteException {}
    
    public void onPause(String address) throws RemoteException {}
    
    public void onResume(String address) throws RemoteException {}
    
    public void onStart(String address) throws RemoteException {}
    
    public void onStop(String address) throws RemoteException {}
    
    public boolean registerCallBack(String packageName, IBluetoothDetailCallBack callBack) throws RemoteException {
      return false;
    }
    
    public void setAlias(String address, String alias) throws RemoteException {}
    
    public void setAudioInfo(String address, String key, boolean enabled, Bundle bundle) throws RemoteException {}
    
    public void setAudioType(String address, String key, int ordinal, boolean enabled, Bundle bundle) throws RemoteException {}
    
    public void setProfile(String address, String key, int ordinal, boolean enabled, Bundle bundle) throws RemoteException {}
    
    public void startManagePermissionsActivity(String packageName) throws RemoteException {}
    
    public boolean unRegisterCallBack(String packageName, IBluetoothDetailCallBack callBack) throws RemoteException {
      return false;
    }
  }
  
  /**
   * A service subclasses this and implements the abstract methods. Binder delivers each incoming
   * call to onTransact, which decodes the arguments and encodes the result.
   */
  public static abstract class Stub extends Binder implements IBluetoothDetailService {
    /**
     * These codes are the wire identity of each method and are used by both onTransact and Proxy.
     * Renumbering one breaks every peer built against the old numbering. They are not in
     * declaration order, so never derive them from method position.
     */
    static final int TRANSACTION_connect = 11;
    
    static final int TRANSACTION_disconnect = 10;
    
    static final int TRANSACTION_forget = 9;
    
    static final int TRANSACTION_getAudioInfo = 17;
    
    static final int TRANSACTION_getAudioTyeInfo = 19;
    
    static final int TRANSACTION_getConfig = 21;
    
    static final int TRANSACTION_getHeaderInfo = 13;
    
    static final int TRANSACTION_getProfilesInfo = 14;
    
    /**
     * Codes 1 through 21 are each used exactly once. Because the lowest code equals
     * IBinder.FIRST_CALL_TRANSACTION, every code here falls inside the range where onTransact
     * enforces the interface token.
     */
    static final int TRANSACTION_init = 1;
    
    static final int TRANSACTION_onDestroy = 6;
    
    static final int TRANSACTION_onPause = 4;
    
    static final int TRANSACTION_onResume = 5;
    
    static final int TRANSACTION_onStart = 2;
    
    static final int TRANSACTION_onStop = 3;
    
    static final int TRANSACTION_registerCallBack = 15;
    
    static final int TRANSACTION_setAlias = 8;
    
    static final int TRANSACTION_setAudioInfo = 18;
    
    static final int TRANSACTION_setAudioType = 20;
    
    static final int TRANSACTION_setProfile = 7;
    
    static final int TRANSACTION_startManagePermissionsActivity = 12;
    
    static final int TRANSACTION_unRegisterCallBack = 16;
    
    /**
     * Registering this object under the descriptor is what lets queryLocalInterface in asInterface
     * find it when the caller is in the same process.
     */
    public Stub() {
      attachInterface(this, "com.taltato.xservice.IBluetoothDetailService");
    }
    
    /**
     * A null binder gives null. A binder from the same process that is registered under this
     * descriptor is returned as itself, so calls stay direct and skip parceling. Any other binder
     * is wrapped in a new Proxy.
     */
    public static IBluetoothDetailService asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.taltato.xservice.IBluetoothDetailService");
      // The instanceof check keeps the cast from failing if some other object was registered under
      // the same descriptor string.
      if (iInterface != null && iInterface instanceof IBluetoothDetailService)
        return (IBluetoothDetailService)iInterface; 
      return new Proxy(binder);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    /**
     * Returns true for every code it handles. Codes it does not know go to Binder's own
     * onTransact. The token check runs before any argument is read, so a Parcel written for
     * another interface is rejected before any method is called.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // User transaction codes (up to LAST_CALL_TRANSACTION) carry the interface token
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION)
        data.enforceInterface("com.taltato.xservice.IBluetoothDetailService"); 
      // Any code other than INTERFACE_TRANSACTION is dispatched to the service methods
      if (code != INTERFACE_TRANSACTION) {
        // These locals are shared by all cases and hold whatever the current case reads. No value
        // carries over from one transaction to the next.
        boolean result;
        Bundle bundle;
        boolean enabled;
        IBluetoothDetailCallBack callBack;
        String str;
        String str2;
        int number;
        switch (code) {
          // Codes outside 1 to 21 reach the base Binder handling, which deals with the system
          // transactions and returns false for unknown ones.
          default:
            return super.onTransact(code, data, reply, flags);
          // The Bundle is read with its presence flag, so a null argument reaches getConfig as
          // null. The result is written with PARCELABLE_WRITE_RETURN_VALUE because it is a return
          // value.
          case TRANSACTION_getConfig:
            bundle = _Parcel.<Bundle>readTypedObject(data, Bundle.CREATOR);
            bundle = getConfig(bundle);
            reply.writeNoException();
            _Parcel.writeTypedObject(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          // Reads must follow the Proxy's write order: address, key, ordinal, enabled flag, then
          // the flagged Bundle. For setAudioType("A", "k", 3, true, null) the Parcel holds "A",
          // "k", 3, 1, 0, and this decodes to ordinal 3, enabled true and bundle null.
          case TRANSACTION_setAudioType:
            str = data.readString();
            str2 = data.readString();
            number = data.readInt();
            // Any nonzero int counts as true, so a 1 from the Proxy and any other nonzero value
            // both enable.
            if (data.readInt() != 0) {
              enabled = true;
            } else {
              enabled = false;
            } 
            bundle = _Parcel.<Bundle>readTypedObject(data, Bundle.CREATOR);
            setAudioType(str, str2, number, enabled, bundle);
            reply.writeNoException();
            return true;
          // The result of getAudioTyeInfo may be null. writeTypedObject then writes only a 0,
          // which the Proxy reads back as null.
          case TRANSACTION_getAudioTyeInfo:
            bundle = getAudioTyeInfo(data.readString());
            reply.writeNoException();
            _Parcel.writeTypedObject(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          // This case has the same layout as setAudioType but no ordinal int, so the enabled flag
          // comes straight after the key.
          case TRANSACTION_setAudioInfo:
            str = data.readString();
            str2 = data.readString();
            enabled = false;
            if (data.readInt() != 0)
              enabled = true; 
            bundle = _Parcel.<Bundle>readTypedObject(data, Bundle.CREATOR);
            setAudioInfo(str, str2, enabled, bundle);
            reply.writeNoException();
            return true;
          case TRANSACTION_getAudioInfo:
            bundle = getAudioInfo(data.readString());
            reply.writeNoException();
            _Parcel.writeTypedObject(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          // The callback arrives as a raw strong binder and is turned back into an
          // IBluetoothDetailCallBack before the implementation sees it.
          case TRANSACTION_unRegisterCallBack:
            str = data.readString();
            callBack = IBluetoothDetailCallBack.Stub.asInterface(data.readStrongBinder());
            result = unRegisterCallBack(str, callBack);
            reply.writeNoException();
            // The boolean goes back as 1 or 0, after writeNoException, so that the Proxy's
            // readException runs first.
            reply.writeInt(result ? 1 : 0);
            return true;
          case TRANSACTION_registerCallBack:
            str = data.readString();
            callBack = IBluetoothDetailCallBack.Stub.asInterface(data.readStrongBinder());
            result = registerCallBack(str, callBack);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
          // This and getHeaderInfo below share one layout: a single address string in, and a
          // flagged Bundle out.
          case TRANSACTION_getProfilesInfo:
            bundle = getProfilesInfo(data.readString());
            reply.writeNoException();
            _Parcel.writeTypedObject(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          case TRANSACTION_getHeaderInfo:
            bundle = getHeaderInfo(data.readString());
            reply.writeNoException();
            _Parcel.writeTypedObject(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
          // This case and the connect, disconnect and forget cases below each take one string,
          // write only the no-exception marker and return no value.
          case TRANSACTION_startManagePermissionsActivity:
            startManagePermissionsActivity(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_connect:
            connect(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_disconnect:
            disconnect(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_forget:
            forget(data.readString());
            reply.writeNoException();
            return true;
          // The address is read before the alias, matching the Proxy's write order. Swapping these
          // reads would swap the two values.
          case TRANSACTION_setAlias:
            str = data.readString();
            str2 = data.readString();
            setAlias(str, str2);
            reply.writeNoException();
            return true;
          // The layout is the same as setAudioType (address, key, ordinal, flag, Bundle). Only the
          // transaction code tells the two apart.
          case TRANSACTION_setProfile:
            str = data.readString();
            str2 = data.readString();
            number = data.readInt();
            if (data.readInt() != 0) {
              enabled = true;
            } else {
              enabled = false;
            } 
            bundle = _Parcel.<Bundle>readTypedObject(data, Bundle.CREATOR);
            setProfile(str, str2, number, enabled, bundle);
            reply.writeNoException();
            return true;
          // The five lifecycle calls, codes 2 to 6, each carry a single address string and reply
          // with no value.
          case TRANSACTION_onDestroy:
            onDestroy(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_onResume:
            onResume(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_onPause:
            onPause(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_onStop:
            onStop(data.readString());
            reply.writeNoException();
            return true;
          case TRANSACTION_onStart:
            onStart(data.readString());
            reply.writeNoException();
            return true;
          // init is the only case that leaves the switch. It is handled in the code after the
          // switch, which every other path skips by returning early.
          case TRANSACTION_init:
            break;
        } 
        // Reads the package name and then the address, which is the order the Proxy's init writes
        // them in.
        str = data.readString();
        str2 = data.readString();
        result = init(str, str2);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      } 
      // Reached only for INTERFACE_TRANSACTION, which falls outside the token-enforcing range. The
      // reply is the descriptor itself, so a peer can ask which interface this binder serves.
      reply.writeString("com.taltato.xservice.IBluetoothDetailService");
      return true;
    }
    
    /**
     * Runs in the caller's process. Every method blocks in transact until the remote side replies,
     * because flags 0 means a two-way call.
     */
    private static class Proxy implements IBluetoothDetailService {
      /**
       * The remote object that every transaction is sent to. asBinder hands it back so the proxy
       * can itself be sent on.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      /**
       * The pattern shared by every method here: obtain two Parcels, write the token and the
       * arguments, call transact, call readException, then read any result. The finally block
       * recycles both Parcels even when transact or readException throws.
       */
      public void connect(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_connect, data, reply, 0);
          // If the service threw an exception that Binder can carry, readException rethrows it
          // here. Otherwise it consumes the no-exception marker that onTransact wrote before any
          // result.
          reply.readException();
          return;
        } finally {
          // Recycling returns both Parcels to the pool. Neither may be touched after this point.
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * Sends only the token and the address under code 10, and waits for the reply.
       */
      public void disconnect(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_disconnect, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * Sends only the token and the address under code 9, and waits for the reply.
       */
      public void forget(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_forget, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The Bundle is read before the finally block recycles the reply Parcel, so the value
       * returned does not depend on the recycled Parcel.
       */
      public Bundle getAudioInfo(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_getAudioInfo, data, reply, 0);
          reply.readException();
          return _Parcel.<Bundle>readTypedObject(reply, Bundle.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The layout mirrors the getAudioTyeInfo case in onTransact: an address in, and a flagged
       * Bundle out that may be null.
       */
      public Bundle getAudioTyeInfo(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_getAudioTyeInfo, data, reply, 0);
          reply.readException();
          return _Parcel.<Bundle>readTypedObject(reply, Bundle.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The argument is written with flags 0 because it is an input. Only the Stub side uses the
       * return-value flag.
       */
      public Bundle getConfig(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          _Parcel.writeTypedObject(data, bundle, 0);
          this.mRemote.transact(Stub.TRANSACTION_getConfig, data, reply, 0);
          reply.readException();
          // The parameter variable is overwritten with the Bundle decoded from the reply, so the
          // method returns a new object. The caller's Bundle is not updated in place.
          bundle = _Parcel.<Bundle>readTypedObject(reply, Bundle.CREATOR);
          return bundle;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * Matches the string that onTransact sends back for INTERFACE_TRANSACTION.
       */
      public String getInterfaceDescriptor() {
        return "com.taltato.xservice.IBluetoothDetailService";
      }
      
      public Bundle getHeaderInfo(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_getHeaderInfo, data, reply, 0);
          reply.readException();
          return _Parcel.<Bundle>readTypedObject(reply, Bundle.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      public Bundle getProfilesInfo(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_getProfilesInfo, data, reply, 0);
          reply.readException();
          return _Parcel.<Bundle>readTypedObject(reply, Bundle.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The package name must be written before the address, because onTransact reads init's two
       * strings in that order.
       */
      public boolean init(String packageName, String address) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(packageName);
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_init, data, reply, 0);
          reply.readException();
          // Any nonzero value is treated as success, mirroring the 1 or 0 that onTransact writes.
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          } 
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The boolean result is decoded the same way as in init.
       */
      public boolean registerCallBack(String packageName, IBluetoothDetailCallBack callBack) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(packageName);
          // The binder behind the callback is written into the Parcel, and the Stub side reads it
          // back with readStrongBinder.
          data.writeStrongInterface(callBack);
          this.mRemote.transact(Stub.TRANSACTION_registerCallBack, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          } 
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * onDestroy, onPause, onResume, onStart and onStop all send just the address, under codes 6,
       * 4, 5, 2 and 3.
       */
      public void onDestroy(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_onDestroy, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      public void onPause(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_onPause, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      public void onResume(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_onResume, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      public void onStart(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_onStart, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      public void onStop(String address) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          this.mRemote.transact(Stub.TRANSACTION_onStop, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The two strings are written as address then alias, which the setAlias case reads back in
       * the same order.
       */
      public void setAlias(String address, String alias) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          data.writeString(alias);
          this.mRemote.transact(Stub.TRANSACTION_setAlias, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The boolean goes on the wire as the int 1 or 0 between the key and the Bundle. The Bundle
       * then gets its own presence flag, so null is allowed.
       */
      public void setAudioInfo(String address, String key, boolean enabled, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          int flag;
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          data.writeString(key);
          if (enabled) {
            flag = 1;
          } else {
            flag = 0;
          } 
          data.writeInt(flag);
          _Parcel.writeTypedObject(data, bundle, 0);
          this.mRemote.transact(Stub.TRANSACTION_setAudioInfo, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * The ordinal int goes before the enabled flag. This order must match the reads in the
       * setAudioType case of onTransact.
       */
      public void setAudioType(String address, String key, int ordinal, boolean enabled, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          int flag;
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          data.writeString(key);
          data.writeInt(ordinal);
          if (enabled) {
            flag = 1;
          } else {
            flag = 0;
          } 
          data.writeInt(flag);
          _Parcel.writeTypedObject(data, bundle, 0);
          this.mRemote.transact(Stub.TRANSACTION_setAudioType, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * Writes exactly what setAudioType writes, and differs only in sending transaction code 7.
       */
      public void setProfile(String address, String key, int ordinal, boolean enabled, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          int flag;
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(address);
          data.writeString(key);
          data.writeInt(ordinal);
          if (enabled) {
            flag = 1;
          } else {
            flag = 0;
          } 
          data.writeInt(flag);
          _Parcel.writeTypedObject(data, bundle, 0);
          this.mRemote.transact(Stub.TRANSACTION_setProfile, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * Sends a package name rather than an address, under code 12, and waits for the reply.
       */
      public void startManagePermissionsActivity(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(packageName);
          this.mRemote.transact(Stub.TRANSACTION_startManagePermissionsActivity, data, reply, 0);
          reply.readException();
          return;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      /**
       * Same layout as registerCallBack but sent under code 16. The two methods differ on the wire
       * only by their code.
       */
      public boolean unRegisterCallBack(String packageName, IBluetoothDetailCallBack callBack) throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.taltato.xservice.IBluetoothDetailService");
          data.writeString(packageName);
          data.writeStrongInterface(callBack);
          this.mRemote.transact(Stub.TRANSACTION_unRegisterCallBack, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          } else {
            result = false;
          } 
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
  
  /**
   * Holds the encoding used by both sides for Parcelables that may be null: a leading int of 1
   * followed by the object's fields, or just a 0 for null.
   */
  static class _Parcel {
    /**
     * Reads the presence flag first. Any nonzero flag means the object's fields follow and are
     * decoded by the creator. A 0 flag consumes nothing more and gives null.
     */
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0)
        return creator.createFromParcel(parcel); 
      return null;
    }
    
    /**
     * The flags are passed on to writeToParcel. Callers pass 0 for arguments and
     * PARCELABLE_WRITE_RETURN_VALUE for results.
     */
    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int flags) {
      if (value != null) {
        // The 1 must come before the object's fields, because readTypedObject reads the flag
        // before calling the creator.
        parcel.writeInt(1);
        value.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      } 
    }
  }
}
