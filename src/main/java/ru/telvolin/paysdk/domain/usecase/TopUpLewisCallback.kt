/*
 * Depending on which interface is used, target is either a mapping function or the pay view model.
 * As a mapper, kind selects a config or status result type. As a consumer, it stores the loaded
 * top-up info and signals completion.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import lewis.LewisConfigResult
import lewis.LewisStatusResult
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import ru.telvolin.paysdk.presentation.pay.PayFragmentViewModelImpl

/**
 * Обёртка: маппинг через переданную функцию либо сохранение [TopUpLewisInfo]
 * во вью-модели [PayFragmentViewModelImpl]
 * */
internal class TopUpLewisCallback(
    private val target: Any,
    private val kind: Int
) : Function<Any, Any>, Consumer<Any> {
    override fun apply(t: Any): Any = when (kind) {
        // A non-zero kind always means a status result.
        0 -> (target as (Any) -> LewisConfigResult)(t)
        else -> (target as (Any) -> LewisStatusResult)(t)
    }

    /**
     * Requires target to be PayFragmentViewModelImpl and t a TopUpLewisInfo, otherwise the casts
     * throw.
     */
    override fun accept(t: Any) {
        with(target as PayFragmentViewModelImpl) {
            // The info is stored before loading ends and the event listener is notified, so both
            // happen after the data is in place.
            shareData.sharedData.topUpLewisInfo = t as TopUpLewisInfo
            refillLoading.value = false
            MTSPaySdk.Companion.checkInitialized()
            MTSPaySdk.getEventListener().onTopUpLewisInfoLoaded()
        }
    }
}
