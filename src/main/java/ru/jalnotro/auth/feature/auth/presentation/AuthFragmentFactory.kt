/*
 * This factory lets a fragment manager rebuild AccountsBottomDialog, whose constructor needs
 * SSOSettings. Every other class name goes to the default factory.
 */
package ru.jalnotro.auth.feature.auth.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.view.bottomdialog.AccountsBottomDialog

/**
 * Реализация FragmentFactory для создания фрагментов
 */
internal class AuthFragmentFactory(
    private val ssoSettings: SSOSettings,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (className == AccountsBottomDialog::class.java.name) {
            // A dialog restored by the manager gets the settings that were given to this factory.
            AccountsBottomDialog(ssoSettings)
        } else {
            super.instantiate(classLoader, className)
        }
}
