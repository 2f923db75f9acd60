package ru.jalnotro.views.utils.extensions

import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Only NoNetworkException and its subclasses become NoInternetError. Every other JalnoTroException
 * shows LoadingError.
 */
fun JalnoTroException.toWarningContent(): WarningContent {
    return if (this is NoNetworkException) NoInternetError
    else LoadingError
}
