package app.context2

import android.content.Context

import access.ContextAccess

/**
 * Exposes the passed Context through ContextAccess, holding the reference unchanged.
 */
class ContextProvider(val context: Context) : ContextAccess
