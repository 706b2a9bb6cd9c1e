package com.taltato.ai.coach;

public final class R {
  private R() {
  }
}
