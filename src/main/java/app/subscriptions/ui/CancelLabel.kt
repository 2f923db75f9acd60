/*
 * Supplies a cancel label string from a Context; the default object reads it from a string
 * resource.
 */
package app.subscriptions.ui

import android.content.Context
import ru.jalnotro.R

fun interface CancelLabel {

    fun resolve(context: Context): String

    object DefaultCancelLabel : CancelLabel {
        override fun resolve(context: Context): String {
            return context.getString(R.string.common_cancel_subscription)
        }
    }
}
