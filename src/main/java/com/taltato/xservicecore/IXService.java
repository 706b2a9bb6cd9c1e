/*
 * Defines a Binder interface in two halves. Stub is the receiving side: it checks the interface
 * token and decodes each transaction code into a method call. Proxy is the calling side: it writes
 * the same arguments in the same order and blocks until the reply arrives. asInterface chooses
 * between them, returning the local object when the binder lives in this process and a Proxy
 * otherwise. Parcelable arguments go through _Parcel, which puts a presence flag before each
 * object so null survives the trip.
 */
package com.taltato.xservicecore;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import java.util.List;

/**
 * The companion device manager's XService (action com.taltato.xservice.XSERVICE): device facts, battery and OUIs for the maker's devices; answers arrive on IXServiceCallback.
 */
public interface IXService extends IInterface {
  /**
   * Every proxy call writes this as its interface token and Stub.onTransact checks it, so both
   * ends must use the identical string or each call fails with a SecurityException.
   */
  String DESCRIPTOR = "com.taltato.xservicecore.IXService";

  /**
   * Both callback calls send the callback as a strong binder, so the receiving side gets a
   * reference to the caller's object, not a copy, and can call back into it.
   */
  void registerCallback(IXServiceCallback callback) throws RemoteException;

  void unregisterCallback(IXServiceCallback callback) throws RemoteException;

  void sendCommand(int cmd) throws RemoteException;

  void setAirpodsModel(String modelId, BluetoothDevice device) throws RemoteException;

  /**
   * Blocks for the service's answer, which comes back as an int in the reply.
   */
  boolean existCompanionApp(BluetoothDevice device) throws RemoteException;

  int getDeviceType(BluetoothDevice device) throws RemoteException;

  /**
   * The device is given either as a parceled BluetoothDevice or as an address string; neither call
   * returns a value.
   */
  void getBattery(String callingPackage, BluetoothDevice device) throws RemoteException;

  void getBatteryByAddress(String callingPackage, String address) throws RemoteException;

  void getXDeviceForOriginalBT(BluetoothDevice device, String callingPackage) throws RemoteException;

  /**
   * Differs from getXDeviceForOriginalBT only by the trailing flag, which travels as an int.
   */
  void getXDeviceForOriginalHighQuality(BluetoothDevice device, String callingPackage, boolean needHighQuality) throws RemoteException;

  void getXDevice(XDevice device, String callingPackage) throws RemoteException;

  List<String> getNothingOUIs() throws RemoteException;

  /** Default implementation for IXService. */
  public static class Default implements IXService {
    /**
     * Every method is a no-op, and those with results give false, 0 or null. asBinder is null
     * because no binder stands behind this object.
     */
    @Override public void registerCallback(IXServiceCallback callback) throws RemoteException {}
    @Override public void unregisterCallback(IXServiceCallback callback) throws RemoteException {}
    @Override public void sendCommand(int cmd) throws RemoteException {}
    @Override public void setAirpodsModel(String modelId, BluetoothDevice device) throws RemoteException {}
    @Override public boolean existCompanionApp(BluetoothDevice device) throws RemoteException { return false; }
    @Override public int getDeviceType(BluetoothDevice device) throws RemoteException { return 0; }
    @Override public void getBattery(String callingPackage, BluetoothDevice device) throws RemoteException {}
    @Override public void getBatteryByAddress(String callingPackage, String address) throws RemoteException {}
    @Override public void getXDeviceForOriginalBT(BluetoothDevice device, String callingPackage) throws RemoteException {}
    @Override public void getXDeviceForOriginalHighQuality(BluetoothDevice device, String callingPackage, boolean needHighQuality) throws RemoteException {}
    @Override public void getXDevice(XDevice device, String callingPackage) throws RemoteException {}
    @Override public List<String> getNothingOUIs() throws RemoteException { return null; }
    @Override public IBinder asBinder() { return null; }
  }

