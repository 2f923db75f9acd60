package app.update2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;


import app.contextimpl.ContextHolderImpl;
import ru.jalnotro.update.domain.receiver.BootCompleteReceiver;
import ru.jalnotro.update.domain.receiver.RtkAlarmManagerReceiver;

public interface AlarmScheduler {
    final class AlarmHelper {

       public static void schedule(AlarmScheduler alarmScheduler) {
            // Requires the implementation to be a ContextHolderImpl; any other type throws
            // ClassCastException.
            Context context = ((ContextHolderImpl) alarmScheduler).getContext();
            Object systemService = context.getSystemService("alarm");
            // A missing or unexpected alarm service makes the whole method do nothing.
            if (!(systemService instanceof AlarmManager)) {
                systemService = null;
            }
            AlarmManager alarmManager = (AlarmManager) systemService;
            if (alarmManager != null) {
                int i = Build.VERSION.SDK_INT;
                // From API 31, exact alarms need permission; without it nothing happens, not even
                // enabling the boot receiver.
                if (i < 31 || alarmManager.canScheduleExactAlarms()) {
                    ComponentName componentName = new ComponentName(context, BootCompleteReceiver.class);
                    // 1 means enabled, and flag 1 means the app is not killed.
                    context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    Intent intent = new Intent(context, RtkAlarmManagerReceiver.class);
                    // Request code 0 with the same explicit intent yields the same PendingIntent
                    // each call, so the cancel below matches the earlier alarm.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 167772160);
                    try {
                        if (i >= 34) {
                            // cancelAll exists from API 34 and drops every alarm of this app, not
                            // just this one.
                            alarmManager.cancelAll();
                        } else {
                            alarmManager.cancel(broadcast);
                        }
                    } catch (Throwable th) {
                        // A failed cancel is swallowed and scheduling still goes ahead.
                    }
                    // Checked again before setting; if permission is gone, the old alarm stays
                    // cancelled with no replacement. Type 2 is ELAPSED_REALTIME_WAKEUP.
                    if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
                        // Fires 8 hours from now (elapsed realtime clock)
                        alarmManager.setExactAndAllowWhileIdle(2, SystemClock.elapsedRealtime() + 28800000L, broadcast);
                    }
                }
            }
        }
    }
}
