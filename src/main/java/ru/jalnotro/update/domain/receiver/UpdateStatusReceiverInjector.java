package ru.jalnotro.update.domain.receiver;

/** Injects the boot receiver's fields. */
public interface UpdateStatusReceiverInjector {
    void inject(BootCompleteReceiver receiver);
}
