package ru.telvolin.sso.webfromapp.usecases

import ru.telvolin.sso.webfromapp.data.WebAppBridge

/**
 * Keeps the bridge private and declares no members of its own.
 */
class ChallengeUseCase(
    private val challengeApi: WebAppBridge
)
