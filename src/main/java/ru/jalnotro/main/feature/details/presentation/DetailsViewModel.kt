package ru.jalnotro.main.feature.details.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.jalnotro.core.domain.usecase.GetDefaultEmailBodyUseCase
import ru.jalnotro.main.common.domain.usecase.openEmailSenderFromScreen
import ru.jalnotro.main.feature.details.presentation.entity.state.DetailsState

class DetailsViewModel(
	private val state: MutableStateFlow<DetailsState>,
	private val openEmailUseCase: Context,
	private val getDefaultEmailBodyUseCase: GetDefaultEmailBodyUseCase
) : ViewModel() {
	fun sendEmail(email: String) {
		// Clearing the ViewModel cancels a send that has not finished.
		viewModelScope.launch {
			// A null details email becomes an empty string, so the body is still built and the
			// sender still opens.
			val emailFrom = state.value.details.email ?: ""
			val emailBody = getDefaultEmailBodyUseCase(emailFrom)
			openEmailUseCase.openEmailSenderFromScreen(email, emailFrom, emailBody)
		}
	}
}
