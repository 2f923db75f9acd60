/*
 * Adapts a Kotlin lambda to the Play services OnSuccessListener, passing the possibly null
 * dynamic-link data straight through.
 */
package ru.jalnotro.feature.main.presentation

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class TaskSuccessListener(private val callback: (PendingDynamicLinkData?) -> Unit) :
    OnSuccessListener<PendingDynamicLinkData?> {
    override fun onSuccess(data: PendingDynamicLinkData?) {
        callback(data)
    }
}
