package ru.telvolin.analytics.sdk.emitter.model

/**
 * @param count Количество событий в отправляемом пакете
 */
enum class BatchSize(val count: Int) {
	/** Размер пакета: 1 событие*/
	SINGLE(1),

	/** Размер пакета: 10 событий*/
	BASIC(10),

	/** Размер пакета: 25 событий*/
	LARGE(25)
}
