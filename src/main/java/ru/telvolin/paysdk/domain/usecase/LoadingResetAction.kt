/*
 * Uses target as a function when consuming, or as a ServiceRootViewModel whose loading flag it
 * clears when run.
 */
package ru.telvolin.paysdk.domain.usecase

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.presentation.service.ServiceRootViewModel

internal class LoadingResetAction(private val target: Any) : Consumer<Any>, Action {
    override fun accept(t: Any) {
        (target as (Any) -> Unit)(t)
    }

    /**
     * Requires target to be a ServiceRootViewModel, otherwise the cast throws.
     */
    override fun run() {
        ((target as ServiceRootViewModel).loadingEvent).value = false
    }
}
