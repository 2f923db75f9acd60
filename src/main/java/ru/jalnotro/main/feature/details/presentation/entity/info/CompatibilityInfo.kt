package ru.jalnotro.main.feature.details.presentation.entity.info

import androidx.annotation.StringRes
import ru.jalnotro.R

/** The compatibility row's value. */
enum class CompatibilityInfo(@StringRes val textRes: Int) {
    Compatible(R.string.common_compatible_at_your_device),
    PossibleIssues(R.string.common_compatible_possible_issues),
    NotCompatible(R.string.common_compatible_not),
}
