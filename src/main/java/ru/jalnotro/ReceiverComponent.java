package ru.jalnotro;

/**
 * Receiver and application injectors, plus the builder entry points for the retained and service
 * components.
 */
public abstract class ReceiverComponent implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
        JalnoTroInjector, receivers.AppReceiverInjector,
        ru.jalnotro.product.domain.receiver.ProductReceiverInjector,
        ru.jalnotro.product.domain.receiver.ProductStatusReceiverInjector,
        ru.jalnotro.product.domain.receiver.ProductUpdateReceiverInjector, downloads.DownloadReceiverInjector,
        ru.jalnotro.update.domain.receiver.UpdateReceiverInjector,
        ru.jalnotro.update.domain.receiver.UpdateStatusReceiverInjector {}
