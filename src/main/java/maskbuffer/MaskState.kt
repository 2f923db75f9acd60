package maskbuffer

/** A run of raw-text slots, [start, end); -1 until set. */
class SelectionRange {
    var start: Int = -1
    var end: Int = -1
}

/** The raw characters behind a masked field, one a slot, and the last text its listener was told of. */
class MaskState {
    var text: String = ""
    var notifiedText: String? = null

    fun filledCount(): Int = text.length

    /** Removes the slots of [range]; an end of -1 or past the text keeps nothing after the start. */
    fun applyRange(range: SelectionRange) {
        val head = if (range.start > 0 && range.start <= text.length) text.substring(0, range.start) else ""
        val tail = if (range.end >= 0 && range.end < text.length) text.substring(range.end) else ""
        text = head + tail
    }

    /** Puts [added] in at [start], cut so that the text stays within [maxLength]; returns how many went in. */
    fun insert(start: Int, maxLength: Int, added: String): Int {
        if (added.isEmpty()) return 0
        require(start in 0..text.length) { "Start position must be inside the text" }
        val count = minOf(added.length, maxLength - text.length).coerceAtLeast(0)
        text = text.substring(0, start) + added.take(count) + text.substring(start)
        return count
    }
}
