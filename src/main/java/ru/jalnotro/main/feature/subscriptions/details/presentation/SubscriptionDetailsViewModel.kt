/*
 * Drives the subscription details screen. It reads the subscription passed in the fragment
 * arguments, streams fresh data for it, and turns each version into a flat list of adapter items
 * published through a state flow. One-off requests such as dismiss, retry and opening the pay flow
 * go out through a separate event flow. The latest SubscriptionData is kept in the
 * SavedStateHandle: loading writes it there, and both button handlers read it back to build
 * pay-flow arguments. Stream errors either replace the content with a warning or close the screen.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation

import app.callbacks3.AdapterItem
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model4.Resource
import ru.jalnotro.aplus.domain.usecase.IsSubscribedAPlusUseCaseImpl
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.UnknownException
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.presentation.adapter.DividerItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.SubscriptionDetailsAdditionalButtonItem
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.SubscriptionDetailsButtonItem
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.SubscriptionDetailsHeaderItem
import ru.jalnotro.main.feature.subscriptions.details.presentation.adapter.SubscriptionDetailsItem
import ru.jalnotro.main.feature.subscriptions.details.presentation.entity.SubscriptionDetailsArguments
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.collection.ShimmerLayoutSpec
import app.collection.SizeSpec
import app.subscriptions.ui.CancelLabel
import app.subscriptions.ui.SubscriptionAction
import app.subscriptions.ui.SubscriptionDetailsHeaderAdapterData
import app.subscriptions.ui.SubscriptionDetailsUiState
import app.subscriptions.ui.SubscriptionItem
import app.subscriptions.ui.SubscriptionMessage
import app.subscription.mapper.appIcon
import app.subscription.mapper.appName
import app.subscription.mapper.asSubscriptionPayArguments
import kotlinx.coroutines.flow.map
import app.util.isTrueValue

internal class SubscriptionDetailsViewModel(
  val savedStateHandle: SavedStateHandle,
  private val initialDataUseCase: FragmentArgsHolder<Any>,
  private val getSubscriptionUseCase: GetSubscriptionUseCaseImpl,
  private val getCurrentUserInfoUseCase: UserInfoFlowImpl,
  private val isSubscribedAPlusUseCase: IsSubscribedAPlusUseCaseImpl
) : ViewModel() {

  /**
   * Every update builds a new SubscriptionDetailsUiState with only one argument set, error or
   * content, so the other field falls back to its default.
   */
  private val uiState = MutableStateFlow(SubscriptionDetailsUiState())
  val uiStateFlow = uiState.asStateFlow()

  private val events = ChannelFlowHolder<SubscriptionAction>()
  val eventFlow = events.asFlow()

  init {
    // The unchecked cast throws ClassCastException if the holder returns any other type.
    // loadSubscriptionInfo performs the same cast on each call.
    val arguments = initialDataUseCase.getArguments() as SubscriptionDetailsArguments

    // This runs on every ViewModel creation and overwrites any value restored under this key. It
    // makes sure the fallback in loadSubscriptionInfo and the button handlers have data before the
    // first network result arrives.
    savedStateHandle[KEY_SUBSCRIPTION_ARG] = arguments.subscriptionData

    loadSubscriptionInfo()

    viewModelScope.launch {
      // Collects for the whole life of viewModelScope. Each emission that is not Resource.Empty
      // and carries null data sends another Retry, so repeated values like that produce repeated
      // events.
      getCurrentUserInfoUseCase().collect { value ->
        if (value !is Resource.Empty && value.data == null) {
          events.setValue(SubscriptionAction.Retry)
        }
      }
    }
  }

  /**
   * Only the Subscription type is checked: it waits for the first value of observeSubscribed and
   * passes it through isTrueValue. Every other type returns true without suspending.
   */
  private suspend fun canShowRenewBtn(orderId: String, subscriptionDataType: SubscriptionDataType): Boolean {
    return when (subscriptionDataType) {
      SubscriptionDataType.Subscription -> isSubscribedAPlusUseCase
        .observeSubscribed(orderId)
        .first()
        .isTrueValue()
      else -> true
    }
  }

  private fun showWarning(content: WarningContent) {
    uiState.update {
      SubscriptionDetailsUiState(
        error = content
      )
    }
  }

  private fun finishScreen() {
    events.setValue(SubscriptionAction.Dismiss)
  }

  /**
   * Public so the screen can call it again, for example after a warning. Each call starts a new
   * collection in viewModelScope.
   */
  fun loadSubscriptionInfo() {
    val arguments = initialDataUseCase.getArguments() as SubscriptionDetailsArguments
    val initialData = arguments.subscriptionData
    // An order id stored under KEY_ORDER_ID_ARG takes precedence over the one in the arguments.
    // The subscription id and type always come from the arguments.
    val orderId = savedStateHandle.get<String?>(KEY_ORDER_ID_ARG) ?: initialData.orderId

    // Prefers the last saved data, so a reload first shows the most recent known values instead of
    // the original arguments.
    val oldFallbackSubscriptionData = savedStateHandle.get<SubscriptionData?>(KEY_SUBSCRIPTION_ARG)
      ?: initialData

    // getOrThrow turns a failed result into an exception, and the catch block below maps that
    // exception to a screen state.
    getSubscriptionUseCase.getSubscription(
      orderId = orderId,
      subscriptionId = initialData.subscriptionId,
      type = initialData.type
    ).map { it.getOrThrow() }.onStart {
      // Renders the fallback before any network value arrives. With isLoading true, the status,
      // date, order id and button rows become shimmers, and canRenew is false.
      showSubscription(oldFallbackSubscriptionData, isLoading = true, canRenew = false)
    }.onEach { subscriptionData ->
      savedStateHandle[KEY_SUBSCRIPTION_ARG] = subscriptionData
      // Uses the fallback's subscriptionId and type, not the fresh data. Because it suspends
      // inside onEach, the next emission waits until this check finishes.
      val canConnectSubscription = canShowRenewBtn(oldFallbackSubscriptionData.subscriptionId, oldFallbackSubscriptionData.type)
      showSubscription(subscriptionData, isLoading = false, canRenew = canConnectSubscription)
    }.catch { error ->
      when (error) {
        is NotAuthorizedException -> finishScreen()
        is NoNetworkException -> showWarning(NoInternetError)
        is ApiException -> {
          // A 404 closes the screen, and any other API code shows LoadingError. Exception types
          // not listed here are caught and leave the state unchanged. In every case the collection
          // ends after catch.
          if (error.code == 404) {
            finishScreen()
          } else {
            showWarning(LoadingError)
          }
        }
        is UnknownException -> showWarning(LoadingError)
      }
    }.launchIn(viewModelScope)
  }

  private fun showSubscription(
    subscriptionData: SubscriptionData?,
    isLoading: Boolean,
    canRenew: Boolean
  ) {
    // A null subscription ends the screen instead of rendering an empty list.
    if (subscriptionData == null) {
      finishScreen()
    } else {
      uiState.update {
        val status = subscriptionData.status

        // Rows are listed in a fixed order, and the numbered comments mark each slot. Optional
        // rows yield null and are dropped by filterNotNull. For example, with no nextPaymentDate,
        // slots 7 and 8 disappear. Each divider and shimmer gets its own number or key.
        val adapterItems = listOf<AdapterItem?>(
          //0
          SubscriptionDetailsHeaderItem(
            SubscriptionDetailsHeaderAdapterData(
              price = subscriptionData.price,
              currency = subscriptionData.currency,
              name = subscriptionData.name,
              billingCycle = subscriptionData.billingCycleType,
              iconUrl = subscriptionData.appIcon(),
              isTest = subscriptionData.isTest,
            )
          ),
          //1
          SubscriptionDetailsItem(SubscriptionItem.SubscriptionTypeItem),
          //2
          DividerItem(1, SizeSpec.SizeSpecDefault.instance),
          //3
          if (isLoading) {
            ShimmerItem(ShimmerLayoutSpec.ShimmerSubscriptionDetails.instance, "1")
          } else {
            SubscriptionDetailsItem(
              when (status) {
                SubscriptionStatus.Active -> {
                  SubscriptionItem.ActiveStatusItem
                }
                SubscriptionStatus.Suspended -> {
                  SubscriptionItem.WaitingForRenewStatusItem
                }
                SubscriptionStatus.Disabled -> {
                  SubscriptionItem.WaitingDisabledStatusItem
                }
                SubscriptionStatus.Cancelled -> {
                  SubscriptionItem.CanceledStatusItem
                }
              }
            )
          },
          //4
          DividerItem(2, SizeSpec.SizeSpecDefault.instance),
          //5
          SubscriptionDetailsItem(SubscriptionItem.Application(subscriptionData.appName())),
          //6
          DividerItem(3, SizeSpec.SizeSpecDefault.instance),
          //7
          subscriptionData.nextPaymentDate?.let { nextPaymentDate ->
            if (isLoading) {
              // The whole date slot is left out when nextPaymentDate is null, even while loading.
              ShimmerItem(ShimmerLayoutSpec.ShimmerSubscriptionDetails.instance, "2")
            } else {
              SubscriptionDetailsItem(
                when (status) {
                  SubscriptionStatus.Active -> {
                    // Active passes true and Suspended passes false. Otherwise both statuses
                    // render the same date row.
                    SubscriptionItem.DateOfNextPayment(nextPaymentDate, true)
                  }
                  SubscriptionStatus.Suspended -> {
                    SubscriptionItem.DateOfNextPayment(nextPaymentDate, false)
                  }
                  SubscriptionStatus.Disabled,
                  SubscriptionStatus.Cancelled -> {
                    // For Disabled and Cancelled, the same date is shown as the end of validity
                    // rather than as a payment date.
                    SubscriptionItem.DateValidUntil(nextPaymentDate)
                  }
                }
              )
            }
          },
          //8
          if (subscriptionData.nextPaymentDate != null) {
            // This divider appears only together with the date row of slot 7.
            DividerItem(4, SizeSpec.SizeSpecDefault.instance)
          } else {
            null
          },
          //9
          subscriptionData.nextPaymentAmount?.let { nextPaymentAmount ->
            if (status in arrayOf(SubscriptionStatus.Active, SubscriptionStatus.Suspended)) {
              // The amount row needs both a non-null amount and an Active or Suspended status. It
              // is not replaced by a shimmer during loading.
              SubscriptionDetailsItem(SubscriptionItem.NextPaymentAmount(nextPaymentAmount))
            } else {
              null
            }
          },
          //10
          if (subscriptionData.nextPaymentAmount != null &&
            status in arrayOf(SubscriptionStatus.Active, SubscriptionStatus.Suspended)
          ) {
            // Repeats the slot 9 condition, so the divider is shown exactly when the amount row
            // is.
            DividerItem(5, SizeSpec.SizeSpecDefault.instance)
          } else {
            null
          },
          //11
          if (isLoading) {
            ShimmerItem(ShimmerLayoutSpec.ShimmerSubscriptionDetails.instance, "3")
          } else {
            SubscriptionDetailsItem(
              SubscriptionItem.OrderId(subscriptionData.orderNumber)
            )
          },
          //12
          if (isLoading) {
            ShimmerItem(ShimmerLayoutSpec.ShimmerSubscriptionButton.instance, "4")
          } else {
            // Active gives Cancel, Suspended gives Pay, and Disabled gives Renew only when
            // canRenew is true. Cancelled, or Disabled with canRenew false, gives null, so no
            // button row is added.
            val subscriptionMessage = when {
              status == SubscriptionStatus.Active -> {
                SubscriptionMessage.Cancel(nextPaymentDate = subscriptionData.nextPaymentDate)
              }
              status == SubscriptionStatus.Disabled && canRenew -> {
                // The renew price uses the promotion's discountPrice when a promotion exists and
                // falls back to the regular price otherwise.
                SubscriptionMessage.Renew(
                  price = subscriptionData.promotion?.discountPrice ?: subscriptionData.price,
                  currency = subscriptionData.currency,
                  billingCycle = subscriptionData.billingCycleType
                )
              }
              status == SubscriptionStatus.Suspended -> {
                SubscriptionMessage.PayMessage
              }
              else -> {
                null
              }
            }

            subscriptionMessage?.let { message ->
              SubscriptionDetailsButtonItem(message)
            }
          },
          //13
          if (!isLoading && status == SubscriptionStatus.Suspended) {
            // A Suspended subscription therefore shows both the Pay button and this extra cancel
            // button.
            SubscriptionDetailsAdditionalButtonItem(CancelLabel.DefaultCancelLabel)
          } else {
            null
          }
        ).filterNotNull()

        // The state is replaced as a whole, which also clears any earlier error.
        SubscriptionDetailsUiState(
          content = adapterItems
        )
      }
    }
  }

  /**
   * Uses the latest saved subscription and does nothing if none is stored. The message type
   * selects the pay-flow action, so one handler serves the Pay, Renew and Cancel buttons.
   */
  fun onButtonClick(data: SubscriptionMessage) {
    viewModelScope.launch {
      val subscriptionData = savedStateHandle.get<SubscriptionData?>(KEY_SUBSCRIPTION_ARG)
        ?: return@launch

      val payActionArgument = when (data) {
        is SubscriptionMessage.PayMessage -> PayActionArgument.PAY
        is SubscriptionMessage.Renew -> PayActionArgument.RENEW
        is SubscriptionMessage.Cancel -> PayActionArgument.CANCEL
      }

      events.setValue(
        SubscriptionAction.ShowPayFlow(
          subscriptionData.asSubscriptionPayArguments(
            source = OrderSource.Store,
            action = payActionArgument,
            screenName = ScreenName.Subscription,
            userAccount = null
          )
        )
      )
    }
  }

  /**
   * The only label handled, DefaultCancelLabel, opens the pay flow with the CANCEL action and the
   * same source and screen as onButtonClick.
   */
  fun onAdditionalButtonClick(data: CancelLabel) {
    viewModelScope.launch {
      val subscriptionData = savedStateHandle.get<SubscriptionData?>(KEY_SUBSCRIPTION_ARG)
        ?: return@launch

      when (data) {
        is CancelLabel.DefaultCancelLabel -> {
          val arguments = subscriptionData.asSubscriptionPayArguments(
            source = OrderSource.Store,
            action = PayActionArgument.CANCEL,
            screenName = ScreenName.Subscription,
            userAccount = null
          )
          events.setValue(SubscriptionAction.ShowPayFlow(arguments))
        }
      }
    }
  }

  companion object {
    /**
     * Keys for SavedStateHandle. KEY_SUBSCRIPTION_ARG holds the latest SubscriptionData, and
     * KEY_ORDER_ID_ARG is only read in loadSubscriptionInfo.
     */
    private const val KEY_SUBSCRIPTION_ARG = "arg.subscription"
    private const val KEY_ORDER_ID_ARG = "arg.order.id"
  }
}
