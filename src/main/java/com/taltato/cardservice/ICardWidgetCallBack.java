/*
 * Defines a Binder callback contract for widget events, along with both ends of its transport.
 * Stub turns incoming transactions into calls on a local implementation, and Proxy turns method
 * calls into transactions on a remote IBinder. Callers get an instance through Stub.asInterface,
 * which returns the local object when the binder is in the same process and a Proxy otherwise.
 * Each Proxy method and its matching Stub case must write and read the same fields in the same
 * order, with every nullable Parcelable framed by _Parcel. Default supplies empty bodies wherever
 * an instance with no behavior is needed.
 */
package com.taltato.cardservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICardWidgetCallBack extends IInterface {
  /**
   * The string literals passed to attachInterface, queryLocalInterface, enforceInterface and
   * writeInterfaceToken repeat this value; if one changes without the others, enforceInterface
   * rejects the mismatched token.
   */
  String DESCRIPTOR = "com.taltato.cardservice.ICardWidgetCallBack";

  void updateAppWidget(int appWidgetId, CardWidgetViewInfo widgetViewInfo) throws RemoteException;

  void providerChanged(int index, CardWidgetMetaInfo widgetMetaInfo) throws RemoteException;

  void viewDataChanged(int appWidgetId, int viewId, CardWidgetViewInfo widgetViewInfo) throws RemoteException;

  void appWidgetRemoved(int appWidgetId) throws RemoteException;

  /**
   * Both shareWidgetInfo and extras may be null, because each is framed with a 0/1 marker rather
   * than written directly.
   */
  void createShareWidget(String requestingPackage, ShareWidgetInfo shareWidgetInfo, Bundle extras) throws RemoteException;

  void shareWidgetInfoChanged(int widgetId, ShareWidgetInfo shareWidgetInfo) throws RemoteException;

  void accountChanged() throws RemoteException;

  void showWidgetBubble(int widgetId, int viewId, boolean valid) throws RemoteException;

  void appWidgetPackageUpdated(String newPackageName) throws RemoteException;

  public static abstract class Stub extends Binder implements ICardWidgetCallBack {
    /**
     * The codes start at 1, which is IBinder.FIRST_CALL_TRANSACTION, so all of them pass the range
     * check in onTransact. A peer built with different numbers would dispatch calls to the wrong
     * method.
     */
    static final int TRANSACTION_updateAppWidget = 1;
    static final int TRANSACTION_providerChanged = 2;
    static final int TRANSACTION_viewDataChanged = 3;
    static final int TRANSACTION_appWidgetRemoved = 4;
    static final int TRANSACTION_createShareWidget = 5;
    static final int TRANSACTION_shareWidgetInfoChanged = 6;
    static final int TRANSACTION_accountChanged = 7;
    static final int TRANSACTION_showWidgetBubble = 8;
    static final int TRANSACTION_appWidgetPackageUpdated = 9;

    public Stub() {
      // Registering this object under the descriptor lets queryLocalInterface find it, so
      // asInterface hands same-process callers the object itself and no parceling takes place.
      this.attachInterface(this, "com.taltato.cardservice.ICardWidgetCallBack");
    }

    /**
     * A null binder yields null, a binder that carries a local implementation is returned cast as
     * that implementation, and any other binder is wrapped in a new Proxy.
     */
    public static ICardWidgetCallBack asInterface(IBinder obj) {
      if (obj == null) return null;
      IInterface iin = obj.queryLocalInterface("com.taltato.cardservice.ICardWidgetCallBack");
      if (iin != null && iin instanceof ICardWidgetCallBack)
        return (ICardWidgetCallBack) iin;
      return new Proxy(obj);
    }

    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only codes in the user call range carry an interface token, so only those are checked;
      // system codes such as INTERFACE_TRANSACTION arrive without a token and skip the check.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("com.taltato.cardservice.ICardWidgetCallBack");
      }
      switch (code) {
        // Answers a descriptor query by writing the interface name into reply, with no token check
        // and no implementation call.
        case INTERFACE_TRANSACTION: {
          reply.writeString("com.taltato.cardservice.ICardWidgetCallBack");
          return true;
        }
        // Reads an int and then a framed object, the order that Proxy.updateAppWidget writes them;
        // a marker of 0 gives a null info.
        case TRANSACTION_updateAppWidget: {
          CardWidgetViewInfo _arg1;
          int _arg0;
          _arg0 = data.readInt();
          _arg1 = _Parcel.readTypedObject(data, CardWidgetViewInfo.CREATOR);
          this.updateAppWidget(_arg0, _arg1);
          // Writes the success header that Proxy's readException consumes; if the implementation
          // throws, this line is never reached.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_providerChanged: {
          CardWidgetMetaInfo _arg1;
          int _arg0;
          _arg0 = data.readInt();
          _arg1 = _Parcel.readTypedObject(data, CardWidgetMetaInfo.CREATOR);
          this.providerChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_viewDataChanged: {
          int _arg0;
          int _arg1;
          CardWidgetViewInfo _arg2;
          _arg0 = data.readInt();
          _arg1 = data.readInt();
          _arg2 = _Parcel.readTypedObject(data, CardWidgetViewInfo.CREATOR);
          this.viewDataChanged(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_appWidgetRemoved: {
          int _arg0;
          _arg0 = data.readInt();
          this.appWidgetRemoved(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_createShareWidget: {
          String _arg0;
          ShareWidgetInfo _arg1;
          Bundle _arg2;
          // readString returns null when the writer sent a null string, so requestingPackage may
          // be null here.
          _arg0 = data.readString();
          _arg1 = _Parcel.readTypedObject(data, ShareWidgetInfo.CREATOR);
          _arg2 = _Parcel.readTypedObject(data, Bundle.CREATOR);
          this.createShareWidget(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_shareWidgetInfoChanged: {
          ShareWidgetInfo _arg1;
          int _arg0;
          _arg0 = data.readInt();
          _arg1 = _Parcel.readTypedObject(data, ShareWidgetInfo.CREATOR);
          this.shareWidgetInfoChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_accountChanged: {
          this.accountChanged();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_showWidgetBubble: {
          int _arg0;
          int _arg1;
          boolean _arg2;
          _arg0 = data.readInt();
          _arg1 = data.readInt();
          // The boolean travels as an int, and any nonzero value reads as true; Proxy only ever
          // sends 1 or 0.
          _arg2 = (0 != data.readInt());
          this.showWidgetBubble(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_appWidgetPackageUpdated: {
          String _arg0;
          _arg0 = data.readString();
          this.appWidgetPackageUpdated(_arg0);
          reply.writeNoException();
          return true;
        }
        default: {
          // Unknown codes fall through to Binder.onTransact, which handles the standard system
          // codes and returns false for anything else.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    private static class Proxy implements ICardWidgetCallBack {
      /**
       * This is the Proxy's only state; every method sends its transaction through it.
       */
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.taltato.cardservice.ICardWidgetCallBack";
      }

      /**
       * update appWidget info
       */
      public void updateAppWidget(int appWidgetId, CardWidgetViewInfo viewInfo) throws RemoteException {
        // Both parcels come from a pool and are recycled in finally, so they return to the pool
        // even when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeInt(appWidgetId);
          _Parcel.writeTypedObject(_data, viewInfo, 0);
          // Flag 0 makes the call synchronous: the caller blocks until the remote onTransact
          // returns, and readException then rethrows any exception the remote side wrote into the
          // reply.
          mRemote.transact(Stub.TRANSACTION_updateAppWidget, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * terminalId corresponds to the interface's index parameter; it is written as the first int,
       * and the Stub reads it back as index.
       */
      public void providerChanged(int terminalId, CardWidgetMetaInfo info) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeInt(terminalId);
          _Parcel.writeTypedObject(_data, info, 0);
          mRemote.transact(Stub.TRANSACTION_providerChanged, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * data changed
       */
      public void viewDataChanged(int appWidgetId, int viewId, CardWidgetViewInfo viewInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeInt(appWidgetId);
          _data.writeInt(viewId);
          _Parcel.writeTypedObject(_data, viewInfo, 0);
          mRemote.transact(Stub.TRANSACTION_viewDataChanged, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void appWidgetRemoved(int appWidgetId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeInt(appWidgetId);
          mRemote.transact(Stub.TRANSACTION_appWidgetRemoved, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * create share widget
       */
      public void createShareWidget(String requestingPackage, ShareWidgetInfo shareWidgetInfo, Bundle extras) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          // The order here (string, then framed info, then framed extras) must match the three
          // reads in the createShareWidget case.
          _data.writeString(requestingPackage);
          _Parcel.writeTypedObject(_data, shareWidgetInfo, 0);
          _Parcel.writeTypedObject(_data, extras, 0);
          mRemote.transact(Stub.TRANSACTION_createShareWidget, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * share widget info changed
       */
      public void shareWidgetInfoChanged(int appWidgetId, ShareWidgetInfo shareWidgetInfo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeInt(appWidgetId);
          _Parcel.writeTypedObject(_data, shareWidgetInfo, 0);
          mRemote.transact(Stub.TRANSACTION_shareWidgetInfoChanged, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      /**
       * account changed
       */
      public void accountChanged() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          // No arguments follow the token, so the Stub calls accountChanged as soon as the token
          // check passes.
          mRemote.transact(Stub.TRANSACTION_accountChanged, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void showWidgetBubble(int appWidgetId, int viewId, boolean valid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeInt(appWidgetId);
          _data.writeInt(viewId);
          // For example, valid=true is written as 1 and read back as true through the nonzero test
          // in the Stub.
          _data.writeInt(((valid) ? (1) : (0)));
          mRemote.transact(Stub.TRANSACTION_showWidgetBubble, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void appWidgetPackageUpdated(String newPackageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.taltato.cardservice.ICardWidgetCallBack");
          _data.writeString(newPackageName);
          mRemote.transact(Stub.TRANSACTION_appWidgetPackageUpdated, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  /**
   * Default implementation that does nothing.
   */
  public static class Default implements ICardWidgetCallBack {
    /**
     * update appWidget info
     */
    @Override
    public void updateAppWidget(int appWidgetId, CardWidgetViewInfo viewInfo) throws RemoteException {
    }

    @Override
    public void providerChanged(int terminalId, CardWidgetMetaInfo info) throws RemoteException {
    }

    /**
     * data changed
     */
    @Override
    public void viewDataChanged(int appWidgetId, int viewId, CardWidgetViewInfo viewInfo) throws RemoteException {
    }

    @Override
    public void appWidgetRemoved(int appWidgetId) throws RemoteException {
    }

    /**
     * create share widget
     */
    @Override
    public void createShareWidget(String requestingPackage, ShareWidgetInfo shareWidgetInfo, Bundle extras) throws RemoteException {
    }

    /**
     * share widget info changed
     */
    @Override
    public void shareWidgetInfoChanged(int appWidgetId, ShareWidgetInfo shareWidgetInfo) throws RemoteException {
    }

    /**
     * account changed
     */
    @Override
    public void accountChanged() throws RemoteException {
    }

    @Override
    public void showWidgetBubble(int appWidgetId, int viewId, boolean valid) throws RemoteException {
    }

    @Override
    public void appWidgetPackageUpdated(String newPackageName) throws RemoteException {
    }

    /**
     * Returning null means a Default instance has no binder that could be passed to another
     * process.
     */
    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /**
   * As a member of an interface, this class is implicitly static, and its private methods can
   * still be reached from Stub and Proxy because they sit in the same top-level type.
   */
  class _Parcel {
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      // A null value was written as a single 0, so the creator is never called for it. A non-null
      // value was written as 1 followed by its writeToParcel output, and createFromParcel reads
      // that output back.
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }

    /**
     * parcelableFlags is passed straight through to writeToParcel; every caller in this interface
     * passes 0.
     */
    private static  <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }

}
