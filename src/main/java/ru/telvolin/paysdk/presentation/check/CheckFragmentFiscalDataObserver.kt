/*
 * Applies fiscal contact data to the check screen. The email and phone radio options are each
 * shown only when their value is non-null. A present value is copied into its input, and the phone
 * is formatted with formatPhone first.
 */
package ru.telvolin.paysdk.presentation.check

import android.view.View
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdkuikit.ext.formatPhone

internal class CheckFragmentFiscalDataObserver(
    private val fragment: CheckFragment
) : (FiscalData) -> Unit {

    override fun invoke(data: FiscalData) {
        val email = data.email
        val radioButtonEmail: View = fragment.radioGroup.findViewById(R.id.paySdkRefillCheckRadioEmail)
        radioButtonEmail.visibility = if (email == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val phone = data.phone
        val radioButtonPhone: View = fragment.radioGroup.findViewById(R.id.paySdkRefillCheckRadioPhone)
        radioButtonPhone.visibility = if (phone == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A null phone or email leaves that input's current text unchanged, even though its radio
        // option is hidden.
        if (phone != null) {
            fragment.editTextPhone.setPhone(phone.formatPhone())
        }

        if (email != null) {
            fragment.editTextEmail.setEmail(email)
        }
    }
}
