package app.auth.result

import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments

/**
 * Idle carries nothing; UserAuthorized and Skip both carry article arguments.
 */
sealed class AuthResult {
    object Idle : AuthResult()
    data class UserAuthorized(val args: ArticleFragmentArguments) : AuthResult()
    data class Skip(val args: ArticleFragmentArguments) : AuthResult()
}
