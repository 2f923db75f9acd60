package ru.jalnotro.product.domain.usecase

import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller

/**
 * Holds a single InstallAppsManagerPackageInstaller, whose cancelInstalling the button calls.
 */
class CancelInstallingAppUseCase(
    val installer: InstallAppsManagerPackageInstaller,
)
