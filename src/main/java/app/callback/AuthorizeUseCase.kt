package app.callback

import kotlinx.coroutines.flow.Flow

interface AuthorizeUseCase {
    operator fun invoke(): Flow<Boolean>
}
