/*
 * Turns raw app analytics events into typed event objects and forwards them to the MtsAnalyticsApi
 * SDK with a flat map of string dimensions. send first pushes user-level values and, for one event
 * name, an authentication event. It then maps the event name to a typed event in a when block and
 * stops for any name that block does not list. Finally it builds dimensions, including a hit id
 * and a session id, and tracks either a screen event or a custom event. The private extension
 * helpers at the end read keys from the raw event's options map, and some of them pass the text
 * through the translation use case.
 */
package ru.jalnotro.analytics.manager

import android.content.Context
import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import app.config.DeviceInfo
import analytics.event.AppInstallConfirmedEvent
import analytics.event.AppInstallFallbackEvent
import analytics.event.AppInstallRejectedEvent
import analytics.event.AppPurchaseConfirmedEvent
import analytics.event.JalnotroRejectedEvent
import analytics.event.AuthorizationSuccessEvent
import analytics.event.AutoUpdateEvent
import analytics.event.ButtonTapEvent
import analytics.event.ElementTapConversionEvent
import analytics.event.ElementTapEvent
import analytics.event.FeedElementTapEvent
import analytics.event.Html5GameCatalogTapEvent
import analytics.event.Html5GamePlayEvent
import analytics.event.InstallMyAppsEvent
import analytics.event.LoginButtonTapEvent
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
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.utils.extensions.formatPrice
import java.math.BigDecimal
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk.publicapi.event2.Event2

/**
 * Sends analytics through one lazily built SDK instance. The client id provider is read twice per
 * send, and the session manager is keyed by the hit id built in send.
 */
