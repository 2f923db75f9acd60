/*
 * UI state for the pay types screen. Its defaults describe the first loading frame: no lists, no
 * error, isLoading true and status Loading.
 */
package app.paytypes

import app.callbacks3.AdapterItem
import ru.jalnotro.main.feature.pay.types.entity.PayTypesStatus
import ru.jalnotro.views.presentation.entity.WarningContent

data class PayTypesUiState(
  val apps: List<AdapterItem>? = null,
  val payTypes: List<AdapterItem>? = null,
  val error: WarningContent? = null,
  val isLoading: Boolean = true,
  val status: PayTypesStatus = PayTypesStatus.Loading,
)
