package app.context2

import android.content.Context

/**
 * Exposes the passed Context through app.providers.ContextProvider, holding the reference unchanged.
 */
class ContextProvider(val context: Context) : app.providers.ContextProvider
