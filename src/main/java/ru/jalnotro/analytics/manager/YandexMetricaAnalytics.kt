/*
 * Turns raw app analytics events into typed events and reports them to Yandex AppMetrica. `send`
 * maps each event name to a typed event, building its fields from the raw event's `options` map
 * through the private readers at the end. Unmapped names return early with no side effects. Mapped
 * events get a flat parameter map built from the client id, the session id, device info and the
 * typed event's fields. `send` then sets or clears the user profile, reports the event under a
 * dash-joined name, and adds a revenue report for confirmed purchases. Labels, filter values and
 * some product names pass through `translate`, which uses the injected `EventFactoryUseCase`.
 */
package ru.jalnotro.analytics.manager

import analytics.event.AppInstallConfirmedEvent
import analytics.event.AppInstallFallbackEvent
import analytics.event.AppInstallRejectedEvent
import analytics.event.AppPurchaseConfirmedEvent
import analytics.event.JalnotroRejectedEvent
import analytics.event.AuthorizationSuccessEvent
import analytics.event.AutoUpdateEvent
import analytics.event.AnalyticsEvent
import analytics.event.ButtonTapEvent
import analytics.event.ElementTapConversionEvent
import analytics.event.ElementTapEvent
import analytics.event.FeedElementTapEvent
import analytics.event.Html5GameCatalogTapEvent
import analytics.event.Html5GamePlayEvent
import analytics.event.InstallMyAppsEvent
import analytics.event.LoginButtonTapEvent
import analytics.event.LoginCallbackEvent
import analytics.event.LoginRedirectEvent
import analytics.event.MyAppsInstallAllEvent
import analytics.event.MyAppsLoadedTabShowEvent
import analytics.event.MyAppsUpdateAllEvent
import analytics.event.MyAppsUpdatesTabShowEvent
import analytics.event.NavigationElementTapEvent
import analytics.event.NonInteractionEvent
import analytics.event.NotDownloadableAppEvent
import analytics.event.NotificationConfirmedEvent
import analytics.event.NotificationSendEvent
import analytics.event.NotificationTapEvent
import analytics.event.ProfileMenuTapEvent
import analytics.event.PurchaseSuccessEvent
import analytics.event.RegistrationSuccessEvent
import analytics.event.RejectedConversionEvent
import analytics.event.ScreenButtonTapEvent
import analytics.event.ScreenConversionEvent
import analytics.event.ScrollEvent
import analytics.event.SearchConfirmedEvent
import analytics.event.SearchElementTapEvent
import analytics.event.ShowEvent
import analytics.event.UpdateMyAppsEvent
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.utils.extensions.formatPrice
import app.action.AnalyticsPayload
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName as EventName
import app.action.RawAnalyticsEvent
import app.config.DeviceInfo
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import java.math.BigDecimal
import java.util.Currency

/**
 * Each call to `send` is independent; the only shared state is in the injected client-id provider
 * and session manager.
 */
