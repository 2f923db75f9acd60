package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit

/**
 * Returns the given SimpleRefillInit instance unchanged, serving as a pass-through mapping
 * function.
 */
internal object SimpleInitRefillIdentity : (SimpleRefillInit) -> SimpleRefillInit {
    override fun invoke(p1: SimpleRefillInit): SimpleRefillInit {
        return p1
    }
}
