/*
 * Records a store-installed analytics event each time the alarm broadcast arrives, after the base
 * receiver's own handling.
 */
package ru.jalnotro.update.domain.receiver

import analyticsusecase.RecordStoreInstalledEventUseCase
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class RtkAlarmManagerReceiver : BaseAlarmReceiver() {
    @Inject
    lateinit var recordStoreInstalledRtkEventUseCase: RecordStoreInstalledEventUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A fresh IO scope lets onReceive return at once, and runCatching drops any failure of the
        // recording.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                recordStoreInstalledRtkEventUseCase.recordStoreInstalledEvent()
            }
        }
    }
}
