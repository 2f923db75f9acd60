package app.auth.result

import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments

/**
 * Idle carries nothing; UserAuthorized and Skip both carry article arguments.
 */
sealed class AuthResult2 {
    object Idle : AuthResult2()
    data class UserAuthorized(val args: ArticleFragmentArguments) : AuthResult2()
    data class Skip(val args: ArticleFragmentArguments) : AuthResult2()
}
