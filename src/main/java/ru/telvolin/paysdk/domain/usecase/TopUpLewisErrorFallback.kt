/*
 * Recovers from any Throwable by emitting the unchanged TopUpLewisInfo it was built with, so the
 * error itself is dropped.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo
import io.reactivex.Single

internal class TopUpLewisErrorFallback(
    private val lewisInfo: TopUpLewisInfo,
) : (Any) -> Any? {
    override fun invoke(it: Any): Any? {
        it as Throwable
        return Single.just(lewisInfo)
    }
}
