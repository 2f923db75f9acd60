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
}
