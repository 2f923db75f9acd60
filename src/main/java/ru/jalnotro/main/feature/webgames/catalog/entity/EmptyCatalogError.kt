/*
 * Single warning used when the web games catalog is empty.
 */
package ru.jalnotro.main.feature.webgames.catalog.entity

import ru.jalnotro.R
import ru.jalnotro.views.presentation.entity.WarningContent

object EmptyCatalogError : WarningContent(
    R.drawable.img_error,
    R.string.common_error_empty_catalog,
    false
)
