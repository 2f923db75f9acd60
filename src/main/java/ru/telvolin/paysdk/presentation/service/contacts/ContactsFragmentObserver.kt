package ru.telvolin.paysdk.presentation.service.contacts

import d.BooleanValueCallback

internal class ContactsFragmentObserver(private val fragment: ContactsFragment) : BooleanValueCallback {

    override fun onResult(result: Any?) {
        // Expects a non-null Boolean. Null throws at !!, and any other type throws at the cast.
        val granted = result as Boolean?
        fragment.viewModel.setLoading(granted!!)
    }
}
