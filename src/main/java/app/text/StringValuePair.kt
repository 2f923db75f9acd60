package app.text

import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Pair of strings
 */
class StringValuePair(val text: StringValue, val secondaryText: StringValue? = null)
