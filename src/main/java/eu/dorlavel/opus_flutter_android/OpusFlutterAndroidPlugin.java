/*
 * Registers as a Flutter plugin but does nothing on attach or detach, exposing no channels or
 * handlers.
 */
package eu.dorlavel.opus_flutter_android;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** OpusFlutterAndroidPlugin */
public class OpusFlutterAndroidPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(final FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    }
}
