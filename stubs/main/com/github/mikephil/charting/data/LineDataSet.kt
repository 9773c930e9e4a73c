package com.github.mikephil.charting.data

import android.graphics.Color

/**
 * Stand-in for MPAndroidChart's line series (stubs/, the library is not served): keeps the entries,
 * label and style it is given; LineChart draws it as a plain line.
 */
class LineDataSet(val entries: List<Entry>, val label: String) {
    var color: Int = Color.BLACK
    private var circleColor: Int = Color.BLACK
    var lineWidth: Float = 1f
    var circleRadius: Float = 0f
    private var drawCircles: Boolean = true
    var valueTextSize: Float = 0f
    var mode: Mode = Mode.LINEAR

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }

    enum class Mode { LINEAR, CUBIC_BEZIER }
}
