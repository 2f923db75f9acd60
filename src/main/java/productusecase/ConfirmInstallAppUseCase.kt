package productusecase

interface ConfirmInstallAppUseCase {
    suspend fun confirmInstall(id: String, packageName: String, slug: String?, isPackageInstaller: Boolean, isSuccess: Boolean)
}
