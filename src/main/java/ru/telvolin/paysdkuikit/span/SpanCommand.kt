package ru.telvolin.paysdkuikit.span

/**
 * A span pushed on [SpanBuilder]: its [type] makes the span object, [start] is where it begins.
 */
open class SpanCommand(val type: SpanType) {
    var start: Int = 0
}
