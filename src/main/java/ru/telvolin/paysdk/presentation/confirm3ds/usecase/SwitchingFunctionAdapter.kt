/*
 * Wraps one function as both a ValueMapper and a ValueConsumer and keeps an integer kind alongside
 * it.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import functions.ValueConsumer
import functions.ValueMapper

import payment.success.PaymentOutcome

class SwitchingFunctionAdapter : ValueMapper<Any?, Any?>, ValueConsumer<Any?> {
	val kind: Int
	val function: Function1<Any?, Any?>
	constructor(kind: Int, function: Function1<Any?, Any?>) {
		this.kind = kind
		this.function = function
	}
	override fun apply(value: Any?): Any? {
		return function.invoke(value) as PaymentOutcome
	}
	override fun accept(value: Any?) {
		// Both branches invoke function the same way, so kind does not change what accept does.
		when (kind) {
			0 -> function.invoke(value)
			else -> function.invoke(value)
		}
	}
}
