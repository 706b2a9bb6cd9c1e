package com.taltato.cardwidget.pedometer

/** One page of the pedometer card: digital figures, walking progress or the month's steps. */
abstract class PedometerData
