package productusecase

interface ConfirmInstallAppUseCase {
    suspend fun confirmInstall(id: String, packageName: String, slug: String?, isPackageInstaller: Boolean = false, isSuccess: Boolean = false, isSelfUpdate: Boolean = false)
}
