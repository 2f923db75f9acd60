package app.update2;

import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider;

public interface NotificationCanceller {
    final class NotificationHelper {

        public static void cancel(NotificationCanceller notificationCanceller) {
            // Works only when the implementation is also a NotificationContextProvider; any other
            // type throws ClassCastException.
            NotificationContextProvider notificationContextProvider = (NotificationContextProvider) notificationCanceller;
            new i1.w_2(notificationContextProvider.context).b_5.cancel(null, 2);
        }
    }
}
