/*
 * Turns a BillingCycle into display text. toIntervalText gives a short label for one billing
 * interval. formatPeriod picks a plurals resource by cycle kind and passes it to getQuantityText,
 * which formats it by the interval.
 */
package ru.jalnotro.views.utils.extensions

import android.content.Context
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.subscription.BillingCycle

/**
 * Without a Context every branch falls back to a hard-coded English label, so a null context still
 * yields text; for example, Day with interval 3 gives "3 days".
 */
fun BillingCycle.toIntervalText(context: Context?): String = when (this) {
    is BillingCycle.Day -> when (interval) {
        1 -> context?.getString(R.string.common_interval_day) ?: "day"
        7 -> context?.getString(R.string.common_interval_week) ?: "week"
        // Both 30 and 31 days map to the one-month label, so Day(30) and Month(1) read the same.
        30, 31 -> context?.getString(R.string.common_interval_month) ?: "mon."
        else -> context?.getString(R.string.common_interval_days, interval) ?: "$interval days"
    }

    is BillingCycle.Week -> when (interval) {
        1 -> context?.getString(R.string.common_interval_week)
            ?: "week"
        54 -> context?.getString(R.string.common_interval_year) ?: "year"
        else -> context?.getString(R.string.common_interval_weeks, interval) ?: "$interval weeks"
    }

    is BillingCycle.Month -> when (interval) {
        1 -> context?.getString(R.string.common_interval_month)
            ?: "mon."
        12 -> context?.getString(R.string.common_interval_year) ?: "year"
        else -> context?.getString(R.string.common_interval_months, interval) ?: "$interval mns."
    }
}

private fun BillingCycle.getQuantityText(resId: Int, context: Context): String {
    // interval is passed twice: first to choose the plural form, then as the format argument. For
    // example, Week with interval 2 picks the "other" form of the week plurals and inserts 2.
    return context.resources.getQuantityString(resId, interval, interval)
}

fun BillingCycle.formatPeriod(context: Context): String {
    val resId = when (this) {
        is BillingCycle.Day -> R.plurals.common_period_day
        is BillingCycle.Week -> R.plurals.common_period_week
        is BillingCycle.Month -> R.plurals.common_period_month
    }
    return getQuantityText(resId, context)
}
