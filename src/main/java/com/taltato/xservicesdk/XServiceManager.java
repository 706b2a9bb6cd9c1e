/*
 * Gives client apps one singleton entry point for Bluetooth accessory features: classifying a
 * device (AirPods, audio, watch, or brand device by address), fetching battery levels, loading
 * device images and sending commands to a bound remote service. Battery requests are routed to one
 * of three helper managers, all built from the application context when the singleton is first
 * created. Results come back through the nested Callback interfaces, so setCallback should be
 * called before any battery or device-info request. The expected order is getXService, onCreate to
 * bind, then queries, and finally onDestroy to unbind and release the helper managers.
 */
package com.taltato.xservicesdk;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.taltato.xhost.BindWatchXServiceHandler;
import com.taltato.xhost.BindXServiceHandler;
import com.taltato.xservicecore.AirpodsManager;
import com.taltato.xservicecore.CMFWatchServiceManager;
import com.taltato.xservicecore.DeviceParser;
import com.taltato.xservicecore.NothingXServiceManager;
import com.taltato.xservicecore.ServiceBinderHost;
import com.taltato.xservicecore.XDevice;
import com.taltato.xservicecore.XLog;

public class XServiceManager extends ServiceBinderHost {
   public static final int CODE_GET_X_DEVICE_FAIL = 101;
   public static final int CODE_GET_X_DEVICE_SUCCESS = 100;
   private static XServiceManager mInstance = null;
   private AirpodsManager airpodsManager;
   private CMFWatchServiceManager oldWatchManager;
   private NothingXServiceManager nothingXManager;
   private Context mContext;

   /**
    * The context passed on the first call is the only one used; later calls return the existing
    * instance and ignore their argument.
    */
   public static XServiceManager getXService(Context context) {
      if (mInstance == null) {
         mInstance = new XServiceManager(context);
      }

      return mInstance;
   }

   private XServiceManager(Context context) {
      super(context);
      // Keeping the application context rather than the caller's avoids holding an activity for
      // the whole life of the singleton.
      this.mContext = context.getApplicationContext();
      this.airpodsManager = new AirpodsManager(this.mContext);
      this.oldWatchManager = new CMFWatchServiceManager(this.mContext);
      this.nothingXManager = new NothingXServiceManager(this.mContext);
   }

   public void onCreate() {
      this.bindService();
   }

   /**
    * The same callback object goes to the service client and to the two managers that report
    * battery; the AirPods manager is not given it here.
    */
   public void setCallback(Callback callback) {
      this.setClientCallback(callback);
      this.nothingXManager.setBatteryCallback(callback);
      this.oldWatchManager.setBatteryCallback(callback);
   }

   public boolean isXServiceValid() {
      return this.isServiceValid();
   }

   @Deprecated
   public void onDestory() {
      this.onDestroy();
   }

   /**
    * Unbinds first, then releases each helper manager; the static instance itself is kept, so a
    * later getXService returns this same object.
    */
   public void onDestroy() {
      this.unBindService();
      this.airpodsManager.onDestroy();
      this.nothingXManager.onDestroy();
      this.oldWatchManager.onDestroy();
   }

   /**
    * The checks run in a fixed order: AirPods win over the audio check, and audio wins over the
    * watch check. A watch goes to the newer manager only when that host supports watches,
    * otherwise to the older watch manager. A device matching none of the three starts no battery
    * request here.
    */
   public void getDeviceBattery(BluetoothDevice dev) {
      boolean isAirPods = this.airpodsManager.isAirPods(dev);
      boolean isNothingXSupportWatch = BindXServiceHandler.isNothingXSupportWatch(this.mContext);
      if (isAirPods) {
         this.getAirpodsBattery(dev);
      } else if (this.isAudioDevice(dev)) {
         this.nothingXManager.getBattery(dev);
      } else if (this.isWatch(dev)) {
         if (isNothingXSupportWatch) {
            this.nothingXManager.getBattery(dev);
         } else {
            this.oldWatchManager.getBattery(dev);
         }
      }

   }

   public void loadLeftImage(ImageView imageView, XDevice targetDevice) {
      this.loadImageFromUri(imageView, null, null, null, targetDevice);
   }

   public void loadRightImage(ImageView imageView, XDevice targetDevice) {
      this.loadImageFromUri(null, imageView, null, null, targetDevice);
   }

   public void loadBoxImage(ImageView imageView, XDevice targetDevice) {
      this.loadImageFromUri(null, null, imageView, null, targetDevice);
   }

