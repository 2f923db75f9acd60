/*
 * An identity function object that returns the given proceed result unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.proceed.ProceedResult

internal object Proceed3DS2Map : Function1<ProceedResult, ProceedResult> {
    override fun invoke(p1: ProceedResult): ProceedResult = p1
}
