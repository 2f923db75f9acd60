/*
 * Groups thirty public, non-final fields, one per module or helper object, in one place. Nothing
 * in the class assigns them, so each starts as null and holds whatever a caller later stores.
 * There is no constructor logic, validation or copying: readers get the exact reference that was
 * stored, and a field read before it is set yields null.
 */
package ru.jalnotro;

public final class AppDependencies {
    public analytics.AnalyticsModule analyticsModule;
    public com.google.gson.internal.a_2 gsonModule;
    public com.google.common.base.a_2 guavaBaseModule;
    public cache.CacheModule cacheModule;
    public auth.AuthModule authModule;
    public ui.UiModule uiModule;
    public settings.SettingsModule settingsModule;
    public environment.EnvironmentModule environmentModule;
    public environment.ConfigModule configModule;
    public auth.TokenModule tokenModule;
    public threading.DispatchersModule dispatchersModule;
    public data.RepositoryModule repositoryModule;
    public environment.DeviceModule deviceModule;
    public ru.jalnotro.common.domain.usecase.PlatformInfoProvider platformInfoProvider;
    public purchases.PurchasesModule purchasesModule;
    public notifications.NotificationsModule notificationsModule;
    public purchases.PaymentsModule paymentsModule;
    public purchases.BillingModule billingModule;
    public images.ImagesModule imagesModule;
    public media.MediaModule mediaModule;
    public installer.InstallerModule installerModule;
    public data.DatabaseModule databaseModule;
    public navigation.NavigationModule navigationModule;
    public profile.ProfileModule profileModule;
    public com.google.common.collect.e_2 guavaCollectModule;
    public games.GamesModule gamesModule;
    public data.DaoModule daoModule;
    public web.WebModule webModule;
    public io.reactivex.internal.util.b_2 rxModule;
    public services.ServicesModule servicesModule;
}
