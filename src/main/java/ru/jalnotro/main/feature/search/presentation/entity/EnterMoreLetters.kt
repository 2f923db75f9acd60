/*
 * Supplies one shared WarningContent built from a search drawable, two string resources and a true
 * flag.
 */
package ru.jalnotro.main.feature.search.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

object EnterMoreLetters : WarningContent(
    R.drawable.img_search_better,
    R.string.common_error_enter_more_letters,
    true,
    StringValue.Res(R.string.common_search_anyway),
)
