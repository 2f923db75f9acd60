package app.filters

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the screens show them: in full ("05 March 2025") or short ("05.03.2025"); no date gives "". */
object DateFormatter {
    fun format(date: Date?): String = date?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it) }.orEmpty()

    fun formatShort(date: Date?): String = date?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it) }.orEmpty()
}
