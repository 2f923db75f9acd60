/*
 * Fixed warning content for a page that failed to load, using the error image and the load-page
 * error text.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.views.presentation.entity.WarningContent

object LoadingPageError : WarningContent(
	R.drawable.img_error,
	R.string.common_error_load_page,
	true
)
