/*
 * Wraps a ProfileMenuItem as a row, and diffing treats two rows as the same item when their params
 * share a class.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter

import app.callbacks3.AdapterItem
import profile.ProfileMenuItem
import ru.jalnotro.R

class ProfileParamItem(
    val param: ProfileMenuItem
) : AdapterItem(R.id.adapter_id_profile_param) {

    override fun areItemsTheSame(newItem: AdapterItem): Boolean =
        newItem is ProfileParamItem && param.javaClass == newItem.param.javaClass

}
