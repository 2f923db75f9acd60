/*
 * Formats a Date as day, full month name and four-digit year in the default locale, building a new
 * formatter on each call.
 */
package ru.jalnotro.views.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDate(): String = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    .format(this)
