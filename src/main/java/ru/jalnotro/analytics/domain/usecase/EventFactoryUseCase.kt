package ru.jalnotro.analytics.domain.usecase

import eventfactory.EventFactory
import naming.CustomCollectionNameResolver

class EventFactoryUseCase(
  factory: EventFactory,
) : CustomCollectionNameResolver {
  /**
   * Holds the injected factory under the same name as the constructor parameter.
   */
  private val factory: EventFactory = factory

  /** The analytics name of [text] (see EventFactory), null when there is none. */
  fun translate(text: String): String? = factory.translate(text)

  fun resolve(text: String): String? = translate(text)
}