public class MtsAnalyticsSystem(
  private val clientIdProvider: ClientIdProvider,
  private val analyticsSessionManager: AnalyticsSessionManager,
  private val translateStringUseCase: EventFactoryUseCase,
  val context: Context,
) : AnalyticsSystem {
  /**
   * Tags this implementation with the MTS framework value, so callers can tell it apart from other
   * AnalyticsSystem implementations.
   */
  val analyticsFramework: AnalyticsFramework = AnalyticsFramework.MTS
  /**
   * The API is built on the first send call, not when this class is constructed.
   */
  private val analyticsApi: Lazy<MtsAnalyticsApi> = lazy {
    MtsAnalyticsApiProvider(this)()
  }

  /**
   * Runs in three stages: user-level tracking, mapping to a typed event, then dimension building
   * and tracking. A raw event whose name has no branch below still gets the three user-level track
   * calls before it returns.
   */
  override fun send(
    event: RawAnalyticsEvent,
    userId: String?,
    deviceInfo: DeviceInfo,
    analyticsPayload: AnalyticsPayload,
  ) {
          val clientId = clientIdProvider.getClientId()
    
    // The first access to analyticsApi.value builds the API here. Kotlin's default lazy is
    // synchronized, so concurrent first calls share one instance. A null userId is sent as the
    // four-letter string "null", not omitted.
    analyticsApi.value.track("userId", userId ?: "null")
    analyticsApi.value.track("mclientID", clientId)
    analyticsApi.value.track("environment", "prod")
    // The authentication event goes out only when both "state" and "redirectUrl" exist in options.
    // MTCID_INIT has no branch in the when below, so such events end at its else branch and no
    // Event2 is tracked.
    if (event.name == AnalyticsEventName.MTCID_INIT) {
      event.options["state"]?.toString()?.let { state ->
        event.options["redirectUrl"]?.toString()?.let { redirectUrl ->
          analyticsApi.value.sendAuthenticationEvent(
            state,
            redirectUrl
          )
        }
      }
    }

            
    // Each branch builds a typed event from options via the helpers below. Whether the product
    // name and filter value are translated varies by branch.
    val yandexEvent = when (event.name) {
      AnalyticsEventName.LOGIN_BUTTON_TAP -> 
        LoginButtonTapEvent(
          screenName = event.getScreenName()
        )
      
      AnalyticsEventName.AUTHORIZATION_SUCCESS -> 
        AuthorizationSuccessEvent(
          screenName = event.getScreenName()
        )
      
      // The product is attached only when options contain "productId", and its name is left
      // untranslated, unlike FEED_ELEMENT_TAP.
      AnalyticsEventName.NON_INTERACTION -> 
        NonInteractionEvent(
          screenName = event.getScreenName(),
          state = event.options["content"]?.toString(),
          value = event.getFilterName(),
          product = event.getProductOptional(translate = false)
        )
      
      AnalyticsEventName.PROFILE_MENU_TAP -> 
        ProfileMenuTapEvent.INSTANCE
      
      AnalyticsEventName.MY_APPS_UPDATES_TAB_SHOW -> 
        MyAppsUpdatesTabShowEvent.INSTANCE
      
      AnalyticsEventName.MY_APPS_LOADED_TAB_SHOW -> 
        MyAppsLoadedTabShowEvent.INSTANCE
      
      AnalyticsEventName.MY_APPS_UPDATE_ALL -> 
        MyAppsUpdateAllEvent.INSTANCE
      
      AnalyticsEventName.UPDATE_MY_APPS -> 
        UpdateMyAppsEvent(
          product = event.getProduct()
        )
      
      AnalyticsEventName.MY_APPS_INSTALL_ALL -> 
        MyAppsInstallAllEvent.INSTANCE
      
      AnalyticsEventName.INSTALL_MY_APPS -> 
        InstallMyAppsEvent(
          product = event.getProduct()
        )
      
      AnalyticsEventName.NOT_DOWNLOADABLE_APP -> 
        NotDownloadableAppEvent(
          product = event.getProduct()
        )
      
      // A missing "eventLabel" becomes an empty category name. A label the use case cannot
      // translate also becomes "", through translate's orEmpty.
      AnalyticsEventName.FEED_ELEMENT_TAP -> 
        FeedElementTapEvent(
          categoryName = event.getEventLabel()?.translate().orEmpty(),
          value = event.getFilterName(),
          product = event.getProductOptional(translate = true)
        )
      
      AnalyticsEventName.SEARCH_ELEMENT_TAP -> 
        SearchElementTapEvent(
          categoryName = event.getEventLabel()?.translate().orEmpty(),
          value = event.getFilterName()
        )
      
      AnalyticsEventName.ELEMENT_TAP -> 
        ElementTapEvent(
          screenName = event.getScreenName(),
          value = event.getFilterName(),
          product = event.getProduct()
        )
      
      AnalyticsEventName.BUTTON_TAP -> 
        ButtonTapEvent(
          category = event.getCategory(),
          product = event.getProduct(),
          screenName = event.getScreenName(),
          amount = event.getEventValue(),
          label = event.getEventLabel(),
          value = event.getFilterName()
        )
      
      AnalyticsEventName.NAVIGATION_ELEMENT_TAP -> 
        NavigationElementTapEvent(
          event.getEventLabel()
        )
      
      AnalyticsEventName.REGISTRATION_SUCCESS -> 
        RegistrationSuccessEvent(
          screenName = event.getScreenName()
        )
      
      AnalyticsEventName.SCREEN_BUTTON_TAP -> 
        ScreenButtonTapEvent(
          category = event.getCategory(),
          screenName = event.getScreenName(),
          label = event.getEventLabel(),
          value = event.getFilterName(),
          product = event.getProductOptional(translate = true)
        )
      
      AnalyticsEventName.APP_INSTALL_CONFIRMED -> 
        AppInstallConfirmedEvent(
          product = event.getProduct(),
          value = event.getFilterName()
        )
      
      AnalyticsEventName.APP_INSTALL_REJECTED -> 
        AppInstallRejectedEvent(
          product = event.getProduct(),
          value = event.getFilterName()
        )
      
      AnalyticsEventName.APP_INSTALL_FALLBACK -> 
        AppInstallFallbackEvent(
          product = event.getProduct(),
          value = event.getFilterName()
        )
      
      AnalyticsEventName.NOTIFICATION_TAP -> 
        NotificationTapEvent(
          value = event.getFilterName(),
          product = event.getProduct(),
          screenName = event.getScreenName(),
        )
      
      // Passed positionally: a literal 0, the translated filter name and null. NOTIFICATION_SEND
      // below builds its event the same way.
      AnalyticsEventName.NOTIFICATION_CONFIRMED -> 
        NotificationConfirmedEvent(
          0, event.getFilterName(), null
        )
      
      AnalyticsEventName.NOTIFICATION_SEND -> 
        NotificationSendEvent(
          0, event.getFilterName(), null
        )
      
      // Reads "filterName" directly, so this branch sends the raw text without the translation
      // that getFilterName applies.
      AnalyticsEventName.SEARCH_CONFIRMED -> 
        SearchConfirmedEvent(
          categoryName = event.getEventLabel()?.translate().orEmpty(),
          value = event.options["filterName"]?.toString()
        )

      // Products here always exist and carry translated names. A missing productId yields the text
      // "null" as the id, because of Any?.toString().
      AnalyticsEventName.HTML5_GAME_CATALOG_TAP -> Html5GameCatalogTapEvent(
        event.getProductWithTranslatedName(),
      )
      
      AnalyticsEventName.HTML5_GAME_PLAY -> Html5GamePlayEvent(
        event.getProductWithTranslatedName(),
      )
      
      AnalyticsEventName.ELEMENT_TAP_CONVERSION -> ElementTapConversionEvent(
        category = event.getCategory(),
        screenName = event.getScreenName(),
        label = event.getEventLabel(),
        product = event.getProductOptional(translate = false)
      )

      AnalyticsEventName.SHOW -> ShowEvent(
        category = event.getCategory(),
        screenName = event.getScreenName(),
        label = event.getEventLabel(),
        product = event.getProductWithTranslatedName(),
        value = event.getFilterName()
      )

      AnalyticsEventName.PURCHASE_SUCCESS -> PurchaseSuccessEvent(
        product = event.getProductWithTranslatedName(),
        screenName = event.getScreenName(),
      )

      AnalyticsEventName.REJECTED_CONVERSION -> RejectedConversionEvent(
        screenName = event.getScreenName(),
        label = event.getEventLabel(),
        product = event.getProductWithTranslatedName()
                    )
      
      AnalyticsEventName.APP_PURCHASE_CONFIRMED -> AppPurchaseConfirmedEvent(
        product = event.getProduct(),
        value = event.getFilterName(),
        amount = event.getEventValue()
      )
      
      AnalyticsEventName.SCREEN_CONVERSION -> ScreenConversionEvent(
        screenName = event.getScreenName(),
        label = event.getEventLabel(),
        action = event.options["action"]?.toString(),
        state = event.options["content"]?.toString(),
        product = event.getProduct()
      )
      
      AnalyticsEventName.JALNOTRO_REJECTED -> JalnotroRejectedEvent(
        screenName = event.getScreenName(),
        label = event.getEventLabel(),
      )
      
      // A missing "action" becomes "" here, while SCREEN_CONVERSION passes null for the same case.
      AnalyticsEventName.AUTO_UPDATE -> AutoUpdateEvent(
        action = event.options["action"]?.toString().orEmpty(),
        label = event.getEventLabel(),
        value = event.getFilterName(),
      )
      
      AnalyticsEventName.SCROLL -> ScrollEvent(
        event.getCategory(),
        event.getEventLabel()?.translate().orEmpty(),
        event.getEventValue(),
        event.getScreenName(),
      )

      else -> {
        // not used
        return
      }
    }
    
    // Timestamp and client id together form hitId. For example, client "abc" at 12345 ms gives
    // "abc_12345".
    val currentTimestamp = System.currentTimeMillis()
    val eventClientId = clientIdProvider.getClientId()
    val hitId = "${eventClientId}_$currentTimestamp"
    // The session manager receives the new hitId and returns a session id. Whether it reuses an
    // existing session is decided inside getOrPutSession.
    val sessionId = analyticsSessionManager.getOrPutSession(hitId)
    
    // These keys are always present. The optional ones below are added only when their source
    // value is non-null.
    val params = mutableMapOf<String, String>(
      "mclientID" to eventClientId,
      "dId" to deviceInfo.deviceId,
      "hitId" to hitId,
      "sessionId" to sessionId,
      "timeStamp" to currentTimestamp.toString(),
      
      "projectName" to "sampleproject",
      "screenName" to yandexEvent.screenName,
      "actionGroup" to yandexEvent.actionGroup,
      "touchPoint" to "app",
      "environment" to "prod",
    )
    // The assignment runs inside the if, so "userId" is added before "userAuth" is set to "1". An
    // anonymous event gets "0" and no "userId" key.
    params["userAuth"] = if (userId != null) {
      params["userId"] = userId
      "1"
    } else "0"
    yandexEvent.screenKind?.let { params["buttonLocation"] = it }
    yandexEvent.state?.let { params["eventContent"] = it }
    
    // Product fields can be the literal text "null" when the product came from getProduct or
    // getProductWithTranslatedName without the matching options. A null slug becomes "".
    yandexEvent.product?.let { product ->
      params["productName"] = product.name
      params["productId"] = product.id
      params["slug"] = product.slug.orEmpty()
    }
    
    yandexEvent.category?.let { params["eventCategory"] = it }
    yandexEvent.action?.let { params["eventAction"] = it }
    yandexEvent.label?.let { params["eventLabel"] = it }
    // Present only when options held a BigDecimal under "value", since getEventValue returns null
    // for any other type.
    yandexEvent.amount?.let { params["eventValue"] = it.formatPrice() }
    yandexEvent.value?.let { params["filterName"] = it }
    // Added only when the payload carries an install id. It is not taken from the event's options.
    analyticsPayload.appsflyerInstallId?.let { params["appsflyerId"] = it }
    // Non-interaction events are always named "scrn". Other events join their non-null parts with
    // "-": category "c", action "x_tap", label null and state "s" give "c-tap-s".
    val eventName = if (yandexEvent is NonInteractionEvent) {
      "scrn"
    } else {
      listOfNotNull(
        yandexEvent.category,
        yandexEvent.action?.substringAfterLast('_'),
        yandexEvent.label,
        yandexEvent.state
      ).joinToString("-")
    }
    // The same params map becomes the custom dimensions in both cases. Only the Event2 subtype and
    // its name differ.
    val event2 = if (yandexEvent is NonInteractionEvent) {
      val screenName = params["screenName"] ?: eventName
      Event2.ScreenEvent(
        screenName = screenName,
        customDimensions = params
      )
    } else {
      Event2.CustomEvent(
        eventName = eventName,
        customDimensions = params
      )
    }
    
    // The typed event goes out only after the user-level track calls at the top of send.
    analyticsApi.value.track(event2)
  }
  
  /**
   * A null result from the use case becomes "", so a failed translation sends an empty string
   * rather than the source text.
   */
  private fun String.translate(): String =
    translateStringUseCase.translate(this).orEmpty()
  
  /**
   * Kotlin's Any?.toString() turns a missing key into the text "null", so screenName is never
   * null. getCategory behaves the same way.
   */
  private fun RawAnalyticsEvent.getScreenName(): String =
    options["screenName"].toString()
  
  private fun RawAnalyticsEvent.getCategory(): String =
    options["category"].toString()
  
  /**
   * Returns null only when the key is absent. Otherwise it returns the translation, which can be
   * "".
   */
  private fun RawAnalyticsEvent.getFilterName(): String? =
    options["filterName"]?.toString()?.translate()
  
  private fun RawAnalyticsEvent.getEventLabel(): String? =
    options["eventLabel"]?.toString()
  
  /**
   * All three fields use Any?.toString(), so missing keys produce "null" strings rather than
   * nulls.
   */
  private fun RawAnalyticsEvent.getProduct(): AnalyticsProduct = AnalyticsProduct(
    id = options["productId"].toString(),
    name = options["productName"].toString(),
    slug = options["slug"].toString(),
  )
  
  /**
   * Only "productId" is checked. If that key exists, missing "productName" or "slug" still become
   * "null" text.
   */
  private fun RawAnalyticsEvent.getProductOptional(translate: Boolean): AnalyticsProduct? =
    if (options.containsKey("productId")) {
      if (translate) getProductWithTranslatedName() else getProduct()
    } else {
      null
    }
  
  /**
   * Same as getProduct, except the name is translated. A missing "productName" therefore sends
   * "null" to the translation use case.
   */
  private fun RawAnalyticsEvent.getProductWithTranslatedName(): AnalyticsProduct = AnalyticsProduct(
    id = options["productId"].toString(),
    name = options["productName"].toString().translate(),
    slug = options["slug"].toString(),
  )
  
  /**
   * The safe cast returns null for numbers stored as Int, Double or String, so only BigDecimal
   * values reach eventValue.
   */
  private fun RawAnalyticsEvent.getEventValue(): BigDecimal? =
    options["value"] as? BigDecimal
}
