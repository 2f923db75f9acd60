/*
 * Builds warning content from a fixed image and message, a true flag, and an open-in-app text
 * formatted with the given name.
 */
package ru.jalnotro.main.feature.loadappdetails.presention.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

class AppNotRegistered(name: String) : WarningContent(
    R.drawable.img_search_better,
    R.string.common_app_not_registered,
    true,
    StringValue.Combo(arrayOf(name), R.string.common_open_in_app)
)
