package usecases

import kotlinx.coroutines.flow.Flow
interface ApplicationDetailsUseCase {
    fun getApplicationDetailsFlow(applicationId: String, packageName: String?, source: String?): Flow<*>
}
