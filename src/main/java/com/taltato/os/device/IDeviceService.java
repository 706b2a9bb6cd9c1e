/*
 * Binder interface through which an app drives the device service. Through it the app names the
 * device and its model, sends, sets and gets numbered commands with a bundle of extras, runs a
 * synchronous command that answers with a bundle, and registers callbacks. Stub.asInterface gives
 * the caller a Proxy, which writes the descriptor token and the arguments and then waits for the
 * reply. The service's Stub subclass reads the arguments back in the same order in onTransact.
 * Only syncCommand returns data in the reply; the other methods get only the no-exception marker.
 */
package com.taltato.os.device;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The device service that os.device.DeviceControlService hands to the OS apps (AIDL): they pass
 * the device and its model id, send, set and get commands by number with a bundle, and register
 * an IDeviceServiceCallBack for the answers.
 */
public interface IDeviceService extends android.os.IInterface {
  public static final java.lang.String DESCRIPTOR = "com.taltato.os.device.IDeviceService";

  public void setModelIdAndDevice(String modelId, BluetoothDevice device) throws RemoteException;

  public void setModelIdAndDeviceConnected(String modelId, BluetoothDevice device, boolean autoConnect) throws RemoteException;

  public void sendCommand(int command, Bundle extras) throws RemoteException;

  public void setCommand(int command, Bundle extras) throws RemoteException;

  public void getCommand(int command, Bundle extras) throws RemoteException;

  public void registerCallBack(IDeviceServiceCallBack callback) throws RemoteException;

  public void unRegisterCallBack(IDeviceServiceCallBack callback) throws RemoteException;

  public Bundle syncCommand(int command, Bundle extras) throws RemoteException;

  abstract class Stub extends android.os.Binder implements IDeviceService {
    /**
     * Transaction codes run contiguously from FIRST_CALL_TRANSACTION. onTransact relies on that
     * and treats anything outside setModelIdAndDevice..syncCommand as unknown.
     */
    static final int TRANSACTION_setModelIdAndDevice = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setModelIdAndDeviceConnected = (IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_sendCommand = (IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setCommand = (IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getCommand = (IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_registerCallBack = (IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_unRegisterCallBack = (IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_syncCommand = (IBinder.FIRST_CALL_TRANSACTION + 7);

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, the local object when it lives in this process, and a Proxy
     * otherwise.
     */
    public static IDeviceService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IDeviceService))) {
        return (IDeviceService) iin;
      }
      return new Proxy(obj);
    }

    @Override public IBinder asBinder() {
      return this;
    }

    /**
     * Reads the 1/0 presence flag written by writeTyped, giving null when it is 0.
     */
    private static <T> T readTyped(Parcel data, android.os.Parcelable.Creator<T> creator) {
      return (0 != data.readInt()) ? creator.createFromParcel(data) : null;
    }

    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Unknown codes go to Binder before enforceInterface runs, so the token is checked exactly
      // once for every known code.
      if (code < TRANSACTION_setModelIdAndDevice || code > TRANSACTION_syncCommand) {
        return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(DESCRIPTOR);
      switch (code) {
        case TRANSACTION_setModelIdAndDevice:
          this.setModelIdAndDevice(data.readString(), readTyped(data, BluetoothDevice.CREATOR));
          break;
        case TRANSACTION_setModelIdAndDeviceConnected: {
          // Reads must mirror Proxy's write order: model id, then the device with its flag, then
          // autoConnect as an int, where any non-zero value is true.
          String modelId = data.readString();
          BluetoothDevice device = readTyped(data, BluetoothDevice.CREATOR);
          this.setModelIdAndDeviceConnected(modelId, device, data.readInt() != 0);
          break;
        }
        case TRANSACTION_sendCommand:
          this.sendCommand(data.readInt(), readTyped(data, Bundle.CREATOR));
          break;
        case TRANSACTION_setCommand:
          this.setCommand(data.readInt(), readTyped(data, Bundle.CREATOR));
          break;
        case TRANSACTION_getCommand:
          this.getCommand(data.readInt(), readTyped(data, Bundle.CREATOR));
          break;
        case TRANSACTION_registerCallBack:
          // The callback arrives as a binder; asInterface turns it into a callable proxy, or into
          // the local object if the caller is in this process.
          this.registerCallBack(IDeviceServiceCallBack.Stub.asInterface(data.readStrongBinder()));
          break;
        case TRANSACTION_unRegisterCallBack:
          this.unRegisterCallBack(IDeviceServiceCallBack.Stub.asInterface(data.readStrongBinder()));
          break;
        // Only syncCommand can reach this branch, because the range check has already removed
        // every other code. Its result is written after the no-exception marker.
        default: {
          Bundle result = this.syncCommand(data.readInt(), readTyped(data, Bundle.CREATOR));
          reply.writeNoException();
          writeTyped(reply, result);
          return true;
        }
      }
      reply.writeNoException();
      return true;
    }

    /**
     * A null value is written as a lone 0. For example, sendCommand(3, null) sends 3 then 0, and
     * the reader sees no bundle.
     */
    static void writeTyped(Parcel parcel, android.os.Parcelable value) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
      } else {
        parcel.writeInt(0);
      }
    }

