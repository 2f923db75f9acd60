/*
 * Singleton warning content built from a fixed drawable, fixed string resources, a true flag and a
 * string-resource value, with no state of its own.
 */
package ru.jalnotro.main.feature.myapps.downloaded.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

internal object NoUpdatesLoaded : WarningContent(
    R.drawable.img_search_better,
    R.string.common_there_are_no_loaded_updates,
    true,
    StringValue.Res(R.string.common_see_all_2),
)
