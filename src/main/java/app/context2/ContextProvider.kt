package app.context2

import android.content.Context

/**
 * Exposes the passed Context, holding the reference unchanged.
 */
class ContextProvider(val context: Context)
