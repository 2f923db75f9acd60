/*
 * Models the secondary line under an app: preparing, download progress, a size or a download date.
 * Each variant builds its own text from a Context through resolveText. The constructor carries the
 * theme color attribute and text style for that line. Only PreparingToLoad overrides them; the
 * other variants keep the secondary text color and the standard P3 style.
 */
package app.myapps

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.filters.DateFormatter
import java.util.Date
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.formatFileSize
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

sealed class AppSubtitle(
    @AttrRes val textColor: Int = R.attr.textColorSecondary,
    @StyleRes val textAppearance: Int = R.style.TextAppearance_App_P3_Standard
) {
    /**
     * Each variant reads its text, and any theme values it needs, through the given Context.
     */
    abstract fun resolveText(context: Context): String

    object PreparingToLoad : AppSubtitle(
        textColor = R.attr.colorControlPrimaryActive,
        textAppearance = R.style.TextAppearance_App_P3_Middle
    ) {
        override fun resolveText(context: Context): String {
            return context.getString(R.string.common_prepearing_to_load)
        }
    }

    data class Loading(
        val percent: Int,
        val size: Long
    ) : AppSubtitle() {
        override fun resolveText(context: Context): String {
            // The local size hides the property, so the call below receives formatted text instead
            // of the raw Long.
            val size = size.formatFileSize(context)
            val percent = SpannableString("$percent%")
            percent.setSpan(
                ForegroundColorSpan(getThemeAttributeValue(R.attr.colorControlPrimaryActive, context)),
                0, percent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // With percent 42, the placeholders receive "42%" and the formatted size, in the order
            // the string resource sets.
            return context.getString(
                R.string.common_download_percent_from_size,
                percent,
                size
            )
        }
    }

    data class Size(val size: Long) : AppSubtitle() {
        override fun resolveText(context: Context): String {
            return size.formatFileSize(context)
        }
    }

    data class Downloaded(val date: Date) : AppSubtitle() {
        override fun resolveText(context: Context): String {
            // DateFormatter turns the Date into text before it fills the resource placeholder.
            return context.getString(R.string.common_downloaded_date, DateFormatter.format(date))
        }
    }
}
