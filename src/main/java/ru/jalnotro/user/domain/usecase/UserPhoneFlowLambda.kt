package ru.jalnotro.user.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.f_2

/** Emits the phone of the current user from the loaded user info. */
internal suspend fun GetCurrentUserPhoneUseCaseImpl.collectUserPhone(collector: FlowCollector<String?>) {
    val userInfoFlow = f_2.b(userInfoManager.userInfoFlow)
    // The filter wraps the source before the mapping, so only Resource.Data values become phones.
    collector.emitAll(UserPhoneMapFlow(UserInfoFilterFlow(userInfoFlow)))
}
