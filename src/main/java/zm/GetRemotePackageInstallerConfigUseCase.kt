package zm

import packageinstaller.PackageInstallerSetting

interface GetRemotePackageInstallerConfigUseCase {
    suspend fun getPackageInstallerConfig(): PackageInstallerSetting?
}
