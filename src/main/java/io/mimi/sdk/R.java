package io.mimi.sdk;

/**
 * Wrapper class for Android resources.
 */
public final class R {

  // No instantiation.
  private R() {
    // no op
  }
}
