/*
 * Calls the wrapped lambda for each navigate-up request. Equality and hashing follow that lambda,
 * so adapters around the same lambda compare equal.
 */
package ru.jalnotro.main.feature.about.presentation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a Kotlin lambda to [AppBarConfiguration.OnNavigateUpListener]. */
class NavigateUpCallbackAdapter(val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener,
  FunctionAdapter {
  override fun onNavigateUp(): Boolean = function.invoke()

  override fun equals(other: Any?): Boolean {
    val that = other as? AppBarConfiguration.OnNavigateUpListener
    // Returns true only when the other object is a FunctionAdapter listener wrapping an equal
    // lambda. Null or any other listener gives false.
    return that is FunctionAdapter && function == that.functionDelegate
  }

  override fun hashCode(): Int {
    return function.hashCode()
  }

  override fun getFunctionDelegate(): Function<*> = function
}
