/*
 * Defines a cross-process widget and sharing service over Android Binder, where a caller holds an
 * ICardWidgetService that is either the serving object itself or a Proxy, as chosen by
 * Stub.asInterface. Each Proxy method writes the interface token and its arguments into a Parcel,
 * sends them under a numeric transaction code and decodes the reply. Stub.onTransact on the
 * serving side checks the token, reads the arguments in the same order, calls the implementing
 * subclass, and writes a no-exception header followed by the result. DESCRIPTOR, the TRANSACTION_
 * codes and the per-method argument order are shared by both sides, so they must change together.
 * _Parcel supplies the null-marked encoding for parcelables and lists, and Default answers every
 * call with false, 0, null or nothing.
 */
package com.taltato.cardservice;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.taltato.cardservice.bean.AccountInfo;
import com.taltato.cardservice.bean.StickerResourceInfo;

import java.util.List;

public interface ICardWidgetService extends IInterface {
    /**
     * Every Proxy call writes this token first, and Stub.onTransact checks it through
     * enforceInterface. Stub also registers itself under this string so that queryLocalInterface
     * can find it. Changing it on one side only therefore breaks both remote calls and in-process
     * lookup.
     */
    String DESCRIPTOR = "com.taltato.cardservice.ICardWidgetService";

    /**
     * The allocated id comes back as a bare int with no null case, and Default reports 0.
     */
    int allocateAppWidgetId(String packageName, int hostId) throws RemoteException;

    /**
     * All ids share the one Bundle. The array is sent length first, so {5, 7} goes out as 2, 5, 7.
     * A null array is sent as -1 and arrives at the serving side as null.
     */
    void batchUpdateWidgetOptions(int[] appWidgetIds, Bundle data) throws RemoteException;

    /**
     * The meta info and the options may each be null, because each travels behind its own presence
     * marker. The boolean result crosses as an int, and the caller reads any nonzero value as
     * true.
     */
    boolean bindAppWidgetId(int appWidgetId, CardWidgetMetaInfo info, Bundle options) throws RemoteException;

    void checkShareLinkIsExpired(int widgetId) throws RemoteException;

    void deleteAllHosts(String packageName) throws RemoteException;

    void deleteAppWidgetId(int appWidgetId) throws RemoteException;

    void deleteHost(String packageName, int hostId) throws RemoteException;

    void deleteShareLink(int widgetId) throws RemoteException;

    boolean disconnectShareWidget(String itemId) throws RemoteException;

    /**
     * Carried as a plain Parcel string, so a null result survives the trip as null.
     */
    String getAccountAwsS3Region() throws RemoteException;

    List<ShareWidgetInfo> getAllShareWidgets() throws RemoteException;

    List<String> getAllStickerCodes() throws RemoteException;

    /**
     * The ComponentName travels behind a presence marker, so a null provider reaches the
     * implementation as null rather than failing to parcel.
     */
    int[] getAppWidgetIds(ComponentName provider) throws RemoteException;

    int[] getAppWidgetIdsForHost(String hostPackage, int hostId) throws RemoteException;

    /**
     * Unlike the int-keyed share lookups next to it, this one takes the widget id as a String, and
     * the Proxy and Stub both move it as a string on the wire.
     */
    BaseShareImageInfo getBaseShareImageInfo(String widgetId) throws RemoteException;

    BaseShareInfo getBaseShareInfoByWidgetId(int widgetId) throws RemoteException;

    Uri getDisplayAvatar(String accountId, String url, String siteRegion) throws RemoteException;

    List<CardWidgetViewInfo> getGroupWidgetViewInfoByCardId(int appWidgetId, String groupId) throws RemoteException;

    List<CardWidgetMetaInfo> getInstalledCardForPackage(String packageName) throws RemoteException;

    List<CardWidgetMetaInfo> getInstalledCardWithLevel(String packageName, int appWidgetId) throws RemoteException;

    AccountInfo getMyAccountInfo(String accountId) throws RemoteException;

    ShareWidgetInfo getShareInfoByWidgetId(int widgetId) throws RemoteException;

    Uri getSticker(String sticker) throws RemoteException;

    List<StickerResourceInfo> getStickerResourceInfo() throws RemoteException;

