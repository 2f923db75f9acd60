/*
 * Splits a byte count into a number and a unit label for display, and formatFileSize joins the two
 * with a space. Units step by 1024. Without a Context, the raw byte count is returned with no unit
 * given.
 */
package ru.jalnotro.views.utils.extensions

import android.content.Context
import app.display.model.DisplayValue
import kotlin.math.pow
import kotlin.math.roundToInt
import ru.jalnotro.R

fun Long.toSizeParts(context: Context?): DisplayValue {
    if (context == null) return DisplayValue(this.toString())
    return when {
        this < 1024L -> DisplayValue(this.toString(), context.getString(R.string.value_bytes))
        // Integer division truncates, so 1536 bytes shows as "1" kilobyte.
        this < 1048576L -> DisplayValue(
            (this / 1024L).toString(),
            context.getString(R.string.value_kilobytes)
        )
        // Sizes from 1000 MB upwards are shown in gigabytes
        this < 1048576000L -> DisplayValue(
            (this / 1024L / 1024L).toString(),
            context.getString(R.string.value_megabytes)
        )
        else -> {
            val floatSize = (this / 1024f.pow(3f))
            // Rounds to one decimal place. The smallest value reaching this branch, 1048576000
            // bytes, is about 0.977, rounds to 1.0 and is printed as "1"; 1610612736 bytes gives
            // "1.5".
            val doubleSize = ((floatSize * 10.0).roundToInt() / 10.0)
            val result =
                if (doubleSize == doubleSize.toInt().toDouble()) doubleSize.toInt().toString()
                else doubleSize.toString()
            DisplayValue(result, context.getString(R.string.value_gigabytes))
        }
    }
}

fun Long.formatFileSize(context: Context?): String {
    val sizeParts = toSizeParts(context)
    return "${sizeParts.value} ${sizeParts.title}"
}
