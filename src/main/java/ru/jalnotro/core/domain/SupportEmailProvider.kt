package ru.jalnotro.core.domain

import kotlinx.coroutines.flow.Flow

/** The store's support address, as the about screen puts it in a support email. */
interface SupportEmailProvider {
    fun getSupportEmail(): Flow<String>
}
