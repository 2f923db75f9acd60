/*
 * Wraps an Android Context in an object typed as ContextProvider.
 */
package app.context

import android.content.Context
import app.providers.ContextProvider

class ContextHolder(
    val context: Context
): ContextProvider
