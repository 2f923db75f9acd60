/*
 * Describes captions attached to a price, each turning its string resource into text when given a
 * context. A promo tag uses its string as is, while a trial tag fills in its length, expressed in
 * years, months, weeks or days.
 */
package app.ui.subscription

import androidx.annotation.StringRes
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.Date
import ru.jalnotro.R

sealed class PriceTag(@StringRes val labelRes: Int) {

    /**
     * Set to the creation time; neither subclass overrides it, and neither formatter reads it.
     */
    open val date: Date = Date()

    /**
     * Implementations return null when context is null, as both subclasses here do through the
     * safe call.
     */
    abstract fun formatLabel(context: FragmentContextWrapper?): String?

    data object Promo : PriceTag(labelRes = R.string.common_old_price) {

        override fun formatLabel(context: FragmentContextWrapper?): String? = context?.getString(labelRes)
    }

    class TrialPeriod(val days: Int) : PriceTag(labelRes = R.string.common_trial_period) {

        override fun formatLabel(context: FragmentContextWrapper?): String? =
            context?.getString(
                labelRes,
                when {
                    // Checks run from the largest unit down, so 730 days reads as two years, 60 as
                    // two months, 14 as two weeks and 31 as 31 days; 0 matches this first check
                    // and yields zero years.
                    days % 365 == 0 -> {
                        val years = days / 365
                        context.resources.getQuantityString(
                            R.plurals.common_period_year,
                            years,
                            years
                        )
                    }

                    days % 30 == 0 -> {
                        val months = days / 30
                        context.resources.getQuantityString(
                            R.plurals.common_period_month,
                            months,
                            months
                        )
                    }

                    days % 7 == 0 -> {
                        val week = days / 7
                        context.resources.getQuantityString(
                            R.plurals.common_period_week,
                            week,
                            week
                        )
                    }

                    else -> {
                        context.resources.getQuantityString(
                            R.plurals.common_period_day,
                            days,
                            days
                        )
                    }
                }
            )
    }
}
