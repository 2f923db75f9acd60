package ru.jalnotro.main.common.presentation.adapter

import app.collection.DimenSpec
import app.collection.TitleStyle
import app.callbacks3.AdapterItem
import ru.jalnotro.R

/**
 * Adapter item for header
 */
data class HeaderItem(val headerType: TitleStyle, val headerPadding: DimenSpec): AdapterItem(viewType = R.id.adapter_id_header)
