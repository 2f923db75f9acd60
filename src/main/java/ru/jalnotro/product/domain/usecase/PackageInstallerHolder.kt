package ru.jalnotro.product.domain.usecase

import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller

/**
 * Holds a single InstallAppsManagerPackageInstaller and adds no behaviour of its own.
 */
class PackageInstallerHolder(
    val packageInstaller: InstallAppsManagerPackageInstaller,
)