  public static abstract class Stub extends Binder implements IXService {
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order and form the wire
     * contract. For example, offset 6 means getBattery on both ends. A method added anywhere but
     * last, or a reordering, makes an older peer run a different method for the same code.
     */
    static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_sendCommand = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setAirpodsModel = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_existCompanionApp = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getDeviceType = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getBattery = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getBatteryByAddress = (IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getXDeviceForOriginalBT = (IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getXDeviceForOriginalHighQuality = (IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getXDevice = (IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_getNothingOUIs = (IBinder.FIRST_CALL_TRANSACTION + 11);

    /**
     * attachInterface records this object under DESCRIPTOR; that is what lets queryLocalInterface
     * in asInterface return it to callers in the same process.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null, so the result needs a null check before use.
     */
    public static IXService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // Inside the service's own process this returns the Stub itself, and calls become plain
      // method calls with no parceling. From another process it is null and a Proxy wraps the
      // binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IXService))) {
        return ((IXService) iin);
      }
      return new IXService.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Only user call codes carry an interface token. System codes such as INTERFACE_TRANSACTION
      // arrive without one, so enforcing it on them would reject valid queries.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        // Throws SecurityException when the data does not start with DESCRIPTOR, so a caller
        // speaking another interface cannot reach the cases below.
        data.enforceInterface(descriptor);
      }
      switch (code) {
        // A descriptor query is answered with just the descriptor string, without an exception
        // header.
        case INTERFACE_TRANSACTION: {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code) {
        // Each case reads arguments in exactly the order the matching Proxy method wrote them,
        // runs the implementation, then writes the no-exception header before any result. The
        // proxy reads that header first.
        case TRANSACTION_registerCallback: {
          IXServiceCallback _arg0;
          // A null binder in the parcel becomes a null callback, which is passed to the
          // implementation unchanged.
          _arg0 = IXServiceCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_unregisterCallback: {
          IXServiceCallback _arg0;
          _arg0 = IXServiceCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterCallback(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_sendCommand: {
          int _arg0;
          _arg0 = data.readInt();
          this.sendCommand(_arg0);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_setAirpodsModel: {
          String _arg0;
          _arg0 = data.readString();
          BluetoothDevice _arg1;
          // A 0 presence flag from the caller means no device, so the implementation can receive
          // null here.
          _arg1 = _Parcel.readTypedObject(data, BluetoothDevice.CREATOR);
          this.setAirpodsModel(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_existCompanionApp: {
          BluetoothDevice _arg0;
          _arg0 = _Parcel.readTypedObject(data, BluetoothDevice.CREATOR);
          boolean _result = this.existCompanionApp(_arg0);
          reply.writeNoException();
          // The boolean travels as 1 or 0, and the proxy turns any non-zero value back into true.
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        case TRANSACTION_getDeviceType: {
          BluetoothDevice _arg0;
          _arg0 = _Parcel.readTypedObject(data, BluetoothDevice.CREATOR);
          int _result = this.getDeviceType(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          break;
        }
        case TRANSACTION_getBattery: {
          String _arg0;
          _arg0 = data.readString();
          BluetoothDevice _arg1;
          _arg1 = _Parcel.readTypedObject(data, BluetoothDevice.CREATOR);
          this.getBattery(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getBatteryByAddress: {
          String _arg0;
          _arg0 = data.readString();
          String _arg1;
          _arg1 = data.readString();
          this.getBatteryByAddress(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getXDeviceForOriginalBT: {
          BluetoothDevice _arg0;
          _arg0 = _Parcel.readTypedObject(data, BluetoothDevice.CREATOR);
          String _arg1;
          _arg1 = data.readString();
          this.getXDeviceForOriginalBT(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getXDeviceForOriginalHighQuality: {
          BluetoothDevice _arg0;
          _arg0 = _Parcel.readTypedObject(data, BluetoothDevice.CREATOR);
          String _arg1;
          _arg1 = data.readString();
          boolean _arg2;
          // Any non-zero int reads as true, matching the 1 or 0 that the proxy writes for
          // needHighQuality.
          _arg2 = (0!=data.readInt());
          this.getXDeviceForOriginalHighQuality(_arg0, _arg1, _arg2);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getXDevice: {
          XDevice _arg0;
          _arg0 = _Parcel.readTypedObject(data, XDevice.CREATOR);
          String _arg1;
          _arg1 = data.readString();
          this.getXDevice(_arg0, _arg1);
          reply.writeNoException();
          break;
        }
        case TRANSACTION_getNothingOUIs: {
          List<String> _result = this.getNothingOUIs();
          reply.writeNoException();
          // writeStringList writes a length and then each string; a null list is written as length
          // -1 and comes back to the proxy as null.
          reply.writeStringList(_result);
          break;
        }
        default: {
          // Codes not listed here go to Binder, which handles the system codes it knows and
          // returns false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
      // Returning true tells Binder the call was handled and the reply is complete.
      return true;
    }

    private static class Proxy implements IXService {
      /**
       * The service's binder; every method below is one synchronous transact on it.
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
      public void registerCallback(IXServiceCallback callback) throws RemoteException {
        // Both parcels come from the Parcel pool and go back in finally, even when transact or
        // readException throws. The writes after the token must stay in the order onTransact reads
        // them.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          // Flags of 0 make this a blocking call: transact returns only after the service has run
          // the method and filled the reply. A dead service surfaces here as a RemoteException.
          mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          // If the service threw, it wrote an exception instead of the no-exception header, and
          // this rethrows that exception in the calling process.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregisterCallback(IXServiceCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void sendCommand(int cmd) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(cmd);
          mRemote.transact(Stub.TRANSACTION_sendCommand, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void setAirpodsModel(String modelId, BluetoothDevice device) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(modelId);
          // A null device is written as a single 0 flag with nothing after it, which
          // readTypedObject on the service side reads back as null.
          _Parcel.writeTypedObject(_data, device, 0);
          mRemote.transact(Stub.TRANSACTION_setAirpodsModel, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public boolean existCompanionApp(BluetoothDevice device) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // The result is read inside try but returned after finally, so the reply parcel is
        // recycled first. If readException throws, the result is never read and nothing is
        // returned.
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, device, 0);
          mRemote.transact(Stub.TRANSACTION_existCompanionApp, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int getDeviceType(BluetoothDevice device) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, device, 0);
          mRemote.transact(Stub.TRANSACTION_getDeviceType, _data, _reply, 0);
          _reply.readException();
          // Read only after readException has confirmed there was no error, since the exception
          // header comes before the result in the reply.
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void getBattery(String callingPackage, BluetoothDevice device) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callingPackage);
          _Parcel.writeTypedObject(_data, device, 0);
          mRemote.transact(Stub.TRANSACTION_getBattery, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void getBatteryByAddress(String callingPackage, String address) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callingPackage);
          _data.writeString(address);
          mRemote.transact(Stub.TRANSACTION_getBatteryByAddress, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void getXDeviceForOriginalBT(BluetoothDevice device, String callingPackage) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, device, 0);
          _data.writeString(callingPackage);
          mRemote.transact(Stub.TRANSACTION_getXDeviceForOriginalBT, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void getXDeviceForOriginalHighQuality(BluetoothDevice device, String callingPackage, boolean needHighQuality) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, device, 0);
          _data.writeString(callingPackage);
          // needHighQuality becomes 1 or 0; the service side reads it back with a non-zero test.
          _data.writeInt(((needHighQuality)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_getXDeviceForOriginalHighQuality, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void getXDevice(XDevice device, String callingPackage) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(_data, device, 0);
          _data.writeString(callingPackage);
          mRemote.transact(Stub.TRANSACTION_getXDevice, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public List<String> getNothingOUIs() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        List<String> _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getNothingOUIs, _data, _reply, 0);
          _reply.readException();
          // Builds a new ArrayList from the reply, or gives null when the service wrote a null
          // list.
          _result = _reply.createStringArrayList();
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
     * Reads the presence flag written by writeTypedObject. Non-zero means a full object follows
     * and the creator consumes it; zero means null and nothing more is read.
     */
    static private <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    /**
     * Writes 1 and then the object, or 0 alone for null, so the fields after it sit where
     * readTypedObject expects them.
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
