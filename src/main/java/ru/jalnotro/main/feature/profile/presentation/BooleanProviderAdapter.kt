/*
 * Exposes a Boolean lambda as an up-navigation listener, where each callback simply returns the
 * lambda's result. Equality and hash code follow the wrapped lambda, not the adapter itself.
 */
package ru.jalnotro.main.feature.profile.presentation

import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

// Adapts a boolean-returning lambda to the callback interface, comparing by the wrapped lambda.
class BooleanProviderAdapter(val block: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, kotlin.jvm.internal.FunctionAdapter {

    override fun onNavigateUp(): Boolean = block.invoke()

    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is kotlin.jvm.internal.FunctionAdapter) {
            // Any listener that is also a function adapter can match here, not just this class, as
            // long as its delegate equals the wrapped lambda.
            return block == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate() = block

    override fun hashCode() = block.hashCode()
}
