package ru.telvolin.paysdk.presentation.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEvent
import ru.telvolin.paysdk.domain.usecase.ServicesDescriptionInfoUseCase
import ru.telvolin.paysdk.domain.usecase.SessionInfoUseCase
import ru.telvolin.paysdk.domain.usecase.SharedMetricsUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleInitRefillUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCase
import app.pay.PaySessionStore
import userauth.UserAuthInfoUseCase

/**
 * Every view model it creates gets the same use case instances held by this factory.
 */
@Suppress("UNCHECKED_CAST")
internal class SimpleInitViewModelFactory(
    private val simpleInitRefillUseCase: SimpleInitRefillUseCase,
    private val simpleServicesUseCase: SimpleServicesUseCase,
    private val sessionInfoUseCase: SessionInfoUseCase,
    private val shareDataRepository: PaySessionStore,
    private val analyticsUseCase: CardFormNavigation,
    private val servicesDescriptionInfoUseCase: ServicesDescriptionInfoUseCase,
    private val metricPushEvent: MetricPushEvent,
    private val sharedMetricsUseCase: SharedMetricsUseCase,
    private val userAuthInfoUseCase: UserAuthInfoUseCase
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom also accepts a supertype request, such as ViewModel itself, which then gets
     * a SimpleInitFragmentViewModelImpl. Any unrelated class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(SimpleInitFragmentViewModelImpl::class.java)) SimpleInitFragmentViewModelImpl(
        simpleInitRefillUseCase,
        simpleServicesUseCase,
        sessionInfoUseCase,
        shareDataRepository,
        analyticsUseCase,
        servicesDescriptionInfoUseCase,
        metricPushEvent,
        sharedMetricsUseCase,
        userAuthInfoUseCase
    ) as T else throw IllegalArgumentException("Unknown ViewModel Class")
}
