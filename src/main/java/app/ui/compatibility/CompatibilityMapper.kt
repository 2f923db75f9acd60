package app.ui.compatibility

import android.content.Context
import app.item.state.CompatibleItemState
import app.model4.ApiLevelCheckResult
import app.navigation3.NumberFormatter
import ru.jalnotro.R

class CompatibilityMapper(
    private val context: Context
) {

    /**
     * Every check result becomes an icon, title, colour attribute and optional description; only
     * the compatible case has no description.
     */
    fun mapCompatibility(compatibility: ApiLevelCheckResult): CompatibleItemState = when (compatibility) {
        is ApiLevelCheckResult.Compatible -> {
            CompatibleItemState(
                icon = R.drawable.ic_mobile_outline_16,
                title = context.getString(R.string.common_compatible_at_your_device),
                titleColorAttr = R.attr.textColorSecondary,
                description = null
            )
        }
        is ApiLevelCheckResult.PossibleIssues -> {
            // Possible issues and incompatible share the square icon and negative colour; only the
            // strings differ.
            CompatibleItemState(
                icon = R.drawable.ic_square_16,
                title = context.getString(R.string.common_compatible_possible_issues),
                titleColorAttr = R.attr.textColorNegative,
                description = context.getString(
                    R.string.common_compatible_possible_issues_desc,
                    NumberFormatter.format(0)
                )
            )
        }
        is ApiLevelCheckResult.Incompatible -> {
            CompatibleItemState(
                icon = R.drawable.ic_square_16,
                title = context.getString(R.string.common_compatible_not),
                titleColorAttr = R.attr.textColorNegative,
                description = context.getString(
                    R.string.common_compatible_not_desc,
                    NumberFormatter.format(compatibility.apiLevel)
                )
            )
        }
    }
}
