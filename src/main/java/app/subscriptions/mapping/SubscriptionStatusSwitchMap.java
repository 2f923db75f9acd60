/*
 * Fills, once at class initialization, an int array indexed by SubscriptionStatusRemote ordinal:
 * ACTIVE gets 1, CANCELLED 2, DISABLED 3 and SUSPENDED 4, and any other constant keeps 0.
 */
package app.subscriptions.mapping;

import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote;

/**
 * Таблица соответствия значений SubscriptionStatusRemote
 * номерам веток switch
 */
public final class SubscriptionStatusSwitchMap {
    public static final int[] $SwitchMap$ru$jalnotro$subscriptions$data$entity$SubscriptionStatusRemote;

    static {
        int[] map = new int[SubscriptionStatusRemote.values().length];
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError
        // and leaves only its own slot at 0.
        try {
            map[SubscriptionStatusRemote.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SubscriptionStatusRemote.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SubscriptionStatusRemote.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[SubscriptionStatusRemote.SUSPENDED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$ru$jalnotro$subscriptions$data$entity$SubscriptionStatusRemote = map;
    }
}
