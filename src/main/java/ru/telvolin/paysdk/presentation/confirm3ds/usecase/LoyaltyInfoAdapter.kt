/*
 * Wraps an untyped target that is treated as a function or as an AFb1tSDK, depending on which
 * interface is called.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import functions.ValueConsumer
import functions.ValueMapper

import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFf1mSDK
import com.appsflyer.internal.AFf1oSDK

import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo

/**
 * Обёртка над переданным объектом: служит функцией, потребителем
 * и слушателем завершения обновления удалённой конфигурации
 */
class LoyaltyInfoAdapter : ValueMapper<Any?, Any?>, ValueConsumer<Any?>, AFf1mSDK {
	val target: Any?
	constructor(target: Any?) {
		this.target = target
	}
	override fun apply(value: Any?): Any? {
		// Throws unless target is a function whose result is a non-null LoyaltyInfo.
		return (target as Function1<Any?, Any?>).invoke(value) as LoyaltyInfo
	}
	override fun accept(value: Any?) {
		(target as Function1<Any?, Any?>).invoke(value)
	}
	override fun onRemoteConfigUpdateFinished(sdk: AFf1oSDK?) {
		// Passes target, cast to AFb1tSDK, together with sdk to AFb1tSDK.e, and throws if target
		// has another type.
		AFb1tSDK.e(target as AFb1tSDK, sdk)
	}
}
