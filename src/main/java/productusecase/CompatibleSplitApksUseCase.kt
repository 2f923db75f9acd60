package productusecase

import kotlinx.coroutines.flow.Flow
interface CompatibleSplitApksUseCase {
    fun isCompatibleSplitApks(packageName: String, version: String?, hash: String?): Flow<Boolean>
}
