/*
 * Turns an API-level check result into the display state for a compatibility row, with texts taken
 * from the held context. Each call runs one `when` over the three result types and builds a fresh
 * CompatibleItemState, so the context is the only shared state.
 */
package app.ui.compatibility

import android.content.Context
import app.item.state.CompatibleItemState
import app.model4.ApiLevelCheckResult
import app.navigation3.NumberFormatter
import ru.jalnotro.R

/**
 * The context must resolve the app's string resources, because every mapping call reads its texts
 * through getString.
 */
class CompatibilityMapper(
    val context: Context
) {

    /**
     * Every check result becomes an icon, main text, colour attribute and optional expand text; only
     * the compatible case has no expand text.
     */
    fun mapCompatibility(compatibility: ApiLevelCheckResult): CompatibleItemState = when (compatibility) {
        is ApiLevelCheckResult.Compatible -> {
            CompatibleItemState(
                icon = R.drawable.ic_mobile_outline_16,
                mainText = context.getString(R.string.common_compatible_at_your_device),
                colorTint = R.attr.textColorSecondary,
                expandText = null
            )
        }
        is ApiLevelCheckResult.PossibleIssues -> {
            // The possible-issues and incompatible cases share the square icon and negative
            // colour, so only their texts tell them apart.
            CompatibleItemState(
                icon = R.drawable.ic_square_16,
                mainText = context.getString(R.string.common_compatible_possible_issues),
                colorTint = R.attr.textColorNegative,
                expandText = context.getString(
                    R.string.common_compatible_possible_issues_desc,
                    NumberFormatter.format(0)
                )
            )
        }
        is ApiLevelCheckResult.Incompatible -> {
            // Only this case puts the result's own apiLevel into the description, formatted by
            // NumberFormatter, so a result with apiLevel 21 fills the string's argument with 21 in
            // formatted form.
            CompatibleItemState(
                icon = R.drawable.ic_square_16,
                mainText = context.getString(R.string.common_compatible_not),
                colorTint = R.attr.textColorNegative,
                expandText = context.getString(
                    R.string.common_compatible_not_desc,
                    NumberFormatter.format(compatibility.apiLevel)
                )
            )
        }
    }
}
