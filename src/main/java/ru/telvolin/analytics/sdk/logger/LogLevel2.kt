package ru.telvolin.analytics.sdk.logger

/** Log levels of [ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2], from quietest to most verbose. */
enum class LogLevel2 { OFF, ERROR, WARNING, DEBUG, VERBOSE }
