package com.taltato.commhostclient;

public final class R {
  private R() {
  }
}