class YandexMetricaAnalytics(
    private val clientIdProvider: ClientIdProviderImpl,
    private val analyticsSessionManager: AnalyticsSessionManagerImpl,
    private val translateStringUseCase: EventFactoryUseCase
) : AnalyticsSystem {

    private val framework: AnalyticsFramework = AnalyticsFramework.YANDEX

    override fun send(
        event: RawAnalyticsEvent,
        userId: String?,
        deviceInfo: DeviceInfo,
        analyticsPayload: AnalyticsPayload
    ) {
        // Raw values are looked up by string keys such as "screenName", "productId" and
        // "filterName", and are converted with `toString` where a string is needed.
        val options = event.options

        // Names not mapped here (the ones other systems take) are skipped, as those set to null.
        val parsedEvent: AnalyticsEvent? = when (event.name) {
            // Системные / Авторизация
            EventName.APP_INSTALL -> null
            EventName.APP_CLOSE -> null
            EventName.AUTOSUGGEST_INPUT -> null
            EventName.NOTIFY_ELEMENT_TAP -> null
            EventName.ONBOARDING -> null

            // `getScreenName` and `getCategory` call `toString` on a possibly missing value, so an
            // absent key yields the text "null" rather than a null field.
            EventName.AUTHORIZATION_SUCCESS -> AuthorizationSuccessEvent(getScreenName(event))
            EventName.LOGIN_BUTTON_TAP -> LoginButtonTapEvent(getScreenName(event))
            // A missing "content" becomes an empty state, and "location" is sent later as
            // `buttonLocation`.
            EventName.LOGIN_REDIRECT -> LoginRedirectEvent(
                screenName = getScreenName(event),
                state = getContent(event) ?: "",
                screenKind = options["location"]?.toString()
            )
            EventName.LOGIN_CALLBACK -> LoginCallbackEvent(getScreenName(event), getContent(event) ?: "")
            EventName.REGISTRATION_SUCCESS -> RegistrationSuccessEvent(getScreenName(event))

            // Скачивание и установка
            EventName.APP_PURCHASE_CONFIRMED -> AppPurchaseConfirmedEvent(buildProduct(event), getFilterName(event), getValue(event))
            EventName.APP_INSTALL_CONFIRMED -> AppInstallConfirmedEvent(buildProduct(event), getFilterName(event))
            EventName.APP_INSTALL_REJECTED -> AppInstallRejectedEvent(buildProduct(event), getFilterName(event))
            EventName.APP_INSTALL_FALLBACK -> AppInstallFallbackEvent(buildProduct(event), getFilterName(event))
            EventName.NOT_DOWNLOADABLE_APP -> NotDownloadableAppEvent(buildProduct(event))

            // Обновления приложений
            EventName.MY_APPS_UPDATES_TAB_SHOW -> MyAppsUpdatesTabShowEvent.INSTANCE
            EventName.MY_APPS_LOADED_TAB_SHOW -> MyAppsLoadedTabShowEvent.INSTANCE
            EventName.MY_APPS_UPDATE_ALL -> MyAppsUpdateAllEvent.INSTANCE
            EventName.UPDATE_MY_APPS -> UpdateMyAppsEvent(buildProduct(event))
            EventName.MY_APPS_INSTALL_ALL -> MyAppsInstallAllEvent.INSTANCE
            EventName.INSTALL_MY_APPS -> InstallMyAppsEvent(buildProduct(event))

            // Лента, поиск и клики
            EventName.FEED_ELEMENT_TAP -> FeedElementTapEvent(getEventLabel(event)?.let { translate(it) }.orEmpty(), getFilterName(event), buildProductIfPresent(event, true))
            EventName.SEARCH_ELEMENT_TAP -> SearchElementTapEvent(getEventLabel(event)?.let { translate(it) }.orEmpty(), getFilterName(event))
            // Unlike `getFilterName`, the filter name here is passed through untranslated.
            EventName.SEARCH_CONFIRMED -> SearchConfirmedEvent(getEventLabel(event)?.let { translate(it) }.orEmpty(), options["filterName"]?.toString())
            EventName.ELEMENT_TAP -> ElementTapEvent(getScreenName(event), getFilterName(event), buildProduct(event))
            // `buildProduct` always returns a product, even when no product keys exist, whereas
            // `buildProductIfPresent` returns null when "productId" is absent.
            EventName.BUTTON_TAP -> ButtonTapEvent(getCategory(event), buildProduct(event), getScreenName(event), getValue(event), getEventLabel(event), getFilterName(event))
            EventName.NAVIGATION_ELEMENT_TAP -> NavigationElementTapEvent(getEventLabel(event))
            EventName.SCREEN_BUTTON_TAP -> ScreenButtonTapEvent(getCategory(event), getScreenName(event), getEventLabel(event), getFilterName(event), buildProductIfPresent(event, true))
            EventName.PROFILE_MENU_TAP -> ProfileMenuTapEvent.INSTANCE
            EventName.H5GAMES_CATALOG_TAP -> Html5GameCatalogTapEvent(buildTranslatedProduct(event))
            EventName.H5GAME_PLAY -> Html5GamePlayEvent(buildTranslatedProduct(event))

            // Конверсии / Воронки
            EventName.ELEMENT_TAP_CONVERSION -> ElementTapConversionEvent(getCategory(event), getScreenName(event), getEventLabel(event), buildProductIfPresent(event, false))
            EventName.SHOW -> ShowEvent(getCategory(event), getScreenName(event), getEventLabel(event), getFilterName(event), buildTranslatedProduct(event))
            EventName.PURCHASE_SUCCESS -> PurchaseSuccessEvent(buildTranslatedProduct(event), getScreenName(event))
            EventName.REJECTED_CONVERSION -> RejectedConversionEvent(getScreenName(event), getEventLabel(event)?.let { translate(it) }.orEmpty(), buildTranslatedProduct(event))
            EventName.SCREEN_CONVERSION -> ScreenConversionEvent(getScreenName(event), getEventLabel(event), options["action"]?.toString(), getContent(event), buildProduct(event))
            EventName.JALNOTRO_REJECTED -> JalnotroRejectedEvent(getScreenName(event), getEventLabel(event))

            // Скролл и уведомления
            EventName.SCROLL -> ScrollEvent(getCategory(event), getEventLabel(event)?.let { translate(it) }.orEmpty(), getValue(event), getScreenName(event))
            EventName.NOTIFICATION_TAP -> NotificationTapEvent(parseFilters(event), product = buildProduct(event), screenName = getScreenName(event))
            // The notification events take their filters as an ordered key-to-translated-value map
            // from `parseFilters`, not as a single string.
            EventName.NOTIFICATION_CONFIRMED -> NotificationConfirmedEvent(0, null, parseFilters(event))
            EventName.NOTIFICATION_SEND -> NotificationSendEvent(0, null, parseFilters(event))
            // A missing "action" is sent as an empty string.
            EventName.AUTO_UPDATE -> AutoUpdateEvent(options["action"]?.toString() ?: "", getEventLabel(event), getFilterName(event))

            EventName.NON_INTERACTION -> NonInteractionEvent(
                screenName = getScreenName(event),
                state = getContent(event),
                value = getFilterName(event),
                product = buildProductIfPresent(event, false)
            )

            else -> null
        }

        // Returning here skips the client id, session and user-profile calls as well, so unmapped
        // names leave the SDK untouched.
        if (parsedEvent == null) return

        // `System.currentTimeMillis` gives milliseconds since the epoch, and that value goes into
        // both `hitId` and `timeStamp`.
        val timestampSeconds = System.currentTimeMillis()
        val instanceId = clientIdProvider.getClientId()
        // For example, client id "abc" at 1700000000000 gives the hit id "abc_1700000000000",
        // which is also the key handed to the session manager.
        val hitId = "${instanceId}_${timestampSeconds}"
        val sessionId = analyticsSessionManager.getOrPutSession(hitId)

        // The map takes only non-null values, so each optional field below is added only when
        // present.
        val params = mutableMapOf<String, Any>(
            "mclientID" to instanceId,
            "dId" to deviceInfo.deviceId,
            "hitId" to hitId,
            "sessionId" to sessionId,
            "timeStamp" to timestampSeconds,
            "projectName" to "jalnotro",
            "screenName" to parsedEvent.screenName,
            "actionGroup" to parsedEvent.actionGroup,
            "touchPoint" to "app",
            "firebasePayload" to analyticsPayload.firebasePayload
        )

        // Signed-in events carry `userAuth` 1 plus `userId`; anonymous ones carry `userAuth` 0 and
        // no `userId`.
        params["userAuth"] = if (userId != null) { params["userId"] = userId; 1 } else 0

        parsedEvent.screenKind?.let { params["buttonLocation"] = it }
        parsedEvent.state?.let { params["eventContent"] = it }

        // An absent slug is sent as an empty string.
        parsedEvent.product?.let { product ->
            params["productName"] = product.name
            params["productId"] = product.id
            params["slug"] = product.slug ?: ""
        }

        parsedEvent.category?.let { params["eventCategory"] = it }
        parsedEvent.action?.let { params["eventAction"] = it }
        parsedEvent.label?.let { params["eventLabel"] = it }
        // `eventValue` holds the amount formatted by `formatPrice`, while the revenue report below
        // uses the raw `BigDecimal`.
        parsedEvent.amount?.let { params["eventValue"] = it.formatPrice() }

        // В filterName уходит value, а при его отсутствии params
        (parsedEvent.value ?: parsedEvent.params)?.let { params["filterName"] = it }

        analyticsPayload.appsflyerInstallId?.let { params["appsflyerId"] = it }

        // Отправка UserProfile (инкапсулируем значения UserID, mclientID, profileId)
        if (userId != null) {
            // The client id is read from the provider a second time, for the profile attribute.
            val mclientValue = clientIdProvider.getClientId()

            val profile = UserProfile.newBuilder().apply {
                // `userId` is stored under both the "userId" and "profileId" attributes.
                apply(Attribute.customString("mclientID").withValue(mclientValue))
                apply(Attribute.customString("userId").withValue(userId))
                apply(Attribute.customString("profileId").withValue(userId))
            }.build()

            YandexMetrica.setUserProfileID(userId)
            YandexMetrica.reportUserProfile(profile)
        } else {
            // Anonymous events clear any profile ID set by an earlier signed-in call.
            YandexMetrica.setUserProfileID(null)
        }

        // Формируем специальное имя события для Яндекс.Метрики
        val ymEventName = when (parsedEvent) {
            is NonInteractionEvent -> "scrn"
            else -> buildList {
                parsedEvent.category?.let { add(it) }
                // Only the part of the action after its last underscore is kept, and an action
                // with no underscore is kept whole. For example, category "catalog", action
                // "element_tap", label "banner" and no state give "catalog-tap-banner".
                parsedEvent.action?.substringAfterLast('_')?.let { add(it) }
                parsedEvent.label?.let { add(it) }
                parsedEvent.state?.let { add(it) }
            }.joinToString("-")
        }

        // When an event has no category, action, label or state, the joined name is an empty
        // string.
        YandexMetrica.reportEvent(ymEventName, params)

        if (parsedEvent is AppPurchaseConfirmedEvent) {
            // The amount is converted to micros, so 199.99 becomes 199990000; `toLong` drops any
            // digits beyond six decimal places, and a missing amount gives zero.
            val revenue = Revenue.newBuilderWithMicros(
                (parsedEvent.amount ?: BigDecimal.ZERO).multiply(BigDecimal(1_000_000)).toLong(),
                Currency.getInstance("RUB")
            ).withProductID(parsedEvent.product!!.id).withPayload(params.toString()).build()
            YandexMetrica.reportRevenue(revenue)
        }
    }

    private fun translate(english: String): String {
        // When the use case returns null, the result is an empty string, not the original English
        // text.
        return translateStringUseCase.translate(english).orEmpty()
    }

    private fun getScreenName(e: RawAnalyticsEvent): String = e.options["screenName"].toString()
    private fun getCategory(e: RawAnalyticsEvent): String = e.options["category"].toString()
    private fun getContent(e: RawAnalyticsEvent): String? = e.options["content"]?.toString()
    /**
     * A present filter name is always translated; an absent one stays null.
     */
    private fun getFilterName(e: RawAnalyticsEvent): String? = e.options["filterName"]?.let { translate(it.toString()) }
    /**
     * Splits "filterName" on ';' and turns each piece into a key/value pair, keeping the original
     * order; a missing key gives null.
     */
    private fun parseFilters(e: RawAnalyticsEvent): LinkedHashMap<String, Any>? =
        e.options["filterName"]?.toString()?.split(";")?.associateTo(LinkedHashMap()) { filter ->
            var key = ""
            var value = ""
            // Characters are added to `value` only after the key is set, so the '=' that ends the
            // key is not part of the value. For example, "genre=Action;sort=new" gives
            // genre→translate("Action") and sort→translate("new").
            filter.forEachIndexed { index, char ->
                if (key.isNotEmpty()) {
                    value += char
                }
                // Ключ — всё до первого '=', стоящего не в начале строки
                if (key.isEmpty() && char == '=' && index != 0) {
                    // A piece with no '=', or with '=' only at index 0, keeps an empty key and
                    // value. A later piece with the same key replaces the earlier one in the map.
                    key = filter.take(index)
                }
            }
            key to translate(value)
        }
    /**
     * The label is returned untranslated here; callers that need a translation apply `translate`
     * themselves.
     */
    private fun getEventLabel(e: RawAnalyticsEvent): String? = e.options["eventLabel"]?.toString()
    /**
     * Missing keys become the text "null" in the id, name or slug.
     */
    private fun buildProduct(e: RawAnalyticsEvent): AnalyticsProduct = AnalyticsProduct(e.options["productId"].toString(), e.options["productName"].toString(), e.options["slug"].toString())
    /**
     * Only the presence of "productId" is checked, and `translateName` chooses between the
     * translated and the raw product name.
     */
    private fun buildProductIfPresent(e: RawAnalyticsEvent, translateName: Boolean): AnalyticsProduct? = if (e.options.containsKey("productId")) if (translateName) buildTranslatedProduct(e) else buildProduct(e) else null
    /**
     * Only the product name is translated; the id and slug are kept as they are.
     */
    private fun buildTranslatedProduct(e: RawAnalyticsEvent): AnalyticsProduct = AnalyticsProduct(e.options["productId"].toString(), translate(e.options["productName"].toString()), e.options["slug"].toString())
    /**
     * A value of any other type, including other number types, gives null.
     */
    private fun getValue(e: RawAnalyticsEvent): BigDecimal? = e.options["value"] as? BigDecimal
}
