/*
 * Abstract component type that combines Hilt's fragment context-fix, retained-component builder
 * and service-builder entry points with the application injector and the injectors for the
 * installation, preapproval, download-completed, update and update-status receivers; a concrete
 * subclass has to implement each.
 */
package ru.jalnotro;

public abstract class ReceiverComponent implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
        JalnoTroInjector, ru.jalnotro.product.domain.receiver.InstallationReceiverInjector,
        ru.jalnotro.product.domain.receiver.PreapprovalReceiverInjector,
        ru.jalnotro.product.domain.receiver.DownloadCompletedReceiverInjector,
        ru.jalnotro.update.domain.receiver.UpdateReceiverInjector,
        ru.jalnotro.update.domain.receiver.UpdateStatusReceiverInjector {}
