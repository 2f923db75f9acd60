package com.jalnotro.compose.uikit.buttons.appdownload.model

import app.domain.price.setValue
import app.install.state.AppNavigationEvent
import app.text.StringValuePair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.presentation.entity.StringValue

class AppDownloadViewModel {

    /**
     * Cold wrapper: each collect re-collects the source and passes each value through
     * AplusAppAvailableCollector.
     */
    private class AplusAppAvailableFlow(
        private val source: Flow<*>
    ) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(AplusAppAvailableCollector(collector))
        }
    }

    private class AplusAppAvailableCollector(
        private val downstream: FlowCollector<Boolean?>
    ) : FlowCollector<Any?> {
        // A present source value maps to false, an absent one to null.
        override suspend fun emit(value: Any?) {
            downstream.emit(if (value != null) false else null)
        }
    }

    /**
     * Emits true for any failure, whatever its cause.
     */
    private suspend fun FlowCollector<Boolean?>.emitAplusAvailableOnError(cause: Throwable) {
        emit(true)
    }

    /**
     * Accepts every message pair.
     */
    private object CancelDownloadFilter : (StringValuePair) -> Boolean {
        override fun invoke(msgErrorInfo: StringValuePair): Boolean = true
    }

    /**
     * Not-enough-space errors get a title plus the "stopped" description; all other errors get
     * only a title with a null description. The callback's result is ignored.
     */
    private suspend fun handleCancelDownloadError(error: JalnoTroException, msgErrorInfo: (StringValuePair) -> Boolean) {
        val msgErrorInfoTitle = if (error is NotEnoughSpaceException) {
            StringValuePair(
                StringValue.Res(R.string.common_title_not_enough_space),
                StringValue.Res(R.string.common_desc_not_enough_space_stopped)
            )
        } else {
            StringValuePair(StringValue.Res(R.string.common_failed_delete_download), null)
        }
        msgErrorInfo(msgErrorInfoTitle)
    }

    private suspend fun handleBuyAppError(error: JalnoTroException) {
        val msgErrorInfoTitle = if (error is NotEnoughSpaceException) {
            StringValuePair(
                StringValue.Res(R.string.common_title_not_enough_space),
                StringValue.Res(R.string.common_desc_not_enough_space)
            )
        } else {
            StringValuePair(StringValue.Res(R.string.common_error_buy_app), null)
        }
        // Unlike the cancel path, the message goes straight to a dialog through navigationEvent.
        navigationEvent.setValue(AppNavigationEvent.ShowMsgDialog(msgErrorInfoTitle))
    }

    /**
     * Always returns true once the no-internet dialog is posted.
     */
    private suspend fun handleNoNetwork(error: NoNetworkException): Boolean {
        navigationEvent.setValue(AppNavigationEvent.ShowMsgDialog(StringValuePair(StringValue.Res(R.string.toast_no_internet), null)))
        return true
    }

    private suspend fun handleNotAuthorized(appInfo: AppInfo, screenName: ScreenName, filter: String): Boolean {
        // Carries the purchase context into the login dialog's action.
        val action = PostLoginAction.Purchase(appInfo, screenName, filter, "prilozheniya")
        navigationEvent.setValue(AppNavigationEvent.ShowAskLoginDialog(action, screenName))
        return true
    }

    /**
     * Does nothing until both buttonAction and appInfo are set; a click with either one null is
     * dropped silently.
     */
    suspend fun onButtonClicked() {
        val action = buttonAction ?: return
        val info = appInfo ?: return
        handleAppButtonClick(action, info)
    }
}
