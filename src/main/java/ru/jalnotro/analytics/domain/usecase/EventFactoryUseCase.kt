package ru.jalnotro.analytics.domain.usecase

import eventfactory.EventFactory
import naming.CustomCollectionNameResolver
import ru.jalnotro.core.presentation.entity.StringValue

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

  /** A plain text is translated; a resource text has no context here to be read, so it gives null. */
  fun resolve(stringRes: StringValue): String? = translate(stringRes.resolve(null))
}
