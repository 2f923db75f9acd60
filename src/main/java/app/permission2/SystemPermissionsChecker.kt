/*
 * Condition that holds when any provider in the set reports selected; an empty provider list
 * yields false.
 */
package app.permission2

import app.common.ConditionCheck
import app.contacts.provider.ProviderSet

class SystemPermissionsChecker(
    private val systemPermissionsManager: ProviderSet
) : ConditionCheck {

    override operator fun invoke(): Boolean {
        return systemPermissionsManager.providers.any { it.isSelected() }
    }
}
