/*
 * An immutable width and height pair compared by value. Its hash, width * 31 + height, agrees with
 * equals; for example, Size(2, 3) hashes to 65.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

class Size(val width: Int, val height: Int) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Size)
            return false
        if (width != other.width)
            return false
        if (height != other.height)
            return false
        return true
    }

    override fun hashCode(): Int {
        return width * 31 + height
    }
}
