/*
 * cancel removes the notification posted with no tag and id 2; the canceller passed in must also
 * be a NotificationContextProvider, which supplies the Context.
 */
package app.update2;

import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider;

public interface NotificationCanceller {
    final class NotificationHelper {

        public static void cancel(NotificationCanceller notificationCanceller) {
            NotificationContextProvider notificationContextProvider = (NotificationContextProvider) notificationCanceller;
            androidx.core.app.NotificationManagerCompat.from(notificationContextProvider.getContext()).cancel(null, 2);
        }
    }
}
