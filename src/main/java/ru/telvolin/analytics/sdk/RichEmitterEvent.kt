package ru.telvolin.analytics.sdk

/**
 * Расширенная модель EmitterEvent. Содержит в себя как само событие, так и данные, которые получаем
 * на основе этого события
 *
 * @property event исходное событие
 * @property eventIdWithSessionRemovedEvent id события УДАЛЕННОГО при ПЕРЕПОЛНЕНИИ очереди событий СЕССИИ
 */
@Suppress("ArrayInDataClass")
internal data class RichEmitterEvent(
    val event: EmitterEvent,
    val eventIdWithSessionRemovedEvent: Long?
)
