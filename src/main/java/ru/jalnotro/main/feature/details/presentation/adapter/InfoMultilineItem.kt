/*
 * Wraps a MultilineInfo as a row of the multiline info view type.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import app.ratings.MultilineInfo
import ru.jalnotro.R

class InfoMultilineItem(val info: MultilineInfo) : AdapterItem(R.id.adapter_id_info_multiline)
