package ru.jalnotro.views.presentation.views.rectprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.R as MaterialR
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Progress drawn along the outline of the view's rounded rectangle, clockwise from the middle of
 * the top edge. The range [start, end] is measured in outlines (1 = the whole outline) and wraps
 * around, so the indeterminate snake of [length] can run past the starting point.
 */
class RectProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    enum class Type { DETERMINATE, INDETERMINATE }

    /** Length of the indeterminate snake, in outlines. */
    var length: Float = 0.25F

    var duration: Long = 1000L

    private var type = Type.DETERMINATE
    private var progress = 0F
    private var rangeStart = 0F
    private var rangeEnd = 0F
    private var segments: List<Segment> = emptyList()
    private var outline = 0F
    private val oval = RectF()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        strokeWidth = 2 * resources.displayMetrics.density
        val typed = context.obtainStyledAttributes(intArrayOf(MaterialR.attr.colorPrimary))
        color = typed.getColor(0, 0xFF0077FF.toInt())
        typed.recycle()
    }

    private val indeterminateAnimator: ValueAnimator by lazy { IndeterminateAnimatorFactory(this).invoke() }
    val indeterminateRepeatAnimator: ValueAnimator by lazy { IndeterminateRepeatAnimatorFactory(this).invoke() }

    fun setProgress(value: Float) {
        progress = value.coerceIn(0F, 1F)
        if (type == Type.DETERMINATE) {
            updateRange(0F, progress)
            invalidate()
        }
    }

    fun setType(newType: Type) {
        if (type == newType) return
        type = newType
        if (newType == Type.INDETERMINATE) {
            indeterminateAnimator.start()
        } else {
            indeterminateAnimator.cancel()
            indeterminateRepeatAnimator.cancel()
            setProgress(progress)
        }
    }

    fun updateRange(start: Float, end: Float) {
        rangeStart = start
        rangeEnd = end
    }

    override fun onDetachedFromWindow() {
        indeterminateAnimator.cancel()
        indeterminateRepeatAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (type == Type.INDETERMINATE) indeterminateAnimator.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = paint.strokeWidth / 2
        val l = inset
        val t = inset
        val r = w - inset
        val b = h - inset
        val radius = max(0F, min(r - l, b - t) / 2)
        val arc = (Math.PI * radius / 2).toFloat()
        val list = mutableListOf<Segment>()
        var offset = 0F
        fun line(x1: Float, y1: Float, x2: Float, y2: Float) {
            val len = abs(x2 - x1) + abs(y2 - y1)
            list += Segment.Line(PointF(x1, y1), PointF(x2, y2), offset, len)
            offset += len
        }
        fun corner(cx: Float, cy: Float, startAngle: Float) {
            val a1 = Math.toRadians(startAngle.toDouble())
            val a2 = Math.toRadians(startAngle + 90.0)
            list += Segment.Arc(
                PointF(cx + radius * cos(a1).toFloat(), cy + radius * sin(a1).toFloat()),
                PointF(cx + radius * cos(a2).toFloat(), cy + radius * sin(a2).toFloat()),
                startAngle, offset, arc
            )
            offset += arc
        }
        val midX = (l + r) / 2
        line(midX, t, r - radius, t)
        corner(r - radius, t + radius, 270F)
        line(r, t + radius, r, b - radius)
        corner(r - radius, b - radius, 0F)
        line(r - radius, b, l + radius, b)
        corner(l + radius, b - radius, 90F)
        line(l, b - radius, l, t + radius)
        corner(l + radius, t + radius, 180F)
        line(l + radius, t, midX, t)
        segments = list
        outline = offset
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (outline <= 0F || rangeEnd <= rangeStart) return
        // A range longer than the outline covers all of it.
        val span = min(rangeEnd - rangeStart, 1F)
        val from = rangeStart - floor(rangeStart)
        drawPart(canvas, from * outline, min(from + span, 1F) * outline)
        if (from + span > 1F) drawPart(canvas, 0F, (from + span - 1F) * outline)
    }

    private fun drawPart(canvas: Canvas, from: Float, to: Float) {
        for (segment in segments) {
            val (offset, len) = when (segment) {
                is Segment.Line -> segment.offset to segment.length
                is Segment.Arc -> segment.offset to segment.length
            }
            val a = max(from, offset) - offset
            val z = min(to, offset + len) - offset
            if (z <= a || len <= 0F) continue
            when (segment) {
                is Segment.Line -> {
                    val dx = segment.endPoint.x - segment.startPoint.x
                    val dy = segment.endPoint.y - segment.startPoint.y
                    canvas.drawLine(
                        segment.startPoint.x + dx * a / len, segment.startPoint.y + dy * a / len,
                        segment.startPoint.x + dx * z / len, segment.startPoint.y + dy * z / len, paint
                    )
                }
                is Segment.Arc -> {
                    // The arc's radius follows from its length; its centre from the start point.
                    val radius = segment.length * 360F / (segment.sweepAngle * 2 * Math.PI.toFloat())
                    val angle = Math.toRadians(segment.startAngle.toDouble())
                    val cx = segment.startPoint.x - radius * cos(angle).toFloat()
                    val cy = segment.startPoint.y - radius * sin(angle).toFloat()
                    oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
                    canvas.drawArc(oval, segment.startAngle + segment.sweepAngle * a / len, segment.sweepAngle * (z - a) / len, false, paint)
                }
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).also {
        it.type = type
        it.progress = progress
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val saved = state as? SavedState ?: return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(saved.superState)
        progress = saved.progress
        setType(saved.type)
        setProgress(progress)
    }

    class SavedState : BaseSavedState {
        var type = Type.DETERMINATE
        var progress = 0F

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            type = Type.entries[source.readInt()]
            progress = source.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(type.ordinal)
            out.writeFloat(progress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}
