package ru.jalnotro;

/**
 * Receiver and application injectors, plus the builder entry points for the retained and service
 * components.
 */
public abstract class ReceiverComponent implements contextfix.FragmentContextFix.FragmentContextFixEntryPoint,
        managers.RetainedComponentManager.RetainedComponentBuilderEntryPoint,
        managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, generated.InjectableComponent,
        JalnoTroInjector, receivers.AppReceiverInjector,
        ru.jalnotro.product.domain.receiver.ProductReceiverInjector,
        ru.jalnotro.product.domain.receiver.ProductStatusReceiverInjector,
        ru.jalnotro.product.domain.receiver.ProductUpdateReceiverInjector, downloads.DownloadReceiverInjector,
        ru.jalnotro.update.domain.receiver.UpdateReceiverInjector,
        ru.jalnotro.update.domain.receiver.UpdateStatusReceiverInjector {}
