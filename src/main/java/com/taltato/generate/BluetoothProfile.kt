package com.taltato.generate

enum class BluetoothProfile(val raw: Int) {
  A2DP(0),
  SCO(1);
  companion object {
    /**
     * Matches by raw code; an unknown code such as 2 returns null.
     */
    fun ofRaw(raw: Int): BluetoothProfile? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
