package com.github.mikephil.charting.data

/**
 * Stand-in for MPAndroidChart's chart data (stubs/, the library is not served): the series to draw.
 */
class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()
}
