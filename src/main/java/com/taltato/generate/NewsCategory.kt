/*
 * Maps each news category to a fixed integer code; ofRaw returns null for an unknown code.
 */
package com.taltato.generate

enum class NewsCategory(val raw: Int) {
  BUSINESS(0),
  ENTERTAINMENT(1),
  GENERAL(2),
  HEALTH(3),
  SCIENCE(4),
  SPORTS(5),
  TECHNOLOGY(6);

  companion object {
    fun ofRaw(raw: Int): NewsCategory? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
