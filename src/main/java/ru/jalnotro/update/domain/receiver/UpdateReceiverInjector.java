package ru.jalnotro.update.domain.receiver;

/** Injects the alarm receiver's fields. */
public interface UpdateReceiverInjector {
    void inject(RtkAlarmManagerReceiver receiver);
}
