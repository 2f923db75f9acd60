/*
 * Base class for the SDK's analytics events. It fixes the category avtorizaciya, builds the event
 * name from the action and the label, and adds these three values to the bundle built by SSOEvent.
 * Because the class is sealed, all its subclasses must be declared in this package and module.
 */
package ru.telvolin.sso.metrica

import android.os.Bundle
import ru.telvolin.sso.logger.SSOLogCategory

sealed class SSOCommonEvent(
    val eventAction: String,
    val eventLabel: String,
    val details: String? = null,
    val referer: String? = null,
    val headers: String? = null,
    val ssoEventLabel: String? = null,
    val state: String? = null,
    val deviceId: String? = null,
    val category: SSOLogCategory? = null,
    actionGroup: String,
) : SSOEvent(
    actionGroup = actionGroup
){

    private val eventCategory: String = "avtorizaciya"

    override val event: String get() {
        // Joins the category, the action tail and the label with dashes, where the action tail is
        // everything after the first underscore, or the whole action if it has none. For example,
        // element_tap gives tap, and confirmed gives confirmed.
        return listOf(eventCategory,
            eventAction.split("_", limit = 2).last(),
            eventLabel
        ).joinToString(separator = "-")
    }

    override fun toBundle(): Bundle {
        // Starts from the parent bundle; putAll overwrites any of these three keys that the parent
        // already set.
        return super.toBundle().apply {
            putAll(
                Bundle().apply {
                    putString("eventAction", eventAction)
                    putString("eventLabel", eventLabel)
                    putString("eventCategory", eventCategory)
                }
            )
        }
    }

}
