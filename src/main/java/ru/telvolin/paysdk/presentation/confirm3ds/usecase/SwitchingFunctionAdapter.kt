package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import androidx.compose.ui.graphics.colorspace.v_2
import functions.ValueConsumer
import functions.ValueMapper

import payment.success.PaymentOutcome

class SwitchingFunctionAdapter : ValueMapper<Any?, Any?>, ValueConsumer<Any?> {
	/**
	 * accept invokes function for every kind value and discards its result.
	 */
	val kind: Int
	val function: Function1<Any?, Any?>
	constructor(kind: Int, function: Function1<Any?, Any?>) {
		this.kind = kind
		this.function = function
	}
	override fun apply(value: Any?): Any? {
		// A result that is not a PaymentOutcome throws ClassCastException.
		return v_2.a(function, "\$tmp0", value, "p0", value) as PaymentOutcome
	}
	override fun accept(value: Any?) {
		when (kind) {
			0 -> function.invoke(value)
			else -> function.invoke(value)
		}
	}
}
