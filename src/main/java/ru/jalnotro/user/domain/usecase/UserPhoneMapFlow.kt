package ru.jalnotro.user.domain.usecase

import app.model4.Resource
import app.notify.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the user info stream to the `UserInfo.phone` string field.
 */
internal class UserPhoneMapFlow(
    private val upstream: Flow<Resource<UserInfo>>,
) : Flow<String?> {
    /**
     * Emits once per value that reaches it; a missing data or phone is emitted as null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserPhoneMapCollector(collector))
    }
}
