/*
 * An identity function object that returns the given confirm result unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.confirm.ConfirmResult

internal object StartConfirmMap : Function1<ConfirmResult, ConfirmResult> {
    override fun invoke(p1: ConfirmResult): ConfirmResult = p1
}
