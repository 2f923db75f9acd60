package ru.telvolin.paysdk.presentation.confirm3ds

import ru.jalnotro.R

// Switch the description text between the long and the normal variant
internal class DescriptionTextHandler(
    private val fragment: Confirm3DSFragment
) : (Boolean) -> Unit {
    override fun invoke(showLong: Boolean) {

            // Only the text resource changes; the visibility of the text view is not touched here.
            if (showLong) {
                fragment.textViewDescriptionProceed3ds2.setText(R.string.pay_sdk_mts_pay_3ds_long_proceed_description)

            } else {
                fragment.textViewDescriptionProceed3ds2.setText(R.string.pay_sdk_mts_pay_3ds_proceed_description)

            }

    }
}
