/*
 * Holds one Context as a public read-only property, unchanged.
 */
package app.context2

import android.content.Context

class ContextHolder(val context: Context)
