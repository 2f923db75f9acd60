/*
 * apply and accept call the untyped target as a function, while the listener callback ignores
 * target and acts only on the listener it receives.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import functions.ValueConsumer
import functions.ValueMapper
import listeners.ListenerGroup
import player.PlayerEventListener

import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo

/**
 * Обёртка над переданной функцией; как обратный вызов слушателей
 * уведомляет переданного ей слушателя
 */
class PaymentInfoAdapter : ValueMapper<Any?, Any?>, ValueConsumer<Any?>, ListenerGroup.Callback<Any?> {
	val target: Any?
	constructor(target: Any?) {
		this.target = target
	}
	override fun apply(value: Any?): Any? {
		// Throws unless target is a function returning a non-null PaymentInfo.
		return (target as Function1<Any?, Any?>).invoke(value) as PaymentInfo
	}
	override fun accept(value: Any?) {
		(target as Function1<Any?, Any?>).invoke(value)
	}
	/**
	 * Each listener passed in must be a PlayerEventListener, or the cast throws before notifyEvent
	 * runs.
	 */
	override fun invoke(listener: Any?) {
		(listener as PlayerEventListener).notifyEvent()
	}
}
