package ru.jalnotro.main.feature.pay.types.entity

import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/** Whether the pay types screen is still loading or has its list. */
enum class PayTypesStatus {
    Loading,
    Complete;

    /** The dialog's title for this status. */
    fun title(): StringValue = when (this) {
        Loading -> StringValue.Res(R.string.common_loading)
        Complete -> StringValue.Res(R.string.pay_types_title)
    }
}
