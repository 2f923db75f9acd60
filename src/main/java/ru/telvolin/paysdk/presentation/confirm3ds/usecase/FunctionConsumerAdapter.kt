/*
 * Wraps one Kotlin function so it can serve as both a ValueMapper and a ValueConsumer.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import functions.ValueConsumer
import functions.ValueMapper

import app.profile.SessionInfo

/**
 * Конвертирует стандартный функциональный тип Kotlin в два функциональных интерфейса
 */
class FunctionConsumerAdapter : ValueMapper<Any?, Any?>, ValueConsumer<Any?> {
	val function: Function1<Any?, Any?>
	constructor(function: Function1<Any?, Any?>) {
		this.function = function
	}
	override fun apply(value: Any?): Any? {
		// The result must be a non-null SessionInfo or the cast throws, while accept discards the
		// result.
		return function.invoke(value) as SessionInfo
	}
	override fun accept(value: Any?) {
		function.invoke(value)
	}
}
