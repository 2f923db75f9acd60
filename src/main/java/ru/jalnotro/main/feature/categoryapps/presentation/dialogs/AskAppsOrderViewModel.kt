/*
 * Builds the dialog's sorting list from the fragment arguments and owns the event channel that
 * links item clicks to navigation. The dialog writes into `events` and reads the same events back
 * through `uiState`.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.dialogs

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.catalog.events.CatalogFilterEvent
import app.domain.price.ChannelFlowHolder
import javax.inject.Inject
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.catalog.presentation.adapter.SortingItem
import ru.jalnotro.main.feature.categoryapps.presentation.entity.AskAppsOrderDialogArguments

@HiltViewModel
class AskAppsOrderViewModel @Inject constructor(
    getInitialDataUseCase: FragmentArgsHolder<Any>
) : ViewModel() {

    val events = ChannelFlowHolder<CatalogFilterEvent>()

    val uiState = events.asFlow()

    /**
     * Computed once when the view model is created; the cast throws if the arguments are not
     * `AskAppsOrderDialogArguments`. Each filter becomes one `SortingItem`, in the same order.
     */
    val sortings = (getInitialDataUseCase.getArguments() as AskAppsOrderDialogArguments).run {
        filters.map {
            SortingItem(
                textId = it.title,
                order = it.order,
                isSelected = it.isSelected,
            )
        }
    }

}
