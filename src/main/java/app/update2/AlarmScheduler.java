/*
 * schedule arms one exact alarm that may fire while the device is idle and broadcasts to
 * RtkAlarmManagerReceiver. Before that, it enables BootCompleteReceiver and clears earlier alarms.
 * Nothing happens without an AlarmManager or, from Android 12 on, without exact-alarm permission.
 * The scheduler passed in must also be a ContextHolderImpl, which supplies the Context.
 */
package app.update2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;


import app.contextimpl.ContextHolderImpl;
import ru.jalnotro.update.domain.receiver.BootCompleteReceiver;
import ru.jalnotro.update.domain.receiver.RtkAlarmManagerReceiver;

public interface AlarmScheduler {
    final class AlarmHelper {

       public static void schedule(AlarmScheduler alarmScheduler) {
            Context context = ((ContextHolderImpl) alarmScheduler).getContext();
            Object systemService = context.getSystemService(Context.ALARM_SERVICE);
            // A null or different service object is mapped to null, so the method returns without
            // scheduling.
            if (!(systemService instanceof AlarmManager)) {
                systemService = null;
            }
            AlarmManager alarmManager = (AlarmManager) systemService;
            if (alarmManager != null) {
                int i = Build.VERSION.SDK_INT;
                if (i < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                    ComponentName componentName = new ComponentName(context, BootCompleteReceiver.class);
                    context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent intent = new Intent(context, RtkAlarmManagerReceiver.class);
                    // The same context, request code 0 and an equal Intent yield a PendingIntent
                    // that matches the one from an earlier call, which lets the cancel below find
                    // the old alarm.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 167772160);
                    try {
                        // From API 34 on, cancelAll clears every alarm this app set, not only this
                        // broadcast; on older versions only the matching alarm is removed. A
                        // failure while cancelling is ignored, and scheduling goes on.
                        if (i >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            alarmManager.cancelAll();
                        } else {
                            alarmManager.cancel(broadcast);
                        }
                    } catch (Throwable th) {
                    }
                    // Checked again before setting; if permission is gone, the old alarm stays
                    // cancelled with no replacement.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                        // Fires 8 hours from now (elapsed realtime clock)
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 28800000L, broadcast);
                    }
                }
            }
        }
    }
}
