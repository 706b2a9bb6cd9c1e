/*
 * Defines a Binder interface for a callback that reports a Bluetooth device, an integer key and a
 * byte array. The receiving side extends Stub, whose onTransact unpacks incoming parcels and calls
 * onMetadataChanged. The calling side gets a Proxy from asInterface, which writes the same three
 * values in the same order and sends them one-way. The write order in Proxy and the read order in
 * onTransact must stay identical. Default does nothing.
 */
package com.taltato.proxy.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnMetadataChangedListener extends IInterface {
    /**
     * Proxy writes this string as the interface token and onTransact checks it with
     * enforceInterface, so both sides must use the same value.
     */
    String DESCRIPTOR = "com.taltato.proxy.bluetooth.IOnMetadataChangedListener";

    void onMetadataChanged(BluetoothDevice bluetoothDevice, int key, byte[] value) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnMetadataChangedListener {
        /**
         * Equals IBinder.FIRST_CALL_TRANSACTION, so incoming calls with this code pass the
         * interface-token check in onTransact.
         */
        static final int TRANSACTION_onMetadataChanged = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnMetadataChangedListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process the local object is returned and called directly, with no
            // parceling; a remote binder is wrapped in a Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && (localInterface instanceof IOnMetadataChangedListener)) {
                return (IOnMetadataChangedListener) localInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined transaction codes carry the interface token
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // The interface-descriptor query transaction
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != TRANSACTION_onMetadataChanged) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // A null device sent by Proxy arrives here as null, because typed objects carry a
                // presence marker.
                BluetoothDevice device = data.readTypedObject(BluetoothDevice.CREATOR);
                int key = data.readInt();
                byte[] value = data.createByteArray();
                // Throws if bytes remain after the three fields, which catches a mismatch with the
                // Proxy's write order.
                data.enforceNoDataAvail();
                onMetadataChanged(device, key, value);
                return true;
            }
        }

        private static class Proxy implements IOnMetadataChangedListener {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.taltato.proxy.bluetooth.IOnMetadataChangedListener
            public void onMetadataChanged(BluetoothDevice bluetoothDevice, int key, byte[] value) throws RemoteException {
                Parcel data = Parcel.obtain(asBinder());
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeTypedObject(bluetoothDevice, 0);
                    data.writeInt(key);
                    data.writeByteArray(value);
                    // The one-way flag with a null reply means transact returns without waiting,
                    // and no result or remote exception comes back.
                    this.mRemote.transact(Stub.TRANSACTION_onMetadataChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even if transact throws, so the parcel always goes back to the pool.
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }

    public static class Default implements IOnMetadataChangedListener {
        @Override // com.taltato.proxy.bluetooth.IOnMetadataChangedListener
        public void onMetadataChanged(BluetoothDevice bluetoothDevice, int key, byte[] value) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // Has no binder, so this no-op cannot be sent to another process.
            return null;
        }
    }
}
