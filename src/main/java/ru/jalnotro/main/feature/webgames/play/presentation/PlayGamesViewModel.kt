/*
 * Counts a web game as played once the play screen has stayed open for ten seconds: after that
 * delay it saves the game id to the played history and then records the play analytics event. Both
 * steps run in viewModelScope, so clearing the ViewModel earlier cancels them and nothing is saved
 * or recorded.
 */
package ru.jalnotro.main.feature.webgames.play.presentation

import app.action.AnalyticsEventFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.webgames.play.domain.entity.PlayGamesArguments
import usecase.SavePlayedWebGamesUseCase

@HiltViewModel
class PlayGamesViewModel @Inject constructor(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val savePlayedWebGamesUseCase: SavePlayedWebGamesUseCase,
    private val recordEventUseCase: RecordEventUseCase,
) : ViewModel() {

    /**
     * The shared argument holder must hold PlayGamesArguments; anything else, null included, fails
     * this cast at construction.
     */
    private val arguments = (getInitialDataUseCase.getArguments() as PlayGamesArguments)

    init {
        viewModelScope.launch {
            // 10000 ms, which is ten seconds.
            delay(10000)
            savePlayedWebGamesUseCase.savePlayedGame(arguments.id)
            recordEventUseCase.recordEvent(
                AnalyticsEventFactory.createEvent(
                    name = AnalyticsEventName.HTML5_GAME_PLAY,
                    product = AnalyticsProduct(id = arguments.id, name = arguments.name, null),
                ),
            )
        }
    }

}
