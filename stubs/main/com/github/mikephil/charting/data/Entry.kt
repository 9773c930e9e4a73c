package com.github.mikephil.charting.data

/**
 * Stand-in for MPAndroidChart's point (stubs/, the library is not served): x and y of one value.
 */
class Entry(val x: Float, val y: Float)
