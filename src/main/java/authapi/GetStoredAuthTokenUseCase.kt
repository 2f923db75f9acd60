package authapi

import app.model3.AuthToken

interface GetStoredAuthTokenUseCase {
    suspend operator fun invoke(): AuthToken?
}