    UserInfo getUserInfoByUserId(String accountId, String userId) throws RemoteException;

    /**
     * The ids travel as a string list that keeps their order and any null entries. A null list is
     * sent as -1 and arrives as null. serviceType is written after the list.
     */
    List<UserInfo> getUserInfoList(List<String> accountIds, String serviceType) throws RemoteException;

    CardWidgetMetaInfo getWidgetMetaInfo(int appWidgetId) throws RemoteException;

    Bundle getWidgetOptions(int appWidgetId) throws RemoteException;

    CardWidgetViewInfo getWidgetViewInfo(int appWidgetId) throws RemoteException;

    boolean isThemeColorModeEnabled() throws RemoteException;

    void notifyAppToUpdateWidget(int appWidgetId, Bundle data) throws RemoteException;

    void notifyStickerUpdate() throws RemoteException;

    /**
     * The flag is carried as an int, 1 for true and 0 for false, after the widget id.
     */
    void setShareWidgetLoading(int widgetId, boolean isLoading) throws RemoteException;

    /**
     * cb is sent as a strong binder reference, so the serving side gets an object through which it
     * can call back into the caller's process. startListening and stopListening use the same
     * argument encoding, and only their transaction codes differ.
     */
    boolean startListening(String packageName, int appWidgetId, ICardWidgetCallBack cb) throws RemoteException;

    boolean stopListening(String packageName, int appWidgetId, ICardWidgetCallBack cb) throws RemoteException;

    /**
     * Each element travels behind its own presence marker, so null entries survive. A null list is
     * sent as -1.
     */
    void updateShareWidgetVisible(List<WidgetVisibleInfo> widgetVisibleInfos) throws RemoteException;

    void updateWidgetOptions(int appWidgetId, Bundle data) throws RemoteException;

