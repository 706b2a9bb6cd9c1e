/*
 * Registers an NtEarOtaHostImpl, built on the engine's binary messenger, as the NtEarOtaNativeHost
 * handler on attach, and calls setUp with null on detach.
 */
package com.taltato.nt_ear_ota

import io.flutter.embedding.engine.plugins.FlutterPlugin

class NtEarOtaPlugin : FlutterPlugin {
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    val messenger = binding.binaryMessenger
    NtEarOtaNativeHost.setUp(messenger, NtEarOtaHostImpl(messenger))
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    NtEarOtaNativeHost.setUp(binding.binaryMessenger, null)
  }
}
