/*
 * Wraps an untyped target whose expected type depends on the entry point: refresh callbacks need a
 * SubscriptionsViewModel, and apply and accept need a function.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import functions.ValueConsumer
import functions.ValueMapper

import app.payment2.ConfirmedPayment
import ru.jalnotro.main.feature.subscriptions.list.presentation.SubscriptionsViewModel
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit

/**
 * Обёртка над переданным объектом: служит функцией и потребителем, а как слушатель
 * обновления SwipeRefreshLayout запускает загрузку подписок у SubscriptionsViewModel
 */
class ViewModelRefreshAdapter(val target: Any?, val kind: Int) : ValueConsumer<Any?>, ValueMapper<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Throws if target is not a SubscriptionsViewModel.
     */
    override fun onRefresh() {
        (target as SubscriptionsViewModel).loadSubscriptions()
    }

    override fun apply(value: Any?): Any? {
        // kind 0 expects a ConfirmedPayment result and any other kind expects a SimpleRefillInit.
        // For example, kind 3 with a function that returns a ConfirmedPayment makes the cast
        // throw.
        return when (kind) {
            0 -> (target as Function1<Any?, Any?>).invoke(value) as ConfirmedPayment
            else -> (target as Function1<Any?, Any?>).invoke(value) as SimpleRefillInit
        }
    }

    /**
     * Invokes target as a function and discards its result, whatever kind is.
     */
    override fun accept(value: Any?) {
        (target as Function1<Any?, Any?>).invoke(value)
    }

}