    private static class Proxy implements IDeviceService {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override public IBinder asBinder() {
        return mRemote;
      }

      /**
       * Lets each method append its own arguments after the interface token.
       */
      private interface Writer {
        void write(Parcel data);
      }

      /**
       * Calls are synchronous (flags 0). The reply is returned still open and the caller owns it:
       * void methods recycle it at once, and syncCommand recycles it after reading the bundle. The
       * request parcel is always recycled here.
       */
      private Parcel call(int code, Writer writer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          writer.write(data);
          mRemote.transact(code, data, reply, 0);
          reply.readException();
          return reply;
        } finally {
          data.recycle();
        }
      }

      @Override public void setModelIdAndDevice(String modelId, BluetoothDevice device) throws RemoteException {
        call(TRANSACTION_setModelIdAndDevice, d -> { d.writeString(modelId); writeTyped(d, device); }).recycle();
      }

      @Override public void setModelIdAndDeviceConnected(String modelId, BluetoothDevice device, boolean autoConnect) throws RemoteException {
        call(TRANSACTION_setModelIdAndDeviceConnected, d -> { d.writeString(modelId); writeTyped(d, device); d.writeInt(autoConnect ? 1 : 0); }).recycle();
      }

      @Override public void sendCommand(int command, Bundle extras) throws RemoteException {
        call(TRANSACTION_sendCommand, d -> { d.writeInt(command); writeTyped(d, extras); }).recycle();
      }

      @Override public void setCommand(int command, Bundle extras) throws RemoteException {
        call(TRANSACTION_setCommand, d -> { d.writeInt(command); writeTyped(d, extras); }).recycle();
      }

      @Override public void getCommand(int command, Bundle extras) throws RemoteException {
        call(TRANSACTION_getCommand, d -> { d.writeInt(command); writeTyped(d, extras); }).recycle();
      }

      @Override public void registerCallBack(IDeviceServiceCallBack callback) throws RemoteException {
        // The callback is sent as a strong binder so the service can call back into this process.
        call(TRANSACTION_registerCallBack, d -> d.writeStrongInterface(callback)).recycle();
      }

      @Override public void unRegisterCallBack(IDeviceServiceCallBack callback) throws RemoteException {
        call(TRANSACTION_unRegisterCallBack, d -> d.writeStrongInterface(callback)).recycle();
      }

      @Override public Bundle syncCommand(int command, Bundle extras) throws RemoteException {
        // The reply is recycled in finally even when reading the bundle throws.
        Parcel reply = call(TRANSACTION_syncCommand, d -> { d.writeInt(command); writeTyped(d, extras); });
        try {
          return readTyped(reply, Bundle.CREATOR);
        } finally {
          reply.recycle();
        }
      }
    }
  }
}
