package com.github.mikephil.charting.components

import android.graphics.Color

/**
 * Stand-in for MPAndroidChart's axis settings (stubs/, the library is not served): kept, not drawn.
 */
open class AxisBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
    var gridColor: Int = Color.LTGRAY
    private var drawGridLines: Boolean = true

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }
}

class Description {
    var isEnabled: Boolean = true
}

class YAxis : AxisBase()

class XAxis : AxisBase() {
    var position: XAxisPosition = XAxisPosition.TOP

    enum class XAxisPosition { TOP, BOTTOM }
}
