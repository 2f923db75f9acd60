package ru.telvolin.sso.webfromapp.usecases

import ru.telvolin.sso.webfromapp.data.WebAppBridge

/**
 * Holds the bridge that looks up a challenge.
 */
class ChallengeUseCase(
    val challengeApi: WebAppBridge
)
