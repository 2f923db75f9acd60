package ru.jalnotro.common.domain.usecase

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

class GetInstanceTokenUseCaseImpl : GetInstanceTokenUseCase {

    /** Asks Firebase for this install's messaging token; without a Firebase app nothing is asked. */
    override fun invoke() {
        runCatching { FirebaseMessaging.getInstance().token }
            .onSuccess { task -> task.addOnFailureListener { Timber.e(it) } }
            .onFailure { Timber.e(it) }
    }
}
