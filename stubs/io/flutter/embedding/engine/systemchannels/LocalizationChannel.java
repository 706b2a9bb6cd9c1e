// Stand-in of the Flutter embedding for running under Robolectric, written from the app's callers.
package io.flutter.embedding.engine.systemchannels;

import androidx.annotation.NonNull;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sends "setLocale" on "flutter/localization" with [language, country, script, variant] per
 * locale. Flutter encodes this channel as JSON; here it uses the standard method codec.
 */
public class LocalizationChannel {
  @NonNull public final MethodChannel channel;

  public LocalizationChannel(@NonNull DartExecutor dartExecutor) {
    // No handler is set here; Flutter's constructor registers one that answers string-resource
    // requests from Dart.
    channel = new MethodChannel(dartExecutor, "flutter/localization");
  }

  public void sendLocales(@NonNull List<Locale> locales) {
    List<String> data = new ArrayList<>();
    for (Locale locale : locales) {
      data.add(locale.getLanguage());
      data.add(locale.getCountry());
      data.add(locale.getScript());
      data.add(locale.getVariant());
    }
    channel.invokeMethod("setLocale", data);
  }
}
