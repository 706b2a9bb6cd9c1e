/*
 * Adds nothing to Shape and only gives a pivot-and-color shape its own type.
 */
package com.taltato.cardwidget.pedometer

class Dot(pivotX: Float, pivotY: Float, color: Int) : Shape(pivotX, pivotY, color)
