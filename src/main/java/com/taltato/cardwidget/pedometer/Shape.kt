package com.taltato.cardwidget.pedometer

/** A mark drawn on the pedometer card, centred on its pivot. */
abstract class Shape(val pivotX: Float, val pivotY: Float, val color: Int)