   public void loadGlobalImage(ImageView imageView, XDevice targetDevice) {
      this.loadImageFromUri(null, null, null, imageView, targetDevice);
   }

   /**
    * Each non-null view gets its own Glide request for the matching image, and null views are
    * skipped. For example, loadBoxImage fills only the third slot, so only getBoxImage is loaded.
    * Because Glide is given the application context, the requests follow the application lifecycle
    * rather than an activity's.
    */
   public void loadImageFromUri(ImageView leftImageView, ImageView rightImageView, ImageView boxImageView, ImageView globalImageView, XDevice targetDevice) {
      if (targetDevice == null) {
         XLog.e("load image from device null is not so smart");
      } else {
         RequestManager requestManager = Glide.with(this.mContext);
         if (leftImageView != null) {
            requestManager.load(targetDevice.getLeftImage()).into(leftImageView);
         }

         if (rightImageView != null) {
            requestManager.load(targetDevice.getRightImage()).into(rightImageView);
         }

         if (boxImageView != null) {
            requestManager.load(targetDevice.getBoxImage()).into(boxImageView);
         }

         if (globalImageView != null) {
            requestManager.load(targetDevice.getGlobalImage()).into(globalImageView);
         }

      }
   }

   /**
    * Returns false when the device or its Bluetooth class is null, or when its major class is
    * phone, computer or imaging; only the remaining devices go on to the address lookup.
    */
   public boolean isNothingDevice(BluetoothDevice targetDevice) {
      long startTime = System.currentTimeMillis();
      if (targetDevice == null) {
         XLog.e(" target device is null when you call is Nothing Device method");
         return false;
      } else {
         BluetoothClass cls = targetDevice.getBluetoothClass();
         if (cls == null) {
            return false;
         } else {
            int majorDeviceClass = cls.getMajorDeviceClass();
            // Phones, computers and imaging devices are never treated as Nothing devices
            if (BluetoothClass.Device.Major.PHONE != majorDeviceClass && BluetoothClass.Device.Major.COMPUTER != majorDeviceClass && BluetoothClass.Device.Major.IMAGING != majorDeviceClass) {
               boolean result = DeviceParser.isNothingDevice(targetDevice.getAddress());
               // The elapsed time is only logged in debug builds; the result does not depend on
               // it.
               if (XLog.DEBUG) {
                  XLog.d("time spend for call is nothing device:" + (System.currentTimeMillis() - startTime));
               }

               return result;
            } else {
               return false;
            }
         }
      }
   }

   public boolean isAirPods(BluetoothDevice dev) {
      return this.airpodsManager.isAirPods(dev);
   }

   public boolean isAirPods(BluetoothDevice dev, boolean isAudioDevice) {
      return this.airpodsManager.isAirPods(dev, isAudioDevice);
   }

   /**
    * For LE scans the address is parsed out of the manufacturer data rather than taken from the
    * scanned device, and a null parse result gives false.
    */
   public boolean isNothingDeviceBle(ScanResult scanResult) {
      long startTime = System.currentTimeMillis();
      boolean result = false;
      if (scanResult == null) {
         XLog.e(" target device is null when you call is Nothing Device method");
         return false;
      } else {
         String address = DeviceParser.parseDeviceAddressFromManufactureData(scanResult);
         if (address == null) {
            return false;
         } else {
            result = DeviceParser.isNothingDevice(address);
            if (XLog.DEBUG) {
               XLog.d("time spend for call is nothing device in LE:" + (System.currentTimeMillis() - startTime));
            }

            return result;
         }
      }
   }

   public boolean existCompanionApp(String packageName) {
      return DeviceParser.appExist(packageName, this.mContext.getPackageManager());
   }

   /**
    * Does nothing when no service is bound, and any exception from the remote call is logged and
    * swallowed, so the caller gets no error from this method.
    */
   public void sendCommand(int cmd) {
      XLog.d("send Command on Client");

      try {
         if (this.getXService() != null) {
            this.getXService().sendCommand(cmd);
         }
      } catch (Exception e) {
         XLog.d("client call service ex:" + e.getMessage());
      }

   }

   /**
    * AirPods count here only as audio devices, and either kind also needs the companion package
    * installed. dev must be non-null because it is read for the log line.
    */
   public boolean shouldGoNothingX(BluetoothDevice dev) {
      boolean isNothingAudio = this.isAudioDevice(dev);
      boolean isAirpods = this.isAirPods(dev, true);
      XLog.d("shouldGoNothingX isNothingAudio:" + isNothingAudio + " dev:" + dev.getAddress() + " name:" + dev.getName());
      return (isNothingAudio || isAirpods) && this.existCompanionApp("com.taltato.smartcenter");
   }

