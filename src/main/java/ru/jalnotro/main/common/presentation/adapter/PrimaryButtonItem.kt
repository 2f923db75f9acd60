package ru.jalnotro.main.common.presentation.adapter

import app.collection.TitleStyle
import app.callbacks3.AdapterItem
import ru.jalnotro.R

/**
 * Adapter item for generic primary button widget
 */
data class PrimaryButtonItem(
        val isLoading: Boolean,
        val headerType: TitleStyle
) : AdapterItem(viewType = R.id.adapter_id_primary_button)
