package ru.jalnotro.aplus.domain.usecase.metrics

interface UploadAPlusMetricsUseCase {
    /** Sends the stored A+ usage periods; true when nothing is left to send. */
    suspend fun uploadMetrics(): Boolean
}
