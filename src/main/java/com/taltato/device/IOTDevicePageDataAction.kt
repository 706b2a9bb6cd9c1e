package com.taltato.device

// 设备检测间隔
const val DELAY_CHECK: Long = 1500L
