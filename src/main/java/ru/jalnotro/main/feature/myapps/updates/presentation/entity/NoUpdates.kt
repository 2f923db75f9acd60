/*
 * A single shared warning content with an update image, a title, refresh enabled and a
 * check-updates button label.
 */
package ru.jalnotro.main.feature.myapps.updates.presentation.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

object NoUpdates : WarningContent(
    iconResId = R.drawable.img_update_ready,
    titleResId = R.string.common_all_apps_updates,
    isRefreshable = true,
    buttonText = StringValue.Res(R.string.common_check_updates),
)
