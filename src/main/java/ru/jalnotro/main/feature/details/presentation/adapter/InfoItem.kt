/*
 * Wraps a DropDownOption as a row of the plain info view type.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import app.ratings.DropDownOption
import ru.jalnotro.R

class InfoItem(val info: DropDownOption) : AdapterItem(R.id.adapter_id_info)
