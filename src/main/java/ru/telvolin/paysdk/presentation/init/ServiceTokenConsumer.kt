/*
 * Handles a session info result by recording its SSO user id for metrics and then resuming
 * view-model initialization with the stored token pair.
 */
package ru.telvolin.paysdk.presentation.init

import io.reactivex.functions.Consumer as b_2
import app.profile.SessionInfo

internal class ServiceTokenConsumer(
    private val viewModel: SimpleInitFragmentViewModelImpl,
    private val serviceToken: String,
    private val serviceTokenExtra: String?
) : b_2<SessionInfo> {
    override fun accept(value: SessionInfo) {
        // The user id is stored before init resumes.
        viewModel.sharedMetricsUseCase.setUserId(value.ssoUserId)
        viewModel.continueInit(serviceToken, serviceTokenExtra)
    }
}
