/*
 * Returns the hosting activity's dependencies when it is a DependenciesProvider; otherwise,
 * including with no activity, it returns ViewDependenciesImpl.INSTANCE.
 */
package ru.telvolin.sso.view.bottomdialog

import androidx.fragment.app.Fragment
import ru.telvolin.sso.view.ViewDependencies
import ru.telvolin.sso.view.ViewDependenciesImpl
import ru.telvolin.sso.view.DependenciesProvider

fun Fragment.findDialogView(): ViewDependencies {
    return (activity as? DependenciesProvider)?.dependencies ?: ViewDependenciesImpl.INSTANCE
}
