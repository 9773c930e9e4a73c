/*
 * Draws each data set that has entries as straight segments, scaled to the value range of all
 * sets, with no axes, grid, legend or description, unlike MPAndroidChart, which draws them.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

/**
 * Stand-in for MPAndroidChart's line chart (stubs/, the library is not served): keeps the data and
 * settings it is given and draws each data set as a plain line across the view, scaled to the
 * smallest and largest value of all sets; with no data it draws the no-data text.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var isDragEnabled = true
    private var noDataText = ""
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 32f; color = Color.GRAY }

    fun setTouchEnabled(enabled: Boolean) {
        isClickable = enabled
    }

    /**
     * Scaling, pinch zoom and the grid background are ignored in this stub, unlike MPAndroidChart,
     * which applies these settings.
     */
    fun setScaleEnabled(enabled: Boolean) {}

    fun setPinchZoom(enabled: Boolean) {}

    fun setDrawGridBackground(enabled: Boolean) {}

    fun setNoDataText(text: String) {
        noDataText = text
    }

    fun setNoDataTextColor(color: Int) {
        paint.color = color
    }

    fun clear() {
        data = null
    }

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets?.filter { it.entries.isNotEmpty() }.orEmpty()
        if (sets.isEmpty()) {
            canvas.drawText(noDataText, 16f, height / 2f, paint)
            return
        }
        val points = sets.flatMap { it.entries }
        val minX = points.minOf { it.x }
        val maxX = points.maxOf { it.x }
        val minY = points.minOf { it.y }
        val maxY = points.maxOf { it.y }
        val scaleX = (width - 32f) / (maxX - minX).coerceAtLeast(1f)
        val scaleY = (height - 32f) / (maxY - minY).coerceAtLeast(1f)
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        for (set in sets) {
            line.color = set.color
            line.strokeWidth = set.lineWidth * resources.displayMetrics.density
            for (i in 1 until set.entries.size) {
                val a = set.entries[i - 1]
                val b = set.entries[i]
                canvas.drawLine(
                    16f + (a.x - minX) * scaleX, height - 16f - (a.y - minY) * scaleY,
                    16f + (b.x - minX) * scaleX, height - 16f - (b.y - minY) * scaleY, line
                )
            }
        }
    }
}
