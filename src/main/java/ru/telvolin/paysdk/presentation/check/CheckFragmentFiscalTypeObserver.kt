package ru.telvolin.paysdk.presentation.check

import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkuikit.ext.hideKeyboard
import ru.telvolin.paysdkuikit.ext.visibleIf

internal class CheckFragmentFiscalTypeObserver(
    private val fragment: CheckFragment
) : (FiscalType) -> Unit {

    override fun invoke(type: FiscalType) {

        fragment.radioGroup.apply {
            // Detached while checking programmatically so check() does not call setAttempt back on
            // the view model; reattached right after.
            setOnCheckedChangeListener(null)
            check(type.radioButtonId)
            setOnCheckedChangeListener(fragment.radioListener)
        }

        fragment.toggleButtons(enabled = true)

        fragment.editTextPhone.visibleIf(type == FiscalType.PHONE)

        fragment.editTextEmail.visibleIf(type == FiscalType.EMAIL)

        fragment.dummyView.visibleIf(type != FiscalType.NONE)

        fragment.toggleButtons(enabled = false)

        // The keyboard is hidden only for types with no input field shown.
        when (type) {
            FiscalType.PHONE, FiscalType.EMAIL -> Unit

            else -> {
                fragment.requireView().hideKeyboard()
            }
        }
    }
}