    // Nullable parcelables are written with a leading 1/0 presence marker; lists with their size or -1 for null.
    public static class _Parcel {
        /**
         * The marker int is always consumed, even when it is 0. This keeps every later field in
         * the parcel aligned with what the writer produced. If it were skipped for null values,
         * the next read would take the marker as data.
         */
        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        /**
         * The flags are passed through to writeToParcel. Stub passes PARCELABLE_WRITE_RETURN_VALUE
         * when writing results, and Proxy passes 0 when writing arguments.
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
                return;
            }
            parcel.writeInt(0);
        }

        /**
         * For a two-item list whose second item is null, the parcel receives 2, then 1 and the
         * first item's fields, then 0. The receiving side rebuilds the list with
         * createTypedArrayList, which reads this size-then-marked-elements layout.
         */
        private static <T extends Parcelable> void writeTypedList(Parcel parcel, List<T> list, int parcelableFlags) {
            if (list == null) {
                parcel.writeInt(-1);
                return;
            }
            // The size is read once, before the loop. If the list changed while it was being
            // written, the count sent would not match the elements that follow it.
            int size = list.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++) {
                writeTypedObject(parcel, list.get(i), parcelableFlags);
            }
        }
    }

    /**
     * Base class for the serving side. A service subclasses Stub, implements the interface methods
     * and hands out the Stub as its IBinder. Incoming transactions are decoded by onTransact and
     * dispatched to those methods, which for remote callers run on a Binder pool thread.
     */
    public static abstract class Stub extends Binder implements ICardWidgetService {
        /**
         * There is one transaction code per interface method. They run from 1 through 37 with no
         * gaps or repeats, and all lie inside the FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION
         * range that onTransact checks. Proxy sends these same constants, so renumbering one, or
         * inserting a method in the middle, changes which method a call from a peer built with
         * different codes reaches.
         */
        static final int TRANSACTION_allocateAppWidgetId = 3;
        static final int TRANSACTION_batchUpdateWidgetOptions = 9;
        static final int TRANSACTION_bindAppWidgetId = 14;
        static final int TRANSACTION_checkShareLinkIsExpired = 32;
        static final int TRANSACTION_deleteAllHosts = 6;
        static final int TRANSACTION_deleteAppWidgetId = 4;
        static final int TRANSACTION_deleteHost = 5;
        static final int TRANSACTION_deleteShareLink = 34;
        static final int TRANSACTION_disconnectShareWidget = 26;
        static final int TRANSACTION_getAccountAwsS3Region = 22;
        static final int TRANSACTION_getAllShareWidgets = 21;
        static final int TRANSACTION_getAllStickerCodes = 31;
        static final int TRANSACTION_getAppWidgetIds = 16;
        static final int TRANSACTION_getAppWidgetIdsForHost = 15;
        static final int TRANSACTION_getBaseShareImageInfo = 28;
        static final int TRANSACTION_getBaseShareInfoByWidgetId = 29;
        static final int TRANSACTION_getDisplayAvatar = 27;
        static final int TRANSACTION_getGroupWidgetViewInfoByCardId = 18;
        static final int TRANSACTION_getInstalledCardForPackage = 13;
        static final int TRANSACTION_getInstalledCardWithLevel = 17;
        static final int TRANSACTION_getMyAccountInfo = 33;
        static final int TRANSACTION_getShareInfoByWidgetId = 20;
        static final int TRANSACTION_getSticker = 30;
        static final int TRANSACTION_getStickerResourceInfo = 35;
        static final int TRANSACTION_getUserInfoByUserId = 24;
        static final int TRANSACTION_getUserInfoList = 25;
        static final int TRANSACTION_getWidgetMetaInfo = 11;
        static final int TRANSACTION_getWidgetOptions = 10;
        static final int TRANSACTION_getWidgetViewInfo = 12;
        static final int TRANSACTION_isThemeColorModeEnabled = 19;
        static final int TRANSACTION_notifyAppToUpdateWidget = 7;
        static final int TRANSACTION_notifyStickerUpdate = 37;
        static final int TRANSACTION_setShareWidgetLoading = 36;
        static final int TRANSACTION_startListening = 1;
        static final int TRANSACTION_stopListening = 2;
        static final int TRANSACTION_updateShareWidgetVisible = 23;
        static final int TRANSACTION_updateWidgetOptions = 8;

        /**
         * Registers this object under DESCRIPTOR. A same-process asInterface call then gets this
         * instance back from queryLocalInterface and calls it directly, without wrapping it in a
         * Proxy or parceling anything.
         */
        public Stub() {
            attachInterface(this, ICardWidgetService.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements this
         * interface, it returns that local object. Otherwise it returns a new Proxy that parcels
         * every call.
         */
        public static ICardWidgetService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ICardWidgetService.DESCRIPTOR);
            // The instanceof test keeps an object registered under the same descriptor string, but
            // of another type, from being cast. Such a binder is wrapped in a Proxy instead.
            if (iin == null || !(iin instanceof ICardWidgetService)) {
                return new Proxy(obj);
            }
            return (ICardWidgetService) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is its own binder, so handing out asBinder() hands out this object for
            // other processes to call.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = ICardWidgetService.DESCRIPTOR;
            // Only ordinary call codes carry an interface token. INTERFACE_TRANSACTION and the
            // other system codes lie outside this range and skip the check. enforceInterface
            // throws a SecurityException when the caller's token is not DESCRIPTOR, and it does so
            // before any argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION: reply with the interface descriptor
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Each case reads the arguments in exactly the order the matching Proxy method wrote
            // them, calls the implementation, writes the no-exception header and then writes the
            // result. Reading in a different order would misread the following fields, because the
            // parcel carries no field names.
            switch (code) {
                case TRANSACTION_startListening:
                    // Java evaluates arguments left to right, so the reads happen in the written
                    // order: package name, widget id, then the callback binder. The binder is
                    // wrapped as a callback interface before the implementation sees it.
                    boolean result = startListening(data.readString(), data.readInt(), ICardWidgetCallBack.Stub.asInterface(data.readStrongBinder()));
                    // This header must come before the result, because Proxy calls readException
                    // first and only then reads the value.
                    reply.writeNoException();
                    // A boolean crosses as an int, 1 for true and 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    break;
                case TRANSACTION_stopListening:
                    boolean result2 = stopListening(data.readString(), data.readInt(), ICardWidgetCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result2 ? 1 : 0);
                    break;
                case TRANSACTION_allocateAppWidgetId:
                    // The package name is read before the host id, matching the Proxy. The int
                    // result is written bare, with no presence marker.
                    int result3 = allocateAppWidgetId(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result3);
                    break;
                case TRANSACTION_deleteAppWidgetId:
                    deleteAppWidgetId(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_deleteHost:
                    deleteHost(data.readString(), data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_deleteAllHosts:
                    deleteAllHosts(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_notifyAppToUpdateWidget:
                    // The Bundle was written with a presence marker, so a caller's null Bundle
                    // arrives here as null and not as an empty Bundle.
                    notifyAppToUpdateWidget(data.readInt(), _Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_updateWidgetOptions:
                    updateWidgetOptions(data.readInt(), _Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_batchUpdateWidgetOptions:
                    // createIntArray reads the length and then that many ints, and a length of -1
                    // yields null. The Bundle follows the array because it was written after it.
                    batchUpdateWidgetOptions(data.createIntArray(), _Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_getWidgetOptions:
                    Bundle _result = getWidgetOptions(data.readInt());
                    reply.writeNoException();
                    // Return values are written with PARCELABLE_WRITE_RETURN_VALUE. A null result
                    // becomes a single 0 marker, and the Proxy then returns null.
                    _Parcel.writeTypedObject(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getWidgetMetaInfo:
                    CardWidgetMetaInfo _result2 = getWidgetMetaInfo(data.readInt());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getWidgetViewInfo:
                    CardWidgetViewInfo _result3 = getWidgetViewInfo(data.readInt());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result3, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getInstalledCardForPackage:
                    List<CardWidgetMetaInfo> _result4 = getInstalledCardForPackage(data.readString());
                    reply.writeNoException();
                    // The list goes out as its size followed by marked elements. A null list
                    // becomes -1, which createTypedArrayList on the Proxy side turns back into
                    // null.
                    _Parcel.writeTypedList(reply, _result4, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_bindAppWidgetId:
                    // The arguments are read in the order id, meta info, options, and each
                    // parcelable is read through its own presence marker.
                    boolean _result5 = bindAppWidgetId(data.readInt(), _Parcel.readTypedObject(data, CardWidgetMetaInfo.CREATOR), _Parcel.readTypedObject(data, Bundle.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(_result5 ? 1 : 0);
                    break;
                case TRANSACTION_getAppWidgetIdsForHost:
                    int[] _result6 = getAppWidgetIdsForHost(data.readString(), data.readInt());
                    reply.writeNoException();
                    // A null array is written as -1, and the Proxy's createIntArray turns it back
                    // into null.
                    reply.writeIntArray(_result6);
                    break;
                case TRANSACTION_getAppWidgetIds:
                    // The provider is read through its presence marker, so a null ComponentName
                    // from the caller stays null.
                    int[] _result7 = getAppWidgetIds(_Parcel.readTypedObject(data, ComponentName.CREATOR));
                    reply.writeNoException();
                    reply.writeIntArray(_result7);
                    break;
                case TRANSACTION_getInstalledCardWithLevel /* 17 */:
                    List<CardWidgetMetaInfo> _result8 = getInstalledCardWithLevel(data.readString(), data.readInt());
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _result8, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getGroupWidgetViewInfoByCardId /* 18 */:
                    // Here the int comes first and the string second, the reverse of
                    // getInstalledCardWithLevel. The Proxy writes them in this same order.
                    List<CardWidgetViewInfo> _result9 = getGroupWidgetViewInfoByCardId(data.readInt(), data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _result9, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_isThemeColorModeEnabled /* 19 */:
                    boolean _result10 = isThemeColorModeEnabled();
                    reply.writeNoException();
                    reply.writeInt(_result10 ? 1 : 0);
                    break;
                case TRANSACTION_getShareInfoByWidgetId /* 20 */:
                    ShareWidgetInfo _result11 = getShareInfoByWidgetId(data.readInt());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result11, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getAllShareWidgets /* 21 */:
                    List<ShareWidgetInfo> _result12 = getAllShareWidgets();
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _result12, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getAccountAwsS3Region /* 22 */:
                    String _result13 = getAccountAwsS3Region();
                    reply.writeNoException();
                    // The string is written directly, and null is allowed.
                    reply.writeString(_result13);
                    break;
                case TRANSACTION_updateShareWidgetVisible /* 23 */:
                    // Reads the list that Proxy wrote with _Parcel.writeTypedList. A size of -1
                    // gives null, and each 0 marker gives a null element.
                    updateShareWidgetVisible(data.createTypedArrayList(WidgetVisibleInfo.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_getUserInfoByUserId /* 24 */:
                    UserInfo _result14 = getUserInfoByUserId(data.readString(), data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result14, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getUserInfoList /* 25 */:
                    // The string list is read before serviceType because the Proxy writes them in
                    // that order.
                    List<UserInfo> _result15 = getUserInfoList(data.createStringArrayList(), data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _result15, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_disconnectShareWidget /* 26 */:
                    boolean _result16 = disconnectShareWidget(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result16 ? 1 : 0);
                    break;
                case TRANSACTION_getDisplayAvatar /* 27 */:
                    // Three strings are read in order: account id, url, then site region.
                    Uri _result17 = getDisplayAvatar(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result17, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getBaseShareImageInfo /* 28 */:
                    // The widget id is read as a string here, matching the String parameter that
                    // the Proxy writes.
                    BaseShareImageInfo _result18 = getBaseShareImageInfo(data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result18, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getBaseShareInfoByWidgetId /* 29 */:
                    BaseShareInfo _result19 = getBaseShareInfoByWidgetId(data.readInt());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result19, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getSticker /* 30 */:
                    Uri _result20 = getSticker(data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result20, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_getAllStickerCodes /* 31 */:
                    List<String> _result21 = getAllStickerCodes();
                    reply.writeNoException();
                    // writeStringList writes the count and then each string. A null list becomes
                    // -1.
                    reply.writeStringList(_result21);
                    break;
                case TRANSACTION_checkShareLinkIsExpired /* 32 */:
                    checkShareLinkIsExpired(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_getMyAccountInfo /* 33 */:
                    AccountInfo _result22 = getMyAccountInfo(data.readString());
                    reply.writeNoException();
                    _Parcel.writeTypedObject(reply, _result22, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_deleteShareLink /* 34 */:
                    deleteShareLink(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_getStickerResourceInfo /* 35 */:
                    List<StickerResourceInfo> _result23 = getStickerResourceInfo();
                    reply.writeNoException();
                    _Parcel.writeTypedList(reply, _result23, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_setShareWidgetLoading /* 36 */:
                    // The widget id is read first, then the flag. Any nonzero int counts as true.
                    setShareWidgetLoading(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    break;
                case TRANSACTION_notifyStickerUpdate /* 37 */:
                    // There are no arguments and no result. The reply carries only the
                    // no-exception header, and the caller's blocking transact still waits for it.
                    notifyStickerUpdate();
                    reply.writeNoException();
                    break;
                default:
                    // Codes not handled above, including Binder's own system codes such as
                    // DUMP_TRANSACTION, go to Binder.onTransact, which returns false for codes it
                    // does not know.
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true tells the Binder layer that the code was handled and that the reply
            // parcel should be sent back.
            return true;
        }

        private static class Proxy implements ICardWidgetService {
            /**
             * The remote Stub's binder. Every call is sent through it, and asBinder returns it
             * instead of this Proxy.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of ICardWidgetService. It returns the token that every call writes first.
             */
            public String getInterfaceDescriptor() {
                return ICardWidgetService.DESCRIPTOR;
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public boolean startListening(String packageName, int appWidgetId, ICardWidgetCallBack cb) throws RemoteException {
                // Both parcels come from Parcel's pool. The finally block returns them whether
                // transact succeeds, throws RemoteException, or readException rethrows a failure
                // reported by the serving side.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because Stub.onTransact checks it before
                    // reading anything else.
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(appWidgetId);
                    // Writes cb's binder, or null when cb is null. The serving side thereby gets a
                    // reference it can use to call back into this process.
                    _data.writeStrongInterface(cb);
                    // Flags of 0 make this a two-way call, so transact blocks until the serving
                    // side has filled _reply.
                    this.mRemote.transact(Stub.TRANSACTION_startListening, _data, _reply, 0);
                    // Throws when the reply begins with an exception header instead of the
                    // no-exception marker, so the result below is read only on success.
                    _reply.readException();
                    // The result starts as true and is cleared only on 0, so any nonzero reply int
                    // reads as true. A reply of 1 gives true, and 0 gives false.
                    boolean _result = true;
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    // The return value is computed before the finally block recycles _reply, so
                    // nothing read from the parcel is used after it is recycled.
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public boolean stopListening(String packageName, int appWidgetId, ICardWidgetCallBack cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(appWidgetId);
                    _data.writeStrongInterface(cb);
                    this.mRemote.transact(Stub.TRANSACTION_stopListening, _data, _reply, 0);
                    _reply.readException();
                    boolean _result = true;
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public int allocateAppWidgetId(String packageName, int hostId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(hostId);
                    this.mRemote.transact(Stub.TRANSACTION_allocateAppWidgetId, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read before the finally block recycles _reply.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void deleteAppWidgetId(int appWidgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    this.mRemote.transact(Stub.TRANSACTION_deleteAppWidgetId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void deleteHost(String packageName, int hostId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(hostId);
                    this.mRemote.transact(Stub.TRANSACTION_deleteHost, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void deleteAllHosts(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    this.mRemote.transact(Stub.TRANSACTION_deleteAllHosts, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void notifyAppToUpdateWidget(int appWidgetId, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    // A null Bundle is sent as a single 0 marker, so the serving side can tell
                    // null apart from an empty Bundle.
                    _Parcel.writeTypedObject(_data, data, 0);
                    this.mRemote.transact(Stub.TRANSACTION_notifyAppToUpdateWidget, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void updateWidgetOptions(int appWidgetId, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    _Parcel.writeTypedObject(_data, data, 0);
                    this.mRemote.transact(Stub.TRANSACTION_updateWidgetOptions, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void batchUpdateWidgetOptions(int[] appWidgetIds, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    // Written length first and then the elements. A null array is written as -1.
                    _data.writeIntArray(appWidgetIds);
                    _Parcel.writeTypedObject(_data, data, 0);
                    this.mRemote.transact(Stub.TRANSACTION_batchUpdateWidgetOptions, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public Bundle getWidgetOptions(int appWidgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getWidgetOptions, _data, _reply, 0);
                    _reply.readException();
                    // A 0 marker yields null, so callers must handle a null Bundle.
                    return _Parcel.readTypedObject(_reply, Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public CardWidgetMetaInfo getWidgetMetaInfo(int appWidgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getWidgetMetaInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, CardWidgetMetaInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public CardWidgetViewInfo getWidgetViewInfo(int appWidgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getWidgetViewInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, CardWidgetViewInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<CardWidgetMetaInfo> getInstalledCardForPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    this.mRemote.transact(Stub.TRANSACTION_getInstalledCardForPackage, _data, _reply, 0);
                    _reply.readException();
                    // createTypedArrayList reads the size and then each marked element. A size of
                    // -1 returns null, and each 0 marker adds a null entry.
                    return _reply.createTypedArrayList(CardWidgetMetaInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public boolean bindAppWidgetId(int appWidgetId, CardWidgetMetaInfo info, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(appWidgetId);
                    // info is written before options, each behind its own marker, in the order
                    // Stub reads them.
                    _Parcel.writeTypedObject(_data, info, 0);
                    _Parcel.writeTypedObject(_data, options, 0);
                    this.mRemote.transact(Stub.TRANSACTION_bindAppWidgetId, _data, _reply, 0);
                    _reply.readException();
                    boolean _result = true;
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public int[] getAppWidgetIdsForHost(String hostPackage, int hostId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(hostPackage);
                    _data.writeInt(hostId);
                    this.mRemote.transact(Stub.TRANSACTION_getAppWidgetIdsForHost, _data, _reply, 0);
                    _reply.readException();
                    // A reply length of -1 yields null rather than an empty array.
                    return _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public int[] getAppWidgetIds(ComponentName provider) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    // A null provider is sent as a 0 marker and reaches the implementation as
                    // null.
                    _Parcel.writeTypedObject(_data, provider, 0);
                    this.mRemote.transact(Stub.TRANSACTION_getAppWidgetIds, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<CardWidgetMetaInfo> getInstalledCardWithLevel(String packageName, int appWidgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(appWidgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getInstalledCardWithLevel, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(CardWidgetMetaInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<CardWidgetViewInfo> getGroupWidgetViewInfoByCardId(int appWidgetId, String groupId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    // The int is written before the string, the same order onTransact reads them
                    // for this code.
                    _data.writeInt(appWidgetId);
                    _data.writeString(groupId);
                    this.mRemote.transact(Stub.TRANSACTION_getGroupWidgetViewInfoByCardId, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(CardWidgetViewInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public boolean isThemeColorModeEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_isThemeColorModeEnabled, _data, _reply, 0);
                    _reply.readException();
                    // Reads the boolean as any nonzero int, which has the same effect as the
                    // default-then-clear form used in startListening.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public ShareWidgetInfo getShareInfoByWidgetId(int widgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(widgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getShareInfoByWidgetId, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, ShareWidgetInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<ShareWidgetInfo> getAllShareWidgets() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getAllShareWidgets, _data, _reply, 0);
                    _reply.readException();
                    // Returns null when the serving side sent a null list, and a list that may
                    // hold null entries otherwise.
                    return _reply.createTypedArrayList(ShareWidgetInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public String getAccountAwsS3Region() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getAccountAwsS3Region, _data, _reply, 0);
                    _reply.readException();
                    // A null string written by the serving side comes back as null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void updateShareWidgetVisible(List<WidgetVisibleInfo> widgetVisibleInfos) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    // Arguments are written with flags 0. PARCELABLE_WRITE_RETURN_VALUE is kept
                    // for results.
                    _Parcel.writeTypedList(_data, widgetVisibleInfos, 0);
                    this.mRemote.transact(Stub.TRANSACTION_updateShareWidgetVisible, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public UserInfo getUserInfoByUserId(String accountId, String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(accountId);
                    _data.writeString(userId);
                    this.mRemote.transact(Stub.TRANSACTION_getUserInfoByUserId, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, UserInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<UserInfo> getUserInfoList(List<String> accountIds, String serviceType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    // Written as a count followed by each string. A null list is sent as -1, and
                    // the serving side's createStringArrayList turns it back into null.
                    _data.writeStringList(accountIds);
                    _data.writeString(serviceType);
                    this.mRemote.transact(Stub.TRANSACTION_getUserInfoList, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(UserInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public boolean disconnectShareWidget(String itemId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(itemId);
                    this.mRemote.transact(Stub.TRANSACTION_disconnectShareWidget, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero reply int reads as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public Uri getDisplayAvatar(String accountId, String url, String siteRegion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(accountId);
                    _data.writeString(url);
                    _data.writeString(siteRegion);
                    this.mRemote.transact(Stub.TRANSACTION_getDisplayAvatar, _data, _reply, 0);
                    _reply.readException();
                    // The Uri is read through its presence marker, so a 0 marker returns null.
                    return _Parcel.readTypedObject(_reply, Uri.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public BaseShareImageInfo getBaseShareImageInfo(String widgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    // The id is written as a string, matching the String read in onTransact for
                    // this code.
                    _data.writeString(widgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getBaseShareImageInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, BaseShareImageInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public BaseShareInfo getBaseShareInfoByWidgetId(int widgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(widgetId);
                    this.mRemote.transact(Stub.TRANSACTION_getBaseShareInfoByWidgetId, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, BaseShareInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public Uri getSticker(String sticker) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(sticker);
                    this.mRemote.transact(Stub.TRANSACTION_getSticker, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, Uri.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<String> getAllStickerCodes() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getAllStickerCodes, _data, _reply, 0);
                    _reply.readException();
                    // A reply count of -1 yields null, not an empty list.
                    return _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void checkShareLinkIsExpired(int widgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(widgetId);
                    this.mRemote.transact(Stub.TRANSACTION_checkShareLinkIsExpired, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public AccountInfo getMyAccountInfo(String accountId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeString(accountId);
                    this.mRemote.transact(Stub.TRANSACTION_getMyAccountInfo, _data, _reply, 0);
                    _reply.readException();
                    return _Parcel.readTypedObject(_reply, AccountInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void deleteShareLink(int widgetId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(widgetId);
                    this.mRemote.transact(Stub.TRANSACTION_deleteShareLink, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public List<StickerResourceInfo> getStickerResourceInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getStickerResourceInfo, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(StickerResourceInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void setShareWidgetLoading(int widgetId, boolean isLoading) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    _data.writeInt(widgetId);
                    // The boolean is encoded as 1 or 0, and onTransact decodes it by testing for
                    // nonzero.
                    _data.writeInt(isLoading ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_setShareWidgetLoading, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.taltato.cardservice.ICardWidgetService
            public void notifyStickerUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICardWidgetService.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_notifyStickerUpdate, _data, _reply, 0);
                    // Even with no result to read, readException still surfaces any failure
                    // reported by the serving side.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation whose methods do nothing and return false, 0 or null. A caller can
     * hold it where no real service is available.
     */
    public static class Default implements ICardWidgetService {
        @Override // com.taltato.cardservice.ICardWidgetService
        public boolean startListening(String packageName, int appWidgetId, ICardWidgetCallBack cb) throws RemoteException {
            return false;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public boolean stopListening(String packageName, int appWidgetId, ICardWidgetCallBack cb) throws RemoteException {
            return false;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public int allocateAppWidgetId(String packageName, int hostId) throws RemoteException {
            return 0;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void deleteAppWidgetId(int appWidgetId) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void deleteHost(String packageName, int hostId) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void deleteAllHosts(String packageName) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void notifyAppToUpdateWidget(int appWidgetId, Bundle data) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void updateWidgetOptions(int appWidgetId, Bundle data) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void batchUpdateWidgetOptions(int[] appWidgetIds, Bundle data) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public Bundle getWidgetOptions(int appWidgetId) throws RemoteException {
            // Returns null, not an empty Bundle, which is the same value a Proxy returns when the
            // serving side sends no Bundle.
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public CardWidgetMetaInfo getWidgetMetaInfo(int appWidgetId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public CardWidgetViewInfo getWidgetViewInfo(int appWidgetId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<CardWidgetMetaInfo> getInstalledCardForPackage(String packageName) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public boolean bindAppWidgetId(int appWidgetId, CardWidgetMetaInfo info, Bundle options) throws RemoteException {
            return false;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public int[] getAppWidgetIdsForHost(String hostPackage, int hostId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public int[] getAppWidgetIds(ComponentName provider) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<CardWidgetMetaInfo> getInstalledCardWithLevel(String packageName, int appWidgetId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<CardWidgetViewInfo> getGroupWidgetViewInfoByCardId(int appWidgetId, String groupId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public boolean isThemeColorModeEnabled() throws RemoteException {
            return false;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public ShareWidgetInfo getShareInfoByWidgetId(int widgetId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<ShareWidgetInfo> getAllShareWidgets() throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public String getAccountAwsS3Region() throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void updateShareWidgetVisible(List<WidgetVisibleInfo> widgetVisibleInfos) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public UserInfo getUserInfoByUserId(String accountId, String userId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<UserInfo> getUserInfoList(List<String> accountIds, String serviceType) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public boolean disconnectShareWidget(String itemId) throws RemoteException {
            return false;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public Uri getDisplayAvatar(String accountId, String url, String siteRegion) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public BaseShareImageInfo getBaseShareImageInfo(String widgetId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public BaseShareInfo getBaseShareInfoByWidgetId(int widgetId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public Uri getSticker(String sticker) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<String> getAllStickerCodes() throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void checkShareLinkIsExpired(int widgetId) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public AccountInfo getMyAccountInfo(String accountId) throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void deleteShareLink(int widgetId) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public List<StickerResourceInfo> getStickerResourceInfo() throws RemoteException {
            return null;
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void setShareWidgetLoading(int widgetId, boolean isLoading) throws RemoteException {
        }

        @Override // com.taltato.cardservice.ICardWidgetService
        public void notifyStickerUpdate() throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // No binder backs this object, so it cannot be passed through a Parcel as a live
            // service reference.
            return null;
        }
    }
}
