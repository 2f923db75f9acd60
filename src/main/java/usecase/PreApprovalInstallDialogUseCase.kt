package usecase

import ru.jalnotro.core.domain.entity.app.AppInfo

interface PreApprovalInstallDialogUseCase {
    suspend fun requestPreapproval(preapprovalRequests: Array<AppInfo>)
}
