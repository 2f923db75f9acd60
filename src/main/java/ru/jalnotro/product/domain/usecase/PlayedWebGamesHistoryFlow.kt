/*
 * Emits the played web games history to a flow collector by running a fresh fetcher inside the
 * shared use case's safe launcher.
 */
package ru.jalnotro.product.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

internal class PlayedWebGamesHistoryFlow(
    private val useCase: GetPlayedWebGamesHistoryUseCaseImpl,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<WebGameItemModel>>,
    ) {
        collector.emit(
            value = useCase.safeLauncher.runSuspendCatching {
                FetchPlayedWebGamesHistory(
                    useCase = useCase,
                ).invoke()
            }.getOrThrow(),
        )
    }
}
