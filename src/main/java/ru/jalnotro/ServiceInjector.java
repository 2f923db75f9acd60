/*
 * Fills the injected fields of four services from the singleton component. Each method reads the
 * application context, dispatchers and factory methods off the singleton and builds fresh objects
 * on every call; the only state kept is the singleton reference. BaseMessagingService.onCreate
 * reaches injectMessagingService through the service component before calling super.onCreate, so
 * the messaging service's fields are set before the base FirebaseMessagingService setup runs.
 */
package ru.jalnotro;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import push.SendFcmTokenUseCase;

import ru.jalnotro.analytics.domain.usecase.ContextAnalyticsUseCase;
import ru.jalnotro.analytics.domain.usecase.SessionAnalyticsUseCase;
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl;
import ru.jalnotro.aplus.domain.service.APlusMetricService;
import ru.jalnotro.aplus.domain.service.APlusService;
import ru.jalnotro.aplus.domain.usecase.APlusActiveUseCaseImpl;
import ru.jalnotro.common.domain.usecase.notification.AnalyticsRemoteNotificationHandler;
import ru.jalnotro.common.domain.usecase.notification.NotificationContextHolder;
import ru.jalnotro.push.domain.HasGoogleServicesUseCase;
import ru.jalnotro.push.domain.PushNotificationChannelImpl;
import ru.jalnotro.push.service.JalnoTroMessagingService;
import ru.jalnotro.storage.domain.usecase.aplus.metrics.APlusMetricDaoBridge;
import ru.jalnotro.support.domain.service.JalnoTroEltebexNotificationService;

import coroutines.CoroutinesModule;
import coroutines.IoDispatcherFactory;
import coroutines.MainDispatcherFactory;

public final class ServiceInjector extends ServiceComponent {
    public final JalnoTroComponent2 singletonComponent;

    public ServiceInjector(JalnoTroComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    public final void injectEltebexNotificationService(JalnoTroEltebexNotificationService service) {
        // The context is read from the singleton's contextHolder and passed through Preconditions.checkNotNullFromProvides before
        // use. Every context read in this class follows the same pattern.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.contextHolder);
        // A null context throws NullPointerException here, so injection fails instead of storing a
        // holder built on null.
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        service.getPendingIntentMainActivityUseCase = new NotificationContextHolder(context);
    }

    @Override
    public final void injectMessagingService(JalnoTroMessagingService service) {
        // The context module is read once into a local and reused for both the handler context and
        // the analytics context.
        ApplicationContextModule contextHolder = singletonComponent.contextHolder;
        Context handlerContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder);
        dagger.internal.Preconditions.checkNotNullFromProvides(handlerContext);
        // createAnalyticsManager() is called once here for the context use case and again for the
        // session use case.
        AnalyticsManagerImpl analyticsManager = singletonComponent.createAnalyticsManager();
        // Each provideContext result is checked on its own, so every context handed to a
        // constructor below is non-null.
        Context analyticsContext = ApplicationContextModule_ProvideContextFactory.provideContext(contextHolder);
        dagger.internal.Preconditions.checkNotNullFromProvides(analyticsContext);
        ContextAnalyticsUseCase contextAnalyticsUseCase = new ContextAnalyticsUseCase(analyticsManager, analyticsContext);
        AnalyticsManagerImpl sessionAnalyticsManager = singletonComponent.createAnalyticsManager();
        SessionAnalyticsUseCase sessionAnalyticsUseCase = new SessionAnalyticsUseCase(sessionAnalyticsManager);
        // The handler gets the first context plus both analytics use cases, each wrapping the
        // result of a separate createAnalyticsManager call.
        service.showExternalPushUseCase = new AnalyticsRemoteNotificationHandler(handlerContext, contextAnalyticsUseCase, sessionAnalyticsUseCase);
        // Taken from the singleton's provider and cast; if the provider yields another type the
        // cast throws ClassCastException and the remaining fields stay unset.
        service.sendFCMTokenUseCase = (SendFcmTokenUseCase) singletonComponent.sendFcmTokenUseCaseProvider.get();
        // The context module is read again for the push channel; channelContext and
        // servicesContext come from two separately checked calls.
        ApplicationContextModule pushContextHolder = singletonComponent.contextHolder;
        Context channelContext = ApplicationContextModule_ProvideContextFactory.provideContext(pushContextHolder);
        dagger.internal.Preconditions.checkNotNullFromProvides(channelContext);
        Context servicesContext = ApplicationContextModule_ProvideContextFactory.provideContext(pushContextHolder);
        dagger.internal.Preconditions.checkNotNullFromProvides(servicesContext);
        HasGoogleServicesUseCase hasGoogleServicesUseCase = new HasGoogleServicesUseCase(servicesContext);
        // The channel implementation takes its own context plus the Google-services check built
        // just above on the second context.
        service.createPushChannelUseCase = new PushNotificationChannelImpl(channelContext, hasGoogleServicesUseCase);
    }

    public final void injectAPlusService(APlusService service) {
        // createSafeLauncher runs on each injection, so the active-state use case wraps whatever
        // the singleton returns at that moment; this service gets only the IO dispatcher.
        service.aPlusActiveUseCase = new APlusActiveUseCaseImpl(singletonComponent.createSafeLauncher());
        service.dispatcherIo = IoDispatcherFactory.provide(singletonComponent.coroutineModule);
    }

    public final void injectAPlusMetricService(APlusMetricService service) {
        service.getStoredAuthTokenUseCase = singletonComponent.createStoredAuthTokenUseCase();
        // The metric DAO comes from a singleton factory method and is wrapped in
        // APlusMetricDaoBridge so it can serve as the save use case.
        service.saveAPlusMetricUseCase = new APlusMetricDaoBridge(singletonComponent.createAPlusMetricDao());
        // One local read of coroutineModule feeds both the IO and the main dispatcher.
        CoroutinesModule dispatchersModule = singletonComponent.coroutineModule;
        service.dispatcher = IoDispatcherFactory.provide(dispatchersModule);
        service.dispatcherMain = MainDispatcherFactory.provide(dispatchersModule);
    }
}
