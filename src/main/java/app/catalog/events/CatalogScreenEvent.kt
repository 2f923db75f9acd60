/*
 * Lists the one-off actions the catalog screen can emit, each carrying the arguments its handler
 * needs to open a dialog, page or toast.
 */
package app.catalog.events

import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.categoryapps.presentation.entity.AskAppsOrderDialogArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface CatalogScreenEvent {
	data class OpenOrderSelection(val args: AskAppsOrderDialogArguments): CatalogScreenEvent
	data class ShowAskLoginDialog(val args: AskLoginDialogArguments): CatalogScreenEvent
	data class AllCategoriesClicked(val type: CatalogType): CatalogScreenEvent
	/**
	 * Both texts are StringValue, so each may be a resource or a plain string.
	 */
	data class ShowPageErrorToast(val text: StringValue, val actionText: StringValue): CatalogScreenEvent
	data class OpenAppPage(val args: DetailsFragmentArguments): CatalogScreenEvent
	/**
	 * Has no data, so one shared instance serves every emission.
	 */
	data object OpenAPlusPage: CatalogScreenEvent
}
