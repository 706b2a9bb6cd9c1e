package com.taltato.earbase.os.base

/**
 * Pods设备父类
 */
interface BaseEarPods
