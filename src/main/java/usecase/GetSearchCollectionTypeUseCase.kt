package usecase

import ru.jalnotro.core.domain.entity.search.SearchCollectionType

interface GetSearchCollectionTypeUseCase {
    suspend operator fun invoke(): SearchCollectionType
}
