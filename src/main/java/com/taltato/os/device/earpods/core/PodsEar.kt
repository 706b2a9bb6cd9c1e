package com.taltato.os.device.earpods.core

private const val DELAY = 1000L
