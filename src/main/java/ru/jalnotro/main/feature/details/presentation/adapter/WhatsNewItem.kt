/*
 * Adapter item for the What's New view type, holding a date, a version and the text.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import java.util.Date
import ru.jalnotro.R

data class WhatsNewItem(
    val date: Date,
    val version: String,
    val whatsNew: String
) : AdapterItem(R.id.adapter_id_whats_new)
