/*
 * Adapter item for the title app info view type, wrapping one TitleInfoState.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.navigation.TitleInfoState
import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class TitleAppInfoItem(
    val infoState: TitleInfoState
) : AdapterItem(R.id.adapter_id_title_app_info)
