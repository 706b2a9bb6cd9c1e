/*
 * Maps each transfer type to its integer raw code; ofRaw returns null for unmatched codes.
 */
package com.taltato.generate

/**
 * 定义文件传输类型
 */
enum class NtSendKey(val raw: Int) {
  /** 普通模式传输数据 */
  NORMAL(0),
  /** ota传输数据 */
  OTA(1),
  /** 拨号传输数据 */
  DIAL(2),
  /** 日志传输数据 */
  LOG(3);
  companion object {
    fun ofRaw(raw: Int): NtSendKey? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