   /**
    * Unlike the classic variant, AirPods are not checked here; scanResult must be non-null.
    */
   public boolean shouldGoNothingXBle(ScanResult scanResult) {
      boolean isNothingAudio = this.isAudioDevice(scanResult.getDevice());
      XLog.d("shouldGoNothingXBle isNothingAudio:" + isNothingAudio + " dev:" + scanResult.getDevice().getAddress() + " name:" + scanResult.getDevice().getName());
      return isNothingAudio && this.existCompanionApp("com.taltato.smartcenter");
   }

   public boolean shouldGoWatch(BluetoothDevice dev) {
      boolean isWatch = this.isWatch(dev);
      XLog.d("shouldGoWatch isWatch:" + isWatch);
      return isWatch && this.existCompanionApp("com.taltato.cmf.watch");
   }

   public boolean isAudioDevice(BluetoothDevice nothingDevice) {
      return this.nothingXManager.isAudioDevice(nothingDevice);
   }

   public boolean isWatch(BluetoothDevice nothingDevice) {
      return this.oldWatchManager.isWatch(nothingDevice);
   }

   /**
    * Currently the same as isWatch.
    */
   public boolean shouldShowWatchInfo(BluetoothDevice dev) {
      return this.isWatch(dev);
   }

   /**
    * Logs and returns without a request when the target is null or lacks an address or Bluetooth
    * device; otherwise the request is tagged with this app's package name.
    */
   public void getXDevice(XDevice target) {
      if (target == null) {
         XLog.e("target device is null when call getXDevice");
      } else if (target.getAddress() == null | target.getBluetoothDevice() == null) {
         XLog.e("must setup address or bluetooth device to your x device");
      } else {
         this.getXDevice(target, this.mContext.getPackageName());
      }
   }

   public void getXDeviceForBT(BluetoothDevice bluetoothDevice) {
      if (bluetoothDevice == null) {
         XLog.w("target device is null when call getXDeviceForOriginalBT");
      } else {
         this.getXDeviceForOriginalBT(bluetoothDevice, this.mContext.getPackageName());
      }
   }
   /**
    * needBattery is passed through unchanged; the one-argument overload leaves that choice to the
    * base class.
    */
   public void getXDeviceForBT(BluetoothDevice bluetoothDevice,boolean needBattery) {
      if (bluetoothDevice == null) {
         XLog.w("target device is null when call getXDeviceForOriginalBT");
      } else {
         this.getXDeviceForOriginalBT(bluetoothDevice, this.mContext.getPackageName(),needBattery);
      }
   }

   /**
    * Uses the device carried by the scan result, so a result without a device is caught by the
    * null check in getXDeviceForBT.
    */
   public void getXDeviceForBle(ScanResult scanResult) {
      if (scanResult == null) {
         XLog.w("target device is null when call getXDeviceForOriginalBle");
      } else {
         this.getXDeviceForBT(scanResult.getDevice());
      }

   }
public void getXDeviceForBle(ScanResult scanResult,boolean needBattery) {
      if (scanResult == null) {
         XLog.w("target device is null when call getXDeviceForOriginalBle");
      } else {
         this.getXDeviceForBT(scanResult.getDevice(),needBattery);
      }

   }
   /**
    * Uses the passed context rather than the stored one, and is true if either host reports watch
    * battery support.
    */
   public boolean isSupportWatchBattery(Context context) {
      return BindXServiceHandler.isNothingXSupportWatch(context) || BindWatchXServiceHandler.isSupportWatchBattery(context);
   }

   /**
    * Base listener for command results and device-info lookups; the battery interfaces below
    * extend it step by step, so an implementation of CallbackWithBatteryInfo3 receives every
    * event.
    */
   public interface Callback {
      void onCommandExeResult(int command, int result, String message);

      void onDeviceInfoFetchResult(XDevice device, int code);
   }

   public interface CallbackWithBatteryInfo3 extends CallbackWithBatteryInfo2 {
      /**
       * Adds a Bundle form of the battery data plus an extra string, alongside the plain string
       * form inherited from CallbackWithBatteryInfo.
       */
      void onDeviceBatteryChanged(String address, Bundle batteryInfo, String extra);
   }

   public interface CallbackWithBatteryInfo2 extends CallbackWithBatteryInfo {
      void onAirpodsBatteryChanged(XDevice device, String batteryInfo, Boolean flag);
   }

   public interface CallbackWithBatteryInfo extends Callback {
      void onDeviceBatteryChanged(String address, String batteryInfo);
   }
}
