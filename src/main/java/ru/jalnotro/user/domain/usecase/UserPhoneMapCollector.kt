package ru.jalnotro.user.domain.usecase

import app.model4.Resource
import app.notify.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector that projects [Resource.data] to its `phone` string.
 */
internal class UserPhoneMapCollector<T>(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a Resource throws ClassCastException here.
        downstream.emit((value as Resource<UserInfo>).data?.phone)
    }
}
