/*
 * Defines the events the web games screen can send: choosing a category by its position, starting
 * a game with its arguments, or asking the user to log in. @JvmField lets Java read each value as
 * a field, with no getter.
 */
package lorsarel

import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.webgames.play.domain.entity.PlayGamesArguments

internal sealed interface WebGamesAction {
    data class SelectCategory(@JvmField val position: Int) : WebGamesAction
    data class PlayGame(@JvmField val args: PlayGamesArguments) : WebGamesAction

    data class ShowAskLoginDialog(@JvmField val args: AskLoginDialogArguments) : WebGamesAction
}
