/*
 * Returns the given Params instance unchanged, serving as a pass-through mapping function.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.simple.params.Params

internal object SendServiceParamsIdentity : (Params) -> Params {
    override fun invoke(p1: Params): Params {
        return p1
    }
}
