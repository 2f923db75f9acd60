/*
 * Forwards the boolean result of an activity-result request to the fragment's view model, which
 * stores it as the contacts permission flag.
 */
package ru.telvolin.paysdk.presentation.service.contacts

import androidx.activity.result.ActivityResultCallback

internal class ContactsFragmentObserver(private val fragment: ContactsFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        fragment.viewModel.setLoading(result)
    }
}
