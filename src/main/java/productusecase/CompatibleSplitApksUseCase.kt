package productusecase

import kotlinx.coroutines.flow.Flow
interface CompatibleSplitApksUseCase {
    fun invoke(packageName: String, version: String?, hash: String?): Flow<Boolean>
}
