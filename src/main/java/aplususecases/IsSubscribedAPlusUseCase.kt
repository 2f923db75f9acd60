package aplususecases

import kotlinx.coroutines.flow.Flow

interface IsSubscribedAPlusUseCase {
    fun observeSubscribed(planId: String): Flow<Boolean>
}
