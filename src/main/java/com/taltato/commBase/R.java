package com.taltato.commBase;

public final class R {
  private R() {
  }
}
