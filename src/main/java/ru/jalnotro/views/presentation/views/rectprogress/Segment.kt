/*
 * Describes pieces of the progress outline: straight lines or arcs, each carrying start and end
 * points plus an offset and a length.
 */
package ru.jalnotro.views.presentation.views.rectprogress

import android.graphics.PointF

sealed interface Segment {

    /**
     * The primary constructor is private, so callers must go through the secondary one, which
     * fixes sweepAngle.
     */
    data class Arc private constructor(
        val startPoint: PointF,
        val endPoint: PointF,
        val startAngle: Float,
        val sweepAngle: Float,
        val offset: Float,
        val length: Float
    ) : Segment {

        // Every arc sweeps a quarter turn.
        constructor(
            startPoint: PointF,
            endPoint: PointF,
            startAngle: Float,
            offset: Float,
            length: Float
        ) : this(startPoint, endPoint, startAngle, 90F, offset, length)
    }

    data class Line(
        val startPoint: PointF,
        val endPoint: PointF,
        val offset: Float,
        val length: Float
    ) : Segment
}
