package ru.jalnotro.update.domain.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.update2.AlarmScheduler
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/** Enabled by AlarmScheduler; after a reboot it sets the RTK alarm again. */
class BootCompleteReceiver : BroadcastReceiver() {

    lateinit var contextHolder: AlarmScheduler

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        (BroadcastReceiverComponentManager.generatedComponent(context) as UpdateStatusReceiverInjector).inject(this)
        AlarmScheduler.AlarmHelper.schedule(contextHolder)
    }
}
