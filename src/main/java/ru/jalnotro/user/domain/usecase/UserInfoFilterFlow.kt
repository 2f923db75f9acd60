package ru.jalnotro.user.domain.usecase

import app.model4.Resource
import app.notify.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the [Resource.Data] values of the upstream user info flow.
 */
internal class UserInfoFilterFlow(
    private val upstream: Flow<Resource<UserInfo>>,
) : Flow<Resource<UserInfo>> {
    /**
     * Each collect starts a new collection of upstream. Values that are not Resource.Data are
     * dropped.
     */
    override suspend fun collect(collector: FlowCollector<Resource<UserInfo>>) {
        upstream.collect(UserInfoFilterCollector(collector))
    }
}
