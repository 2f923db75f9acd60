/*
 * apply and accept call the untyped target as a function, while a casts the same target to w_2 and
 * reads its fields.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import androidx.compose.ui.graphics.colorspace.j_2
import androidx.compose.ui.graphics.colorspace.w_2
import functions.ValueConsumer
import functions.ValueMapper

import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo

/**
 * Адаптер для преобразователя типов
 */
class RxTransferFunctionWrapper : ValueMapper<Any?, Any?>, ValueConsumer<Any?>, j_2 {
	val target: Any?
	constructor(target: Any?) {
		this.target = target
	}
	// Обратная передаточная функция по параметрам из target
	override fun a(x: Double): Double {
		val params = this.target as w_2
		val b = params.b
		val e = params.e
		val d = params.d
		// Inputs at or above e*d take the power branch and lower ones take the linear branch. For
		// example, with d = 2, e = 1 and g = 0, x = 1 is below 2 and returns (1 - 0) / 2 = 0.5.
		return if (x >= e * d) (Math.pow(x - params.f, 1.0 / params.a) - params.c) / b else (x - params.g) / d
	}
	override fun apply(value: Any?): Any? {
		return (this.target as Function1<Any?, Any?>).invoke(value) as CardInfo
	}
	override fun accept(value: Any?) {
		(this.target as Function1<Any?, Any?>).invoke(value)
	}
}
