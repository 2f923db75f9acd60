/*
 * Sends a tap-tracking event chosen from the current plan's status and trial flag. It then follows
 * the authorization flow and sets the A+ view state from each authorized pay-status result.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.util.isTrue
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus

internal suspend fun APlusHomeViewModel.`subscribe$aplusStatus`() {
  when {
    // Each branch tests a different status case, in order. A null aplusPlan makes let return null,
    // so no event is tracked.
    aplusPlan?.let { it.status == APlusSubscriptionStatus.SUSPENDED }.isTrue() -> {
      trackTapButton("vozobnovit_podpisku")
    }

    aplusPlan?.let { it.status == APlusSubscriptionStatus.NOT_SUBSCRIBED && !it.hasTrial }.isTrue() -> {
      trackTapButton("poprobovat_besplatno")
    }

    aplusPlan?.let { it.status == APlusSubscriptionStatus.NOT_SUBSCRIBED && it.hasTrial }.isTrue() -> {
      trackTapButton("oplata_podpiski")
    }

    aplusPlan?.let { it.status == APlusSubscriptionStatus.SUBSCRIBED }.isTrue() -> {
      trackTapButton("play")
    }
  }

  // Suspends until the flow completes; emissions while unauthorized, and Gone results, leave the
  // view state unchanged.
  needAuthorizeUseCase().collect { (isAuthorized, result) ->
    if (isAuthorized) {
      when (result) {
        is GetUserLibraryPayStatusUseCase.Result.Gone -> Unit
        is GetUserLibraryPayStatusUseCase.Result.Success.Bad -> _aplusViewState.value =
          if (_aplusViewState.value == ViewState.Refreshing) ViewState.Error else ViewState.Error
        is GetUserLibraryPayStatusUseCase.Result.Success.Ok -> _aplusViewState.value =
          ViewState.Normal
      }
    }
  }
}
