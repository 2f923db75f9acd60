package ru.telvolin.paysdk.domain.usecase

/**
 * Unlike SimpleInitRefillFailed, this sets no error in the shared repository.
 */
internal object SimpleInitRefillIgnoreError : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The error is deliberately ignored here.
    }
}
