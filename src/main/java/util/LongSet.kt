/*
 * Keeps distinct long values in insertion order in a growable array, checking for duplicates by a
 * linear scan.
 */
package util

class LongSet {
    var values = LongArray(2)
    var size = 0

    fun add(element: Long) {
        var found = false

        for (i in 0 until size) {
            if (values[i] == element) {
                found = true
                break
            }
        }

        if (!found) {
            val index: Int = size

            if (index >= values.size) {
                // Doubles capacity: with two slots full, a third value grows the array to max(3,
                // 4) = 4.
                val newSize = Math.max(index + 1, values.size * 2)
                values = values.copyOf(newSize)
            }

            values[index] = element

            if (index >= size) {
                size = index + 1
            }
        }
    }
}
