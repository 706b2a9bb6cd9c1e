package eu.dorlavel.opus_flutter_android;

/**
 * Wrapper class for Android resources.
 */
public final class R {

  // No instantiation.
  private R() {
    // no op
  }
}
