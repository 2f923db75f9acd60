package ru.jalnotro.common.domain.usecase.notification

interface NotificationContextProvider
