/*
 * Bridges Android and Flutter navigation over the generated NtRouteNativeApi and NtRouteFlutterApi
 * channels. Attaching to the engine creates the Flutter-side API, registers this object as the
 * native handler and passes the application context to FlutterRouterManager. Detaching clears the
 * Flutter API and unregisters the handler. Native code pushes Flutter pages, with Bundle extras
 * turned into a map first. Flutter calls back to open native pages, pop, or finish the task
 * through the activity binding kept in current. Any push made while flutterApi is null is dropped
 * without notice.
 */
package com.taltato.nt_route

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.log.FileLog
import com.taltato.log.Logger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import java.math.BigInteger
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.FlutterRoute
import unnamed.NativeRoute
import unnamed.NtRouteFlutterApi
import unnamed.NtRouteNativeApi

class NtRoutePlugin: FlutterPlugin, NtRouteNativeApi, ActivityAware {
  var current: ActivityPluginBinding? = null;

  private var context: Context? = null

  private var flutterApi: NtRouteFlutterApi? = null


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    flutterApi = NtRouteFlutterApi(flutterPluginBinding.getBinaryMessenger())
    context = flutterPluginBinding.applicationContext;

    NtRouteNativeApi.setUp(flutterPluginBinding.binaryMessenger,this);

    FlutterRouterManager.get().initContext(flutterPluginBinding.applicationContext)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    flutterApi = null;
    NtRouteNativeApi.setUp(binding.binaryMessenger,null);
  }

  /**
   * Copies only values of the listed types, so null values, nested Bundles and Parcelables are
   * dropped. For example, {routeIndex=2, extra=Bundle} becomes {routeIndex=2}. A null receiver
   * yields an empty map.
   */
  fun Bundle?.bundleToMap(): Map<String, Any> {
    val map: MutableMap<String, Any> = mutableMapOf()
    return this?.run {
      val ks = keySet()
      val iterator = ks.iterator()
      while (iterator.hasNext()) {
        val key = iterator.next()
        when(val value = get(key)) {
          is String,
          is Int,
          is Boolean,
          is List<*>,
          is Map<*, *>,
          is Long,
          is Double,
          is Float,
          is BigInteger,
          is Number,
          is CharSequence,
          is ByteArray,
          is IntArray,
          is LongArray,
          is DoubleArray -> {
            map[key] = value
          }
          else -> {}
        }
      }
      map
    } ?: return emptyMap()
  }

  // Writes an info line to the file log and, in debug builds, to logcat.
  private inline fun logInfo(message: () -> String) {
    val logger: Logger = com.taltato.link.bluetooth.sdk.util.Logger
    val tag = logger.TAG
    val depth = logger.depth
    if (logger.isCanLogger(true)) {
      // The message lambda runs only when the logger allows info output, and an empty result logs
      // nothing.
      val msg = message()
      if (msg.isNotEmpty()) {
        val (className, trace) = logger.getTrace(depth)
        FileLog.print(3, logger.sdf.format(Date()), tag, "$msg $trace")
        if (logger.isDebug) {
          Log.i(tag + className, "$msg $trace")
        }
      }
    }
  }


  fun pushFlutterPage(bundle: Bundle?, callback: (() -> Unit)? = null) {
    // A null bundle falls back to DEVICE_TRANSITION's raw value. A bundle without routeIndex
    // passes getInt's default of 0. An index that ofRaw rejects also falls back to
    // DEVICE_TRANSITION.
    val route = FlutterRoute.ofRaw(bundle?.getInt("routeIndex") ?: FlutterRoute.DEVICE_TRANSITION.raw) ?: FlutterRoute.DEVICE_TRANSITION
    // Without a routeReplace key, replace defaults to true only for DEVICE_TRANSITION. A null
    // bundle always gives false.
    val isReplace = bundle?.getBoolean("routeReplace",route == FlutterRoute.DEVICE_TRANSITION) ?: false
    val data = bundle.bundleToMap()
    logInfo { "push flutter page route:$route bundle:$bundle  " }

    // With routeClear set, no page is pushed and only the caller's callback runs; in the push
    // branch that callback is never invoked: it restarts the caller's task, which only a clear asks for.
    if (bundle?.getBoolean("routeClear",false) ?: false) {
      callback?.let {
        it()
      }
    } else {
      flutterApi?.pushFlutterPage(route,data,isReplace, callback = {

        logInfo { "push flutter page callback " }

      })
    }
  }


  fun pushFlutterPageParameters(params: Bundle){
    val data = params.bundleToMap()

    // Always targets DEVICE_TRANSITION, and the log line is written only once Flutter
    // acknowledges.
    flutterApi?.pushFlutterPageParameters(FlutterRoute.DEVICE_TRANSITION, data, callback = {

      logInfo { "push parameters :$params " }

    })
  }

  override fun toNativePage(route:NativeRoute,params: Map<String?, Any?>?, callback: (Result<Map<String?,Any?>>) -> Unit){
    // Runs on the IO scope, and Flutter is answered with an empty map only after
    // FlutterRouterManager.toNativePage returns. The cast assumes that no key is null.
    XBluetoothManager.get().IOScope.launch {
      @Suppress("UNCHECKED_CAST")
      FlutterRouterManager.get().toNativePage(route, params as Map<String, Any>?);
      callback(Result.success(hashMapOf<String?,Any?>()));
    }
  }

  override fun backNativePage(params: Map<String?, Any?>?, callback: (Result<Unit>) -> Unit){
    // The popped result is ignored; the Flutter-side callback completes once the pop is sent.
    flutterApi?.popFlutterPage(null,callback = {

    });
    callback(Result.success(Unit))
  }

  override fun finishTask(callback: (Result<Unit>) -> Unit){
    // When no activity is attached, nothing finishes; the callback is answered either way.
    current?.apply {
      activity?.finishAndRemoveTask();
    }
    callback(Result.success(Unit))
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {

    current = binding;
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // While the activity is being recreated, current is null, so finishTask does nothing until
    // onReattachedToActivityForConfigChanges restores it.
    current = null;
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    current = binding;
  }

  override fun onDetachedFromActivity() {
    current = null;
  }
}
