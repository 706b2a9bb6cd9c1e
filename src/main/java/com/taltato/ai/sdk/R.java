package com.taltato.ai.sdk;

public final class R {
  private R() {
  }
}
