/*
 * Layout constants for the equalizer screen; the activity converts BOTTOM_MARGIN and
 * ITEM_DECORATION_GAP from dp with dp2px.
 */
package com.taltato.ear.one.equalizer

/**
 * 顶部设备的缩放比例
 */
private const val SCALE_RADAR = 0.8f

/**
 * 底部虚拟按键底部的布局高度
 */
internal const val BOTTOM_MARGIN = 24f

/**
 * GridLayout单个item的间距
 */
internal const val ITEM_DECORATION_GAP = 4f
private const val ONE = 1

private const val TWO = 2
